/*
 * Handles a notification-permission result. On denial, unless the shown flag is already set, it
 * clears the requesting flag and opens a message dialog with a cancel button and a button that
 * launches the app's system details settings. The shown flag is only read here and never set.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import android.view.View

import androidx.compose.runtime.MutableState

import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.AppUtils

class NotificationPermissionHandler(
    private val shown: MutableState<Boolean>,
    private val requesting: MutableState<Boolean>,
    private val activity: FendaNoListActivity,
) : (Boolean) -> Unit {
    /**
     * Runs with the permission request result. Only a false result does anything; true changes no
     * state.
     */
    override fun invoke(isGranted: Boolean) {
        if (!isGranted) {
            // Returning early here also leaves the requesting flag unchanged.
            if (shown.value) {
                return
            }
            requesting.value = false
            MessageDialog(activity).apply {
                setMessage(activity.getString(R.string.open_notification))
                setNegativeButton(activity.getString(R.string.cancel), null)
                setPositiveButton(activity.getString(R.string.common_go_open)) {
                    openNotificationSettings(it)
                }
            }.show()
        }
    }

    private fun openNotificationSettings(v: View) {
        AppUtils.launchAppDetailsSettings()
    }
}
