/*
 * Writes each selected LocalTime into the given MutableState, so the listener can be passed
 * anywhere a (LocalTime) -> Unit callback is expected.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.MutableState
import java.time.LocalTime

/**
 * 时间选择回调，将选中的时间写入状态
 */
internal class DateChangeListener(
    private val state: MutableState<LocalTime>
) : (LocalTime) -> Unit {
    
    fun updateDate(date: LocalTime) {
        state.value = date
    }
    
    override fun invoke(date: LocalTime) {
        updateDate(date)
    }
}
