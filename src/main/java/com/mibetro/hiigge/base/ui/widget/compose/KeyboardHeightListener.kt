/*
 * Receives soft-keyboard height changes from KeyboardUtils and writes each reported height into
 * Compose state so readers recompose.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.KeyboardUtils

internal class KeyboardHeightListener(private val state: MutableState<Int>) : KeyboardUtils.OnSoftInputChangedListener {
    override fun onSoftInputChanged(height: Int) {
        state.value = height
    }
}
