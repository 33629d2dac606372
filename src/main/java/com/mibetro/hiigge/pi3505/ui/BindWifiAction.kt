/*
 * Click action that looks up registered type info for a device type using the app configs. When a
 * match is found, it clears the given boolean state and then navigates to the wifi bind start
 * route, with the info in the bundle.
 */
package com.mibetro.hiigge.pi3505.ui

import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.base.BaseApplication
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo

/**
 * Opens the wifi binding flow for the device type, if its type info is known.
 */
internal data class BindWifiAction(
    private val info: DeviceTypeInfo,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // info.type must be non-null here, or the !! throws.
        val deviceInfo = DeviceRegistry.findDeviceTypeInfo(
            info.type!!,
            BaseApplication.getInstance().appConfigs
        )
        // When no match is found, nothing happens and the state keeps its value.
        if (deviceInfo != null) {
            state.value = false
            val bundle = Bundle().apply { putParcelable("device_info", deviceInfo) }
            RouteNavigator.navigateWithOptions(path = "/device/bind/wifi/start", bundle = bundle)
        }
    }
}
