/*
 * Layout callback that sets the shared flag to true only when the text lays out on exactly one
 * line; two or more lines give false.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

internal class TextLineCountHandler(private val state: MutableState<Boolean>) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        state.value = textLayoutResult.lineCount == 1
    }
}
