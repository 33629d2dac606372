/*
 * After an update, hides loading, closes the dialog, resets paging to 1, reloads the plans for the
 * selected date and the counts, then runs onSaved.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog

@Suppress("NAME_SHADOWING")
class SaveAndRefreshAction(
  private val activity: FendaNoListActivity,
  private val dialog: CustomComposeDialog,
  private val onSaved: Function0<Unit>
) : Function0<Unit> {
  override fun invoke() {
    val activity = activity
    val dialog = dialog
    activity.dismissLoading()
    dialog.dismiss()
    activity.pageIndex = 1
    val selectedDate = activity.selectedDate.toString()
    activity.loadPlans(selectedDate, false)
    activity.loadPlanCounts()
    val onSaved2 = onSaved
    // onSaved runs last, after both reload calls have been issued.
    onSaved2.invoke()
  }
}
