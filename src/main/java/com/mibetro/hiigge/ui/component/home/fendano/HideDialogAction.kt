package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

internal class HideDialogAction(private val dialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Setting false makes FendaNoDetailContent return early and drop its template state.
        dialogVisible.value = false
    }
}
