package com.mibetro.hiigge.device.bind.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.midrive.base.R
import com.blankj.utilcode.util.h0

@Route(path = "/device/bind/ble/scan")
class BleDeviceScanFragment : BaseComposeFragment() {
    @Composable
    override fun SetContent() {
        // remember keeps the parsed argument across recompositions instead of reading the bundle
        // again each time.
        val deviceInfo = remember {
            RouteNavigator.getParcelableCompat(arguments, "device_info", DeviceTypeInfo::class.java)
        }

        // A missing argument closes the host activity, and the early return skips rendering the
        // list.
        if (deviceInfo == null) {
            activity?.finish()
            return
        }
        deviceScanPage(
            data = listOf(deviceInfo),
            onDeviceClick = { item ->
                activity?.also { ctx ->
                    ctx.setResult(Activity.RESULT_OK, Intent().apply {
                        // The host gets the picked item with RESULT_OK under device_info. Backing
                        // out without a pick leaves the result unset.
                        putExtra("device_info", item)
                    })
                }
                activity?.finish()
            }
        )
    }

    override fun getTitleText(): String = h0.c(R.string.add_device)
}
