/*
 * Callback that dismisses the given dialog when invoked and does nothing else.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog

class DismissPickerAction(
    private val dialog: CustomComposeDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
