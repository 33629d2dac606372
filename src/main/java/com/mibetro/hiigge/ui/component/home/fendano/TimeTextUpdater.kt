/*
 * Formats a LocalTime with the given formatter and writes the text into shared state; invoking it
 * is the same as calling formatAndSet.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class TimeTextUpdater(
    private val text: MutableState<String>,
    private val formatter: DateTimeFormatter,
): (LocalTime) -> Unit {
    fun formatAndSet(date: LocalTime) {
        text.value = formatter.format(date)
    }

    override fun invoke(p1: LocalTime) {
        formatAndSet(date = p1)
    }
}
