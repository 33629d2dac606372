/*
 * Callback that only hides the loading indicator; PlanDeleteHandler passes it as the second
 * callback to deleteFendaNo.
 */
package com.mibetro.hiigge.ui.component.home.fendano


@Suppress("NAME_SHADOWING")
class DeleteCancelAction(
  private val activity: FendaNoListActivity
) : Function0<Unit> {
  override fun invoke() {
    val activity = activity
    activity.dismissLoading()
  }
}
