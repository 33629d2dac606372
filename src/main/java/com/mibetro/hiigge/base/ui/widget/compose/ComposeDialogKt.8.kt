package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.R
import com.mibetro.midrive.base.R as MidriveR
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import ui.wheelpicker.WheelDatePicker
import datepicker.WheelTimePicker

// Two-step picker: the first dialog selects the date, the second one the time.
@Composable
fun WheelDateTimePickDialog(
    datePickDialog: MutableState<Boolean>,
    time: ZonedDateTime = ZonedDateTime.now(),
    yearRange: IntRange = IntRange(1922, 2122),
    minTime: ZonedDateTime = ZonedDateTime.of(
        LocalDate.of(1922, 1, 1),
        LocalTime.of(0, 0),
        ZoneId.systemDefault()
    ),
    maxTime: ZonedDateTime = ZonedDateTime.of(
        LocalDate.of(2122, 12, 1),
        LocalTime.of(23, 59),
        ZoneId.systemDefault()
    ),
    title: String? = null,
    secondTitle: String? = null,
    onConfirm: ((ZonedDateTime) -> Unit)? = null
) {
    // Only the wheel handlers below write these three states; until a wheel reports a pick,
    // confirming uses the current date and clock.
    val timeDialog = remember { mutableStateOf(false) }
    val selectedDate = remember { mutableStateOf(LocalDate.now()) }
    val selectedTime = remember { mutableStateOf(LocalTime.now()) }

    // Date step: "Next" opens the time dialog and closes this one, while dismissing closes both.
    ComposeDialog(
        title = title,
        confirmText = stringResource(id = MidriveR.string.next),
        onDismiss = remember(datePickDialog, timeDialog) {
            {
                datePickDialog.value = false
                timeDialog.value = false
            }
        },
        onConfirm = remember(timeDialog, datePickDialog) {
            {
                timeDialog.value = true
                datePickDialog.value = false
            }
        },
        dismissOnClickOutside = false,
        openDialog = datePickDialog,
    ) {
        // The wheel starts from time's date, limited to the dates of minTime and maxTime.
        WheelDatePicker(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            selectedDate = time.toLocalDate(),
            minDate = minTime.toLocalDate(),
            maxDate = maxTime.toLocalDate(),
            yearRange = yearRange,
            rowCount = 5,
            monthDateSelectHandler = remember(selectedDate) { { selectedDate.value = it } }
        )
    }

    ComposeDialog(
        title = secondTitle,
        cancelText = stringResource(id = R.string.common_prev_step),
        onDismiss = remember(timeDialog, datePickDialog) {
            {
                // Dismissing the time step reopens the date step, so the flow does not end there.
                timeDialog.value = false
                datePickDialog.value = true
            }
        },
        onConfirm = remember(timeDialog, datePickDialog, onConfirm, selectedDate, selectedTime) {
            {
                timeDialog.value = false
                datePickDialog.value = false
                // The picked date and clock are joined in the system default zone, and time's own
                // zone is not kept.
                onConfirm?.invoke(
                    ZonedDateTime.of(
                        LocalDateTime.of(selectedDate.value, selectedTime.value),
                        ZoneId.systemDefault()
                    )
                )
            }
        },
        openDialog = timeDialog
    ) {
        // On minTime's date, if time's clock is before minTime's (say 06:15 against 08:00), the
        // wheel starts at 08:00.
        WheelTimePicker(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            selectedTime = (if (selectedDate.value.isEqual(minTime.toLocalDate()) &&
                time.toLocalTime().isBefore(minTime.toLocalTime())
            ) minTime else time).toLocalTime(),
            isDefaultShowFirstItem = selectedDate.value.isEqual(minTime.toLocalDate()) ||
                    selectedDate.value.isEqual(maxTime.toLocalDate()),
            minHour = minTime.toLocalTime(),
            maxHour = maxTime.toLocalTime(),
            rowCount = 5,
            timeSelectHandler = remember(selectedTime) { { selectedTime.value = it } }
        )
    }
}
