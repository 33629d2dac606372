/*
 * Finishes a successful delete. It hides the loading indicator, closes the edit dialog, and then
 * runs the caller's onDeleted.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog

class DeleteSuccessCallback(
    private val activity: ManageFendaNoListActivity,
    private val dialog: CustomComposeDialog,
    private val onDeleted: () -> Unit
) : () -> Unit {
    override fun invoke() {
        activity.dismissLoading()
        dialog.dismiss()
        onDeleted.invoke()
    }
}
