/*
 * Date selection callback that writes whatever the picked SelectedDate's value() returns into
 * shared Compose state, so composables reading that state recompose.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.MutableState
import ui.wheelpicker.SelectedDate

internal class DateSelectHandler(private val state: MutableState<Any>) : (SelectedDate) -> Unit {
    fun updateDate(date: SelectedDate) {
        state.value = date.value()
    }

    override fun invoke(p1: SelectedDate) {
        updateDate(p1)
    }
}
