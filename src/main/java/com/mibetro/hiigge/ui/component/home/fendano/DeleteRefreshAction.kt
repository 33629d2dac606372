/*
 * After a delete, reloads the plans for the selected date and the plan counts, resets paging,
 * closes the dialog, runs the caller's onDeleted callback and finally hides the loading indicator.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog

@Suppress("NAME_SHADOWING")
class DeleteRefreshAction(
  private val activity: FendaNoListActivity,
  private val dialog: CustomComposeDialog,
  private val onDeleted: Function0<Unit>
) : Function0<Unit> {
  override fun invoke() {
    val activity = activity
    val dialog = dialog
    val selectedDate = activity.selectedDate.toString()
    val isRefresh = false
    activity.loadPlans(selectedDate, isRefresh)
    activity.pageIndex = 1
    activity.loadPlanCounts()
    dialog.dismiss()
    val onDeleted2 = onDeleted
    onDeleted2.invoke()
    // Loading is hidden last, after onDeleted has already run.
    activity.dismissLoading()
  }
}
