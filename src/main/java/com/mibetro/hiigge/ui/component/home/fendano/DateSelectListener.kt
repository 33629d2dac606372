/*
 * Turns a picked calendar date into the shared end-date state and then hands the same date to the
 * view model as text.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@Suppress("NAME_SHADOWING")
class DateSelectListener(
  private val state: MutableState<ZonedDateTime>,
  private val activity: FendaNoListActivity
) : Function1<LocalDate, Unit> {
  override fun invoke(p1: LocalDate) {
    val state = state
    val date: LocalDate = p1
    // The time is fixed at midnight in the device's default zone, so the stored value carries no
    // time of day.
    state.value = ZonedDateTime.of(date, LocalTime.MIN, ZoneId.systemDefault())
    val viewModel = activity.viewModel
    // ISO_LOCAL_DATE keeps only the year, month and day, in yyyy-MM-dd form, dropping both time
    // and zone.
    val newEndDate = state.value.format(DateTimeFormatter.ISO_LOCAL_DATE)
    viewModel.setEndDate(newEndDate)
  }
}
