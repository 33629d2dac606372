/*
 * Callable that dismisses the wrapped dialog each time it is invoked.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog

class CancelDialogAction(
    private val dialog: CustomComposeDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
