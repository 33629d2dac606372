/*
 * Callback that only hides the activity's loading indicator; PlanSaveHandler passes it as the
 * second callback to updateFendaNo.
 */
package com.mibetro.hiigge.ui.component.home.fendano


@Suppress("NAME_SHADOWING")
class CancelNotifyAction(
  private val activity: FendaNoListActivity
) : Function0<Unit> {
  override fun invoke() {
    val activity = activity
    activity.dismissLoading()
  }
}
