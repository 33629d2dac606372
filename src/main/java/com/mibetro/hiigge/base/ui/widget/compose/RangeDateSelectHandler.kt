/*
 * Stores the result of each SelectedDate's value() into shared Compose state. Its body does the
 * same as the single-date handler.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.MutableState
import ui.wheelpicker.SelectedDate

internal class RangeDateSelectHandler(private val state: MutableState<Any>) : (SelectedDate) -> Unit {
    fun updateSelectedDate(date: SelectedDate) {
        state.value = date.value()
    }

    override fun invoke(p1: SelectedDate) {
        updateSelectedDate(p1)
    }
}
