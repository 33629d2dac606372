/*
 * Shows the feedback page for the device whose id arrives in the "device_id" argument. A back
 * press opens a confirmation dialog: its positive button finishes the whole host activity, and its
 * negative button only closes the dialog.
 */
package com.mibetro.hiigge.ui.component.mine.setting.feedback

import androidx.compose.runtime.Composable
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import feedback.FeedBackPage

@Route(path = "/app/feedback")
class FeedBackFragment : BaseComposeFragment() {

    @Composable
    override fun SetContent() {
        // The arguments may be missing, so the id can be null. If the lookup gives no device,
        // FeedBackPage gets null info.
        val deviceId = arguments?.getString("device_id")
        val device = DeviceRegistry.getDeviceById(deviceId)
        FeedBackPage(info = device?.getDeviceTypeInfo(deviceId))
    }

    override fun onBackPressedSupport(): Boolean {
        val customDialog = MessageDialog(requireContext()).apply {
            setMessage(StringUtils.getString(R.string.common_edit_not_saved))
            setPositiveButton(StringUtils.getString(R.string.back_off)) {
                dismiss()
                requireActivity().finish()
            }
            setNegativeButton(StringUtils.getString(R.string.cancel)) { dismiss() }
        }
        customDialog.show()
        // Returning true marks the back press as handled, so the screen stays open until the user
        // confirms in the dialog.
        return true
    }

    override fun getTitleText(): String {
        return StringUtils.getString(R.string.app_profile_help)
    }
}
