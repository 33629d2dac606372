package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ranges.NumberRange
import java.time.LocalDate
import java.time.ZonedDateTime
import wheelpicker.WheelDatePicker

// Dialog with a date wheel; reports the selected date when confirmed.
@Composable
fun WheelDatePickDialog(
    yearRange: NumberRange = NumberRange(1922, 2122),
    datePickDialog: MutableState<Boolean>,
    time: ZonedDateTime = ZonedDateTime.now(),
    title: String? = null,
    message: String? = null,
    wheelEnabled: Boolean = true,
    cancelOnOutside: Boolean = false,
    minDate: LocalDate = LocalDate.MIN,
    maxDate: LocalDate = LocalDate.now(),
    onConfirm: ((LocalDate) -> Unit)? = null
) {
    val selectedDate = remember {
        mutableStateOf(LocalDate.now())
    }
    // Rebuilt when onConfirm or the state holders change, so a new callback is never dropped. The
    // dialog is closed before the callback, and the date is read when the lambda runs, not when it
    // is created.
    val onDismiss = remember(datePickDialog, onConfirm, selectedDate) {
        {
            datePickDialog.value = false
            if (null != onConfirm) {
                onConfirm(selectedDate.value)
            }
            Unit
        }
    }
    // Cancel only hides the dialog and never calls onConfirm.
    val onCancel = remember(datePickDialog) {
        {
            datePickDialog.value = false
            Unit
        }
    }
    // The dialog's dismiss action is the confirm path; the picker's callback only records the date
    // in selectedDate.
    ComposeDialog(
        title = title,
        message = message,
        cancelOnOutside = cancelOnOutside,
        showDialog = datePickDialog,
        onDismiss = onDismiss,
        cancelAction = onCancel,
        content = {
            val selectTime = time.toLocalDate()
            val modifier = Modifier.fillMaxWidth().padding(top = 20.dp)

            val onDateSelected = remember(selectedDate) {
                { date: LocalDate ->
                    selectedDate.value = date
                }
            }
            WheelDatePicker(
                modifier = modifier,
                date = selectTime,
                minDate = minDate,
                maxDate = maxDate,
                yearRange = yearRange,
                touchDragMultiplier = 5,
                wheelEnabled = wheelEnabled,
                onDateSelected = onDateSelected
            )
        }
    )
}
