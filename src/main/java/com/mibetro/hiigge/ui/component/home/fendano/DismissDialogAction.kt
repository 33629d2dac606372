package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog

/**
 * Closes the given dialog when invoked. Only dismisses the dialog; any further work must be
 * chained by the caller.
 */
class DismissDialogAction(
    private val dialog: CustomComposeDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
