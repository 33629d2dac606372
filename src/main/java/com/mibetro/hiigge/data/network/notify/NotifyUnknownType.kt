/*
 * Presents fixed unknown-type title and message strings, with an update-app action name. Only the
 * view-based click does anything: it shows a dialog asking the user to update the app, and its
 * confirm button opens the update page.
 */
package com.mibetro.hiigge.data.network.notify

import android.content.Context
import android.view.View
import com.mibetro.hiigge.base.ui.CustomActivity
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.data.model.Notification
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import device.scan.DialogHelper

/**
 * 未知类型
 */
class NotifyUnknownType : NotifyMsgHandler {
    override fun setNotifyMsg(notifyMsg: Notification) {}

    override fun getTitle(context: Context?): String {
        return StringUtils.getString(R.string.notify_unknow_type)
    }

    /**
     * Context-only clicks are ignored here, unlike the base class, where the view-based overload
     * delegates to this one.
     */
    override fun handleOnClick(context: Context?) {
    }

    override fun handleOnClick(activity: CustomActivity?,v: View?) {
        showUpdateDialog(activity)
    }

    override fun getMessage(context: Context?): String {
        return StringUtils.getString(R.string.notify_unknow_content)
    }

    override fun getActionName(context: Context?): String {
        return StringUtils.getString(R.string.notify_msg_action_update_app)
    }

    override fun canClick(): Boolean {
        return true
    }

    private fun showUpdateDialog(context: Context?) {
        // No dialog is shown when the activity is null, because MessageDialog needs a context.
        context?.let {
            val d = MessageDialog(it)
            d.setMessage(it.getString(R.string.notify_update_app))
            // The cancel button is given no listener, so only confirm triggers an action.
            d.setNegativeButton(it.getString(R.string.cancel), null)
            d.setPositiveButton(it.getString(R.string.confirm)) {
                DialogHelper.openUpdatePage()
            }
            d.show()
        }
    }
}
