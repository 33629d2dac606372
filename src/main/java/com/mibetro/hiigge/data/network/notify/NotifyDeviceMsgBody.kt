/*
 * Turns a device notification into display text and a click action, both chosen by triggerType.
 * getTitle maps each of the six trigger codes in the companion object to its own title string, and
 * any other value, including null, to an unknown-type title. handleOnClick sends most codes to the
 * message page, routes filter changes to the device's filter page, and opens the device's cleaning
 * guide in a web view for pump blocks. getMessage prefers deviceName and falls back to a string
 * picked by the registered device's type code.
 */
package com.mibetro.hiigge.data.network.notify

import android.content.Context
import android.os.Bundle
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import device.scan.DialogHelper

/**
 * 设备消息
 */
open class NotifyDeviceMsgBody : NotifySystemMsgBody() {
    /**
     * Drives both the title and the click route, and is expected to hold one of the companion
     * codes; for example, 10004 leads to the filter page.
     */
    var triggerType: Int? = null
    var deviceId: String? = null
    var deviceName: String? = null

    override fun getTitle(context: Context?): String {
        return when (triggerType) {
            CHARGE -> StringUtils.getString(R.string.notify_title_charge)
            ADD_WATER -> StringUtils.getString(R.string.notify_title_add_water)
            CHANGER_WATER -> StringUtils.getString(R.string.notify_title_change_water)
            CHANGE_FILTER -> StringUtils.getString(R.string.notify_title_change_filter)
            PUMP_BLOCK -> StringUtils.getString(R.string.notify_title_pump_block)
            BATTERY_FULL-> StringUtils.getString(R.string.notify_title_battery_full)
            else -> StringUtils.getString(R.string.notify_unknow_type)
        }
    }

    override fun handleOnClick(context: Context?) {
        when (triggerType) {
            // These four codes and every unmatched code open the same message page, so only the
            // filter and pump codes lead to device-specific targets.
            ADD_WATER, CHARGE, CHANGER_WATER, BATTERY_FULL -> RouteNavigator.navigateToCommonBase(
                    path = "/app_second/message")
            CHANGE_FILTER ->
                DeviceRegistry.getDeviceById(deviceId)?.let {
                    val bundle =Bundle()
                    bundle.putString("device_id", deviceId)
                    it.routeDetailPage(context,"/device/filter_element",bundle)
                }?: DialogHelper.jump2MainChoicePageShowMallRedHot(context, Bundle().apply {
                    putInt("fragment_index", 1)
                }, true)
            // If the device, its config or the guide URL is missing, the click does nothing.
            PUMP_BLOCK -> DeviceRegistry.getDeviceById(deviceId)?.deviceConfig?.cleanGuide?.let {
                RouteNavigator.openWebView(url = it)
            }
            else -> RouteNavigator.navigateToCommonBase(path = "/app_second/message")
        }
    }

    override fun getMessage(context: Context?): String {
        val deviceType = DeviceRegistry.getDeviceById(deviceId)?.getDeviceTypeInfo(deviceId)?.type
        // A non-null deviceName wins even if it is empty, so the lookup above matters only when
        // the name is null; only type codes 78 and 84 get their own message strings.
        return deviceName ?: when (deviceType) {
            78L -> StringUtils.getString(R.string.notify_message_dispenser)
            84L -> StringUtils.getString(R.string.notify_message_dispenser_pi3505)
            else -> StringUtils.getString(R.string.notify_unknow_content)
        }
    }
    companion object {
        const val CHARGE = 10001//充电
        const val ADD_WATER = 10002//加水
        const val CHANGER_WATER = 10003//换水
        const val CHANGE_FILTER = 10004//换滤芯
        const val PUMP_BLOCK = 10005//泵堵转
        const val BATTERY_FULL = 10006//电池充满
    }
}
