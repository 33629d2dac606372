/*
 * Turns a picked calendar date into midnight in the device's zone and stores it in the state. It
 * then passes that date to the view model as a year-month-day string.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class DateSelectedCallback(
    private val state: MutableState<ZonedDateTime>,
    private val activity: ManageFendaNoListActivity
) : (LocalDate) -> Unit {
    override fun invoke(it: LocalDate) {
        // LocalTime.MIN is 00:00, so any time of day in the old state is dropped.
        state.value = ZonedDateTime.of(it, LocalTime.MIN, ZoneId.systemDefault())
        activity.viewModel.setEndDate(
            state.value.format(DateTimeFormatter.ISO_LOCAL_DATE)
        )
    }
}
