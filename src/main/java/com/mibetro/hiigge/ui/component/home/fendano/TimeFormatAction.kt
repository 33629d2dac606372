/*
 * Turns a picked LocalTime into display text with the given formatter and stores it in the shared
 * text state.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import java.time.LocalTime
import java.time.format.DateTimeFormatter

internal class TimeFormatAction(
    private val timeText: MutableState<String>,
    private val formatter: DateTimeFormatter
) : (LocalTime) -> Unit {
    override fun invoke(time: LocalTime) {
        timeText.value = formatter.format(time)
    }
}
