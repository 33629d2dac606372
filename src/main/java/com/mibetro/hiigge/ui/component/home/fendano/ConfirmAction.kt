/*
 * Confirm callback that hands the held selection, which may be null, to onConfirm.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

class ConfirmAction(
    private val onConfirm: (String?) -> Unit,
    private val selectedValue: MutableState<String?>,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onConfirm(selectedValue.value)
        // Called only after onConfirm returns.
        onDismiss()
    }
}
