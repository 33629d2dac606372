/*
 * Supplies shared defaults for notification handlers: the view-based click delegates to the
 * context-only handleOnClick, setNotifyMsg ignores its input, clicks are always allowed and the
 * action name is empty.
 */
package com.mibetro.hiigge.data.network.notify

import android.content.Context
import android.view.View
import com.mibetro.hiigge.base.ui.CustomActivity
import com.mibetro.hiigge.data.model.Notification

/**
 * 基类
 */
abstract class NotifySystemMsgBody : NotifyMsgHandler {

    override fun handleOnClick(activity: CustomActivity?,v: View?) {
        handleOnClick(activity)
    }
    override fun setNotifyMsg(notifyMsg: Notification) {}

    override fun canClick(): Boolean {
        return true
    }

    override fun getActionName(context: Context?): String {
        return ""
    }


}
