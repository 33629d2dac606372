/*
 * Forwards the advance-notice and notice-time states to the activity's chooseNotificationTime. It
 * hands over the MutableState objects, not their values.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

class NoticeSettingsChanged(
    private val activity: ManageFendaNoListActivity
) : (
        MutableState<Int>,
        MutableState<String>
) -> Unit {
    override fun invoke(
        advanceNotice: MutableState<Int>,
        noticeTime: MutableState<String>
    ) {
        activity.chooseNotificationTime(advanceNotice, noticeTime)
    }
}
