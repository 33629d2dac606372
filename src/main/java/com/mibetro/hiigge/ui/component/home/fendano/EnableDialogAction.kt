/*
 * Callable that sets the given dialog state to true, causing its readers to recompose.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

class EnableDialogAction(private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialog.value = true
    }
}
