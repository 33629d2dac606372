/*
 * Shows the feedback page for the device whose id arrives in the fragment arguments under
 * "device_id".
 */
package com.mibetro.hiigge.ui.component.mine.setting.feedback

import androidx.compose.runtime.Composable
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import feedback.FeedBackPage

/**
 * Feedback for one device (argument "device_id"): the page sends the device's log with it.
 */
@Route(path = "/app/feedback/log")
class GetDeviceLogFragment : BaseComposeFragment() {

    @Composable
    override fun SetContent() {
        val deviceId = arguments?.getString("device_id")
        // If the id is missing or no device matches it, the page receives null for the device type
        // info.
        FeedBackPage(DeviceRegistry.getDeviceById(deviceId)?.getDeviceTypeInfo(deviceId))
    }

    override fun getTitleText(): String {
        return StringUtils.getString(R.string.app_profile_help)
    }
}
