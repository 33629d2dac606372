@file:JvmName("ComposeDialogKt")

package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.mibetro.midrive.base.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import timepicker.WheelTimePicker
import ui.wheelpicker.WheelPickerDefaults
import ui.wheelpicker.WheelTextPicker

@Composable
fun WheelTextPickDialog(
    texts: List<String>,
    datePickDialog: MutableState<Boolean>,
    title: String? = null,
    message: String? = null,
    initialIndex: Int = 0,
    unit: String? = "",
    onConfirm: ((String) -> Unit)? = null,
) {
    // Keeps an index inside 0..lastIndex
    val clampIndex: (Int, Int) -> Int = { index, lastIndex ->
        index.coerceAtMost(lastIndex).coerceAtLeast(0)
    }
    // Starts again from the initial index whenever the dialog is shown or hidden
    val selectedIndex = remember(datePickDialog.value) {
        // With an empty list lastIndex is -1, so the clamp gives 0, and confirming then passes ""
        // through getOrNull.
        mutableIntStateOf(clampIndex(initialIndex, texts.lastIndex))
    }
    // Reads selectedIndex when clicked, so the last snapped row is sent even though this lambda is
    // rebuilt on each recomposition.
    val confirmAction: () -> Unit = {
        datePickDialog.value = false
        onConfirm?.invoke(texts.getOrNull(selectedIndex.intValue) ?: "")
    }
    val dismissAction = remember(datePickDialog) {
        {
            datePickDialog.value = false
        }
    }
    ComposeDialog(
        title = title,
        message = message,
        confirmAction = confirmAction,
        onDismiss = dismissAction,
        dialogController = datePickDialog,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(208.dp),
            contentAlignment = Alignment.Center
        ) {
            // Each snapped index is clamped before it is stored and handed back to the picker.
            WheelTextPicker(
                startIndex = selectedIndex.intValue,
                size = DpSize(322.dp, 208.dp),
                texts = texts,
                rowCount = 5,
                selectorProperties = WheelPickerDefaults.selectorProperties(enabled = false, unit = unit),
                onScrollFinished = { snappedIndex ->
                    selectedIndex.intValue = clampIndex(snappedIndex, texts.lastIndex)
                    selectedIndex.intValue
                }
            )
        }
    }
}

@Composable
fun WheelTimePickDialog(
    cancelText: String = stringResource(R.string.cancel),
    confirmText: String = stringResource(R.string.confirm),
    timerPickDialog: MutableState<Boolean>,
    time: ZonedDateTime = ZonedDateTime.now(),
    title: String? = null,
    message: String? = null,
    titleIcon: Int? = null,
    dark: Boolean = false,
    is24Hour: Boolean = true,
    showYearAndMonth: Boolean = true,
    canceledOnTouchOutside: Boolean = true,
    cancelAction: (() -> Unit)? = null,
    confirmAction: ((ZonedDateTime) -> Unit)? = null,
) {
    // The date part stays today's; only the picked time changes
    val chooseDate = remember { mutableStateOf(LocalDate.now()) }
    // Starts at the current clock time, not at time; it changes only when the wheel reports a
    // value through valueChange.
    val timerPickerState = remember { mutableStateOf(LocalTime.now()) }
    // Keyed on the state holders, not their values, so one lambda is kept and reads the latest
    // date and time when clicked.
    val confirmClickAction = remember(
        timerPickDialog, confirmAction,
        chooseDate, timerPickerState
    ) {
        {
            timerPickDialog.value = false
            // Always uses the system zone, whatever zone time carries.
            confirmAction?.invoke(
                ZonedDateTime.of(
                    LocalDateTime.of(chooseDate.value, timerPickerState.value),
                    ZoneId.systemDefault()
                )
            )
        }
    }
    val dismissAction = remember(timerPickDialog) {
        {
            timerPickDialog.value = false
        }
    }

    ComposeDialog(
        title = title,
        message = message,
        cancelText = cancelText,
        confirmText = confirmText,
        cancelAction = cancelAction,
        confirmAction = confirmClickAction,
        onDismiss = dismissAction,
        hasClose = false,
        dialogController = timerPickDialog,
        canceledOnTouchOutside = canceledOnTouchOutside,
        titleIcon = titleIcon,
    ) {
        // The wheel opens at time's local time, while timerPickerState keeps its own value until
        // the first change.
        WheelTimePicker(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            currentTime = time.toLocalTime(),
            dark = dark,
            is24Hour = is24Hour,
            showYearAndMonth = showYearAndMonth,
            rowCount = 5,
            valueChange = {
                timerPickerState.value = it
            }
        )
    }
}
