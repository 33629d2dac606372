/*
 * Callable that sets the sheet-visibility state to true; repeat calls change nothing.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

class EnableSheetAction(private val showSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showSheet.value = true
    }
}
