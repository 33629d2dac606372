package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog

/**
 * Closes the given dialog when invoked.
 */
class DismissDialogAction(
    private val dialog: CustomComposeDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
