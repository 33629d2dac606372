/*
 * Finishes a successful update. It hides the loading indicator, closes the edit dialog, and then
 * runs the caller's onSaved.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog

class SaveSuccessCallback(
    private val activity: ManageFendaNoListActivity,
    private val dialog: CustomComposeDialog,
    private val onSaved: () -> Unit
) : () -> Unit {
    override fun invoke() {
        activity.dismissLoading()
        dialog.dismiss()
        onSaved.invoke()
    }
}
