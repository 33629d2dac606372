/*
 * Dismisses the given dialog on each call and leaves any follow-up work to callers.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog

class DismissSheetAction(
    private val dialog: CustomComposeDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
