/*
 * Handles decoded QR text by showing web links as a short toast. Any other text opens a dialog
 * that either resumes scanning or goes to the manual device add screen.
 */
package com.mibetro.hiigge.ui.component.common

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.ToastUtils
import app.ext.resString

/**
 * 扫码
 */
@Route(path = "/app/scan", extras = 4)
class ScanDeviceActivity : ZxingScanActivity() {

    override fun onScanResult(data: String) {
        AppLog.logInfoTagged("ScanDeviceFragment", "qrcode $data")
        if (data.startsWith("http://") ||
            data.startsWith("https://")
        ) {
            ToastUtils.showShort(data)
        } else {
            errorDialogAction(data)
        }
    }

    /**
     * The parent stops spotting before it calls onScanResult, so Cancel restarts the preview and
     * re-enables scanning. The positive button routes to the add screen and finishes this
     * activity.
     */
    private val errorDialogAction: (String) -> Unit = {
        MessageDialog(this).apply {
            setTitleText(resString(R.string.scan_qrcode_error_title))
            setMessage(resString(R.string.scan_qrcode_error_message))
            setNegativeButton(resString(R.string.common_cancel), View.OnClickListener {
                cameraStartAction()
            })
            setPositiveButton(resString(R.string.manual_add), View.OnClickListener {
                RouteNavigator.navigateToCommonBase(this@ScanDeviceActivity, "/app/add/device", finishSelf = true)
            })
        }.show()
    }

}
