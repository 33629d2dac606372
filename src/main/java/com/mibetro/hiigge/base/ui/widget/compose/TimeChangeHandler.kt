/*
 * Time picker callback that writes each picked LocalTime into shared Compose state, replacing the
 * previous value so readers recompose.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.MutableState
import java.time.LocalTime

internal class TimeChangeHandler(private val state: MutableState<LocalTime>) : (LocalTime) -> Unit {
    fun updateTime(time: LocalTime) {
        state.value = time
    }

    override fun invoke(p1: LocalTime) {
        updateTime(p1)
    }
}
