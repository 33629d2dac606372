/*
 * Extends the device message to report firmware update results, keeping the inherited getMessage.
 * getTitle covers both code pairs, 2001001/2001002 and 20001/20002, sending each success code and
 * each failure code to the same strings; any other triggerType gets the unknown-type title. A
 * click opens the device's OTA page with its id, or opens the main page at fragment index 1 when
 * the registry lookup yields null.
 */
package com.mibetro.hiigge.data.network.notify

import android.content.Context
import android.os.Bundle
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import device.scan.DialogHelper

/**
 * 升级消息
 */
class NotifyOtaMsgBody : NotifyDeviceMsgBody() {
    var deviceChannel: Long? = null
    var deviceType: Long? = null
    var deviceModule: Long? = null
    var target_firmware_version: String? = null
    var target_firmware_subVersion: String? = null
    var target_firmware_description: String? = null

    override fun getTitle(context: Context?): String {
        return when (triggerType) {
            INTL_OTA_FAILED, OTA_FAILED -> StringUtils.getString(R.string.notify_title_ota_failed)
            INTL_OTA_SUCCESS, OTA_SUCCESS -> StringUtils.getString(R.string.notify_title_ota_success)
            else -> StringUtils.getString(R.string.notify_unknow_type)
        }
    }

    /**
     * Ignores triggerType, so success and failure clicks take the same route.
     */
    override fun handleOnClick(context: Context?) {
        DeviceRegistry.getDeviceById(deviceId)?.let {
            val bundle =Bundle()
            bundle.putString("device_id", deviceId)
            it.routeDetailPage(context,"/device/ota",bundle)
        } ?: DialogHelper.jump2MainChoicePageShowMallRedHot(context, Bundle().apply {
            putInt("fragment_index", 1)
        }, true)
    }
    companion object {
        const val INTL_OTA_SUCCESS = 2001001//海外升级成功
        const val INTL_OTA_FAILED = 2001002//海外升级失败

        const val OTA_SUCCESS = 20001 //国内升级成功
        const val OTA_FAILED = 20002 //国内升级失败
    }
}
