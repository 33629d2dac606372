/*
 * After a create, resets paging to 1, reloads the plans for the selected date and the counts, then
 * closes the date dialog if one exists and closes the editing dialog.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import android.app.Dialog
import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog

@Suppress("NAME_SHADOWING")
class SaveAndDismissAction(
  private val activity: FendaNoListActivity,
  private val dialog: CustomComposeDialog
) : Function0<Unit> {
  override fun invoke() {
    val activity = activity
    val dialog = dialog
    activity.pageIndex = 1
    val selectedDate = activity.selectedDate.toString()
    activity.loadPlans(selectedDate, false)
    activity.loadPlanCounts()
    val dateDialogRef: Dialog? = activity.dateDialog
    // When dateDialog is null, only the editing dialog is closed.
    dateDialogRef?.dismiss()
    dialog.dismiss()
  }
}
