package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

/**
 * Opens the dialog by setting its visibility flag.
 */
class ShowDialogAction(
    private val visible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visible.value = true
    }
}
