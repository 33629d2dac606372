/*
 * Firmware upgrade screen opened through the /device/ota route. It reads a device id and an
 * OtaInfo from the launching intent and looks up the device's type info through the device
 * registry. It then hosts the Compose upgrade page in a plain ComposeView, themed and filled with
 * the surface color.
 */
package com.mibetro.hiigge.device.settings.ota

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.ota.ui.deviceOtaPage
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import theme.HiiggeTheme

/**
 * Activity for firmware upgrade
 */
@Route(path = "/device/ota")
class OTAActivity : BaseProjectActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.common_firmware_upgrade)

        val deviceId = intent.getStringExtra("device_id")
        val otaInfo = RouteNavigator.getParcelableCompat(intent.extras, "ota_info", OtaInfo::class.java)

        val cmd = DeviceRegistry.getDeviceById(deviceId)
        // If the registry has no entry for the id, or that entry gives no type info, the activity
        // closes before any content is set. The upgrade page is therefore never shown without a
        // device type.
        val deviceType = cmd?.getDeviceTypeInfo(deviceId) ?: run {
            finish()
            return
        }

        val composeView = ComposeView(this)
        composeView.setContent {
            HiiggeTheme {
                Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
                    // otaInfo is passed on as read from the extras, with no check here, while
                    // deviceType is known to be non-null at this point.
                    deviceOtaPage(otaInfo, deviceType)
                }
            }
        }

        setContentView(composeView)
    }
}
