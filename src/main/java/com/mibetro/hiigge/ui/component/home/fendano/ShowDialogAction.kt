package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

/**
 * Opens the dialog by setting its visibility flag (the repeat chooser: CycleTypeSelector sets it
 * back to false). Only ever sets true, so repeated calls leave the dialog visible.
 */
class ShowDialogAction(
    private val visible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visible.value = true
    }
}
