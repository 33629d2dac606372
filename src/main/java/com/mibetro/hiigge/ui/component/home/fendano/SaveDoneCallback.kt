/*
 * Finishes a create. It resets paging to page 1, reloads the plan list, closes the activity's
 * planDialog if it has one, then closes this dialog.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog

class SaveDoneCallback(
    private val activity: ManageFendaNoListActivity,
    private val dialog: CustomComposeDialog
) : () -> Unit {
    override fun invoke() {
        activity.currentPage = 1
        activity.loadFendaNoList(false)
        activity.planDialog?.dismiss()
        dialog.dismiss()
    }
}
