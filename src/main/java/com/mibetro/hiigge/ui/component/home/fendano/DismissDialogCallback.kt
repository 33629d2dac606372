package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog

/**
 * Closes the given dialog when invoked, for use as a back action.
 */
class DismissDialogCallback(
    private val dialog: CustomComposeDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
