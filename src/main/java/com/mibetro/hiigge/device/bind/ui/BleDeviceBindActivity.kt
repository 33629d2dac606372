/*
 * Hosts the BLE bind flow for one device type, passed in as the device_info extra, and closes at
 * once if that extra is missing. It shows bindPage inside the app theme. When binding succeeds,
 * the device registry is asked for a handler matching the bound device's type, and that handler
 * opens the success route carrying the bound device. The activity then finishes.
 */
package com.mibetro.hiigge.device.bind.ui

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import bindpage.bindPage
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import theme.HiiggeTheme

@Route(path = "/device/bind/ble/start")
class BleDeviceBindActivity : BaseProjectActivity() {

    /**
     * Back goes straight to the dispatcher, so any callbacks registered there run before the
     * default finish.
     */
    override fun handleBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(true, resources.getColor(R.color.surface_light))
        setTitle("")
        val deviceInfo = RouteNavigator.getParcelableCompat(intent.extras, "device_info", DeviceTypeInfo::class.java)
        if (deviceInfo == null) {
            finish()
            return
        }
        setContentView(
            ComposeView(this).apply {
                setContent {
                    HiiggeTheme {
                        // boundDevice.type must be non-null, because !! throws otherwise. If no
                        // handler is registered for that type, no page opens, but the activity
                        // still finishes.
                        bindPage(
                            bindDeviceInfo = deviceInfo,
                            onBindSuccess = { boundDevice ->
                                DeviceRegistry.getDeviceByType(boundDevice.type!!)?.also { imp ->
                                    imp.routeDetailPage(this@BleDeviceBindActivity,
                                        "/device/bind/wifi/success", Bundle().apply {
                                        putParcelable("device_info", boundDevice)
                                    })
                                }
                                finish()
                            },
                        )
                    }
                }
            }
        )
    }

}
