/*
 * Hosts the Wi-Fi bind flow. It reads the device type from the device_info extra, finishes
 * immediately if that extra is absent, and otherwise shows BindPage in the app theme. BindPage
 * receives the activity's lifecycleScope, which is cancelled when the activity is destroyed.
 */
package com.mibetro.hiigge.device.bind.ui

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import device.bind.ui.BindPage
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import theme.HiiggeTheme

@Route(path = "/device/bind/wifi/start")
class WifiDeviceBindActivity : BaseProjectActivity() {

    /**
     * Delegates to the dispatcher, so registered callbacks run before any default finish.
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
                        BindPage(deviceInfo,
                            lifecycleScope,
                        )
                    }
                }
            }
        )
    }

}
