/*
 * Closes two dialogs at once by setting both visibility flags to false, the inner one first, then
 * the outer one.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

internal class HideDialogsAction(
    private val dialogVisible: MutableState<Boolean>,
    private val outerDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        outerDialogState.value = false
    }
}
