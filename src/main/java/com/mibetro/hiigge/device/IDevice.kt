/*
 * Declares what each device type supplies to the app. As an ARouter IProvider, an implementation
 * is found by its route path, as FeederPI2501 is found at /pi2501/device.
 */
package com.mibetro.hiigge.device

import android.content.ComponentCallbacks
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alibaba.android.arouter.facade.template.IProvider
import com.mibetro.hiigge.base.data.model.BaseDeviceModel
import com.mibetro.hiigge.base.data.model.DeviceConfig
import com.mibetro.hiigge.base.data.model.SettingItem
import com.mibetro.hiigge.device.data.PacketCaller
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.settings.BaseDeviceSettingViewModel

/**
 * Contract each device type provides: packet caller, config, detail page, type info and settings.
 */
interface IDevice : IProvider {

    val packetCaller: PacketCaller?

    val deviceConfig: DeviceConfig?

    fun applyConfig(deviceConfig: DeviceConfig)

    /**
     * Returns a composable lambda rather than being composable itself, so a caller can fetch it
     * outside composition and invoke it inside.
     */
    fun getDeviceComposable(modifier: Modifier, deviceId: String?): @Composable () -> Unit

    /**
     * Every parameter defaults to null. FeederPI2501 treats a blank route with a device_id in args
     * as its own case and passes everything else to BaseDevice.
     */
    fun routeDetailPage(context: Context? = null, route: String? = null, args: Bundle? = null)

    fun getDeviceTypeInfo(deviceType: String? = null): DeviceTypeInfo?

    fun getSettingItems(deviceTypeInfo: DeviceTypeInfo, additional: Map<String, SettingItem> = emptyMap()): List<SettingItem>

    fun createSettingViewModel(deviceTypeInfo: DeviceTypeInfo, owner: ComponentCallbacks): BaseDeviceSettingViewModel

    /**
     * Returns Any?, so callers cast the result to whatever the device type produces.
     */
    suspend fun queryDeviceInfo(deviceModel: String?): Any?

    suspend fun updateConfig(device: BaseDeviceModel?, newConfig: DeviceConfig?)
}
