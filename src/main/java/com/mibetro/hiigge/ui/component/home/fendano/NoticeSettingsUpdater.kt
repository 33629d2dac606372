/*
 * Forwards the advance-notice and notice-time state holders to the activity's
 * chooseNotificationTime, passing the holders themselves so values written into them reach every
 * other holder of the same objects.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

@Suppress("NAME_SHADOWING")
class NoticeSettingsUpdater(
  private val activity: FendaNoListActivity
) : Function2<MutableState<Int>, MutableState<String>, Unit> {
  override fun invoke(p1: MutableState<Int>, p2: MutableState<String>) {
    val activity = activity
    val advance: MutableState<Int> = p1
    val time: MutableState<String> = p2
    activity.chooseNotificationTime(advance, time)
  }
}
