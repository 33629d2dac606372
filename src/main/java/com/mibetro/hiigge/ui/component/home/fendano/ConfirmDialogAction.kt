/*
 * Confirm callback; invoking it only dismisses the held dialog, doing nothing else.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog

class ConfirmDialogAction(
    private val dialog: CustomComposeDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
