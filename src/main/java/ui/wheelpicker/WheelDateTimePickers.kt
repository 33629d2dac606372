/*
 * Builds year-month-day and hour-minute pickers from WheelTextPicker wheels that share one
 * remembered selection. Each wheel turns its new index into a candidate value built from the
 * current selection. pick clamps and stores that value and returns a snap-back index only when
 * clamping changed it. A LaunchedEffect keyed on the selection reports every change, including the
 * initial value.
 */
package ui.wheelpicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.LocalTime

/**
 * Year, month and day wheels. The date starts at [date] and stays within [minDate]..[maxDate] and
 * [yearRange]: a wheel turned past a bound springs back to it. Each change is reported to
 * [onDateSelected].
 */
@Composable
fun WheelDatePicker(
    modifier: Modifier = Modifier,
    date: LocalDate = LocalDate.now(),
    minDate: LocalDate = LocalDate.MIN,
    maxDate: LocalDate = LocalDate.MAX,
    yearRange: IntRange = IntRange(1922, 2122),
    rowCount: Int = 5,
    wheelEnabled: Boolean = true,
    onDateSelected: (LocalDate) -> Unit = {},
) {
    // The effective bounds are the tighter of the explicit dates and the year range; with the
    // defaults they run from 1922-01-01 to 2122-12-31.
    val low = maxOf(minDate, LocalDate.of(yearRange.first, 1, 1))
    val high = minOf(maxDate, LocalDate.of(yearRange.last, 12, 31))
    // The initial date is read only on first composition, so a later change of date, low or high
    // does not reset the selection.
    var selected by remember { mutableStateOf(date.coerceIn(low, high)) }
    LaunchedEffect(selected) { onDateSelected(selected) }
    val years = remember(yearRange) { yearRange.mapIndexed { i, y -> Year(y.toString(), y, i) } }
    // The day list is rebuilt on every composition so that it always matches the selected month,
    // for example 29 entries for February 2024 and 31 for March.
    val days = (1..selected.lengthOfMonth()).mapIndexed { i, d ->
        DayOfMonth(d.toString().padStart(2, '0'), d, i, selected.year, selected.monthValue)
    }
    val size = DpSize(96.dp, 208.dp)
    Row(modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // Turning 2024-02-29 to the year 2023 yields 2023-02-28. The snap-back index is the
        // clamped year minus yearRange.first.
        WheelTextPicker(
            startIndex = years.indexOfFirst { it.value == selected.year }.coerceAtLeast(0),
            itemSize = size, texts = years.map { it.text }, visibleCount = rowCount, enabled = wheelEnabled,
            onIndexChanged = { index -> pick(selected.withYear(years[index].value).withDayOfMonthClamped(selected.dayOfMonth), low, high) { selected = it }?.let { it.year - yearRange.first } },
        )
        // The day is parked at 1 while the month changes and then restored, capped at the new
        // month's length; 2023-01-31 moved to February becomes 2023-02-28.
        WheelTextPicker(
            startIndex = selected.monthValue - 1,
            itemSize = size, texts = (1..12).map { it.toString().padStart(2, '0') }, visibleCount = rowCount, enabled = wheelEnabled,
            onIndexChanged = { index -> pick(selected.withDayOfMonth(1).withMonth(index + 1).withDayOfMonthClamped(selected.dayOfMonth), low, high) { selected = it }?.let { it.monthValue - 1 } },
        )
        // Capping the index at the list's last entry keeps a stale index from a longer month, such
        // as 30 after a switch to February, inside the day list.
        WheelTextPicker(
            startIndex = selected.dayOfMonth - 1,
            itemSize = size, texts = days.map { it.text }, visibleCount = rowCount, enabled = wheelEnabled,
            onIndexChanged = { index -> pick(selected.withDayOfMonth(days[index.coerceAtMost(days.lastIndex)].value), low, high) { selected = it }?.let { it.dayOfMonth - 1 } },
        )
    }
}

/**
 * Hour and minute wheels. The time starts at [selectedTime] and stays within [minTime]..[maxTime];
 * each change is reported to [onTimeSelected].
 */
@Composable
fun WheelTimePicker(
    modifier: Modifier = Modifier,
    selectedTime: LocalTime = LocalTime.now(),
    minTime: LocalTime = LocalTime.MIN,
    maxTime: LocalTime = LocalTime.MAX,
    rowCount: Int = 5,
    onTimeSelected: (LocalTime) -> Unit = {},
) {
    // Seconds and nanos are dropped because there are only hour and minute wheels, and the bounds
    // are applied to this truncated time.
    var selected by remember { mutableStateOf(selectedTime.withSecond(0).withNano(0).coerceIn(minTime, maxTime)) }
    LaunchedEffect(selected) { onTimeSelected(selected) }
    val hours = remember { (0..23).map { Hour(it.toString().padStart(2, '0'), it, it) } }
    val size = DpSize(128.dp, 208.dp)
    Row(modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        WheelTextPicker(
            startIndex = selected.hour, itemSize = size, texts = hours.map { it.text }, visibleCount = rowCount,
            onIndexChanged = { index -> pick(selected.withHour(hours[index].value), minTime, maxTime) { selected = it }?.hour },
        )
        WheelTextPicker(
            startIndex = selected.minute, itemSize = size, texts = (0..59).map { it.toString().padStart(2, '0') }, visibleCount = rowCount,
            onIndexChanged = { index -> pick(selected.withMinute(index), minTime, maxTime) { selected = it }?.minute },
        )
    }
}

/**
 * Caps the day at the month's length, so 31 in a 30-day month becomes 30.
 */
private fun LocalDate.withDayOfMonthClamped(day: Int): LocalDate = withDayOfMonth(day.coerceAtMost(lengthOfMonth()))

/**
 * Takes [wanted] when it lies within [low]..[high] and answers null (the wheel stays); else takes
 * the nearest bound and answers it, so that the wheel turns back to it.
 */
private fun <T : Comparable<T>> pick(wanted: T, low: T, high: T, set: (T) -> Unit): T? {
    val kept = wanted.coerceIn(low, high)
    set(kept)
    // Returning null for an in-range value leaves the wheel where the user put it. For example,
    // with maxTime 18:30 a wanted 18:45 stores 18:30 and returns it, so the minute wheel moves
    // back to 30.
    return if (kept == wanted) null else kept
}
