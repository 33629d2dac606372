/*
 * Opens the sheet by setting its visibility flag true; repeated calls change nothing further.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

class ShowSheetAction(
    private val visible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visible.value = true
    }
}
