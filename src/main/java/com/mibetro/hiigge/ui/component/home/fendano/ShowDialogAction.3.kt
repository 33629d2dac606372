package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

internal class ShowDialogAction(private val dialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Only ever sets true, so repeated calls leave the dialog visible.
        dialogVisible.value = true
    }
}
