/*
 * Callback that sets the shared Boolean state to false on every call, whatever its previous value.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.MutableState

internal class DismissAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
