/*
 * Composable pickers for a start/end date or time range and for a set of weekdays. DateRangePick
 * draws two rows, one per endpoint; tapping a row records which endpoint is being edited, opens
 * the wheel dialog that pickType selects, and reports the chosen value as epoch seconds through
 * selected. StartEndTimeDialog chains two time wheels, start first and then end, and can step back
 * from the end wheel to the start wheel. TimeRangePickListItem wraps that chain in a list item and
 * converts between TimeRange and the two ZonedDateTime values. WeekPick toggles days directly in a
 * list that the caller owns.
 */
package datepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ext.toZonedDateTime
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.model.TimeRange
import com.mibetro.hiigge.base.data.model.endDateTime
import com.mibetro.hiigge.base.data.model.startDateTime
import com.mibetro.hiigge.base.data.model.toTimeRange
import com.mibetro.hiigge.base.data.model.toTimeStr
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.ListItemStyle
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.roundShape
import com.mibetro.hiigge.base.ui.widget.compose.wheelDatePickDialog
import com.mibetro.hiigge.base.ui.widget.compose.wheelDateTimePickDialog
import com.mibetro.hiigge.base.ui.widget.compose.wheelTimePickDialog
import com.mibetro.hiigge.base.utils.LocaleUtils
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle

/**
 * 起止日期选择
 */
@Composable
fun DateRangePick(
    title: String? = null,
    pickType: String = "date",
    startTime: Long,
    startTimeTitle: String,
    endTime: Long,
    endTimeTitle: String,
    style: ListItemStyle,
    dateTitle: String? = null,
    timeTitle: String? = null,
    onDateClick: (() -> Unit)? = null,
    showWeek: Boolean = false,
    weekDays: MutableList<DayOfWeek>? = null,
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
    selected: (isStartTime: Boolean, time: Long) -> Unit
) {
    //是否是起始时间
    val isStartTime = remember {
        // Tracks which endpoint the open dialog edits. Row clicks write it, and the dialog's
        // default value and selected callback read it.
        mutableStateOf(false)
    }
    //是否显示选择弹框
    val isPickerShown = remember {
        // Passed as the dialog's shown state, so the row clicks and the dialog share one flag for
        // opening and closing it.
        mutableStateOf(false)
    }

    Column(
        Modifier
            .backgroundWithClip(
                shape = style.roundShape(),
                color = style.backgroundColor,
            )
            .padding(style.itemPaddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Skips the header when title is null, empty or only whitespace.
        if (!title.isNullOrBlank()) {
            Text(
                modifier = Modifier.padding(vertical = 10.dp),
                text = title,
                style = style.leftTextStyle,
                color = style.titleColor,
            )
        }

        // The weekday row needs both the flag and a non-null list; showWeek alone draws nothing.
        if (showWeek && weekDays != null) {
            //周显示
            Spacer(modifier = Modifier.height(12.dp))
            // WeekPick adds and removes days in weekDays itself, so the caller's list holds the
            // selection.
            WeekPick(
                selected = weekDays,
            )
            Spacer(modifier = Modifier.height(12.dp))
       }


        // Only "list_item_time" draws the endpoints as list items; every other pickType draws
        // label-and-button rows.
        if (pickType == "list_item_time") {
            // Border is removed, and only bottom padding is kept, sized from the style's top
            // padding; the end item mirrors this with top padding so the two items sit close
            // together.
            ListItem(
                trailingIconRes = R.drawable.base_ic_list_arrow,
                title = startTimeTitle,
                subtitle = startTime.toZonedDateTime().format(
                    DateTimeFormatter.ofPattern(toDatePattern(pickType))
                ),
                style = style.copy(
                    borderWidth = 0.dp,
                    itemPaddingValues = PaddingValues(
                        bottom = style.itemPaddingValues.calculateTopPadding()
                    )
                )
            ) {
                // The endpoint is set before the dialog opens, so on the next composition the
                // dialog default already reads the tapped endpoint.
                isStartTime.value = true
                isPickerShown.value = true
                onDateClick?.invoke()
            }

            // The next_day prefix appears whenever the end is not after the start. For example,
            // start 22:00 and end 06:00 gives the prefix, and equal times get it too.
            ListItem(
                trailingIconRes = R.drawable.base_ic_list_arrow,
                title = endTimeTitle,
                subtitle = (if (endTime <= startTime) stringResource(R.string.next_day) else "") + endTime.toZonedDateTime().format(
                    DateTimeFormatter.ofPattern(toDatePattern(pickType))
                ),
                style = style.copy(
                    borderWidth = 0.dp,
                    itemPaddingValues = PaddingValues(
                        top = style.itemPaddingValues.calculateTopPadding()
                    )
                )
            ) {
                isStartTime.value = false
                isPickerShown.value = true
                onDateClick?.invoke()
            }
        } else {
            // One colour set and one padding are built here and shared by both endpoint buttons.
            val buttonColors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.outline,
                contentColor = style.titleColor
            )
            val contentPadding = PaddingValues(horizontal = 14.dp, vertical = 9.dp)

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.background(
                    color = style.backgroundColor
                ),
                horizontalArrangement = Arrangement.Start
            ){
                Text(
                    text = startTimeTitle, style = style.descTextStyle,
                    color = style.trailingColor,
                )
                // The weighted spacer pushes the button to the right edge of the row.
                Spacer(modifier = Modifier.weight(1f))
                Button(
                    shape = RoundedCornerShape(8.dp),
                    colors = buttonColors,
                    contentPadding = contentPadding,
                    onClick = {
                        isStartTime.value = true
                        isPickerShown.value = true
                        onDateClick?.invoke()
                    },
                ) {
                    // The label uses the same toDatePattern format as the list-item subtitles, so
                    // "date" shows only yyyy-MM-dd.
                    Text(
                        text = startTime.toZonedDateTime().format(
                            DateTimeFormatter.ofPattern(toDatePattern(pickType))
                        )
                    )
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.background(
                    color = style.backgroundColor
                ),
                horizontalArrangement = Arrangement.Start
            ){
                Text(
                    text = endTimeTitle, style = style.descTextStyle,
                    color = style.trailingColor,
                )
                Spacer(modifier = Modifier.weight(1f))
                Button(
                    shape = RoundedCornerShape(8.dp),
                    colors = buttonColors,
                    contentPadding = contentPadding,
                    onClick = {
                        isStartTime.value = false
                        isPickerShown.value = true
                        onDateClick?.invoke()
                    },
                ) {
                    Text(
                        text = endTime.toZonedDateTime().format(
                            DateTimeFormatter.ofPattern(toDatePattern(pickType))
                        )
                    )
                }
            }
        }

        // Full date-time wheel, bounded by minTime and maxTime with their time of day kept.
        if (pickType == "datetime") {
            wheelDateTimePickDialog(
                shown = isPickerShown,
                default = if (isStartTime.value) startTime.toZonedDateTime() else endTime.toZonedDateTime(),
                min = minTime,
                max = maxTime,
                dateTitle = dateTitle,
                timeTitle = timeTitle,
            ) {
                // The picked ZonedDateTime is reduced to epoch seconds before it is handed back
                // with the endpoint flag.
                selected(isStartTime.value, it.toEpochSecond())
            }
        }

        if (pickType == "date") {
            // Only the calendar dates of minTime and maxTime bound this wheel. With the defaults,
            // the range is 1922-01-01 to 2122-12-01.
            wheelDatePickDialog(
                shown = isPickerShown,
                default = if (isStartTime.value) startTime.toZonedDateTime() else endTime.toZonedDateTime(),
                title = dateTitle,
                min = minTime.toLocalDate(),
                max = maxTime.toLocalDate(),
            ) {
                // Only a LocalDate comes back here, so it is pinned to local midnight in the
                // system zone, matching how the rows display the value.
                selected(isStartTime.value, it.atStartOfDay(ZoneId.systemDefault()).toEpochSecond())
            }
        }

        // "time" and "list_item_time" share one time wheel, and neither passes minTime or maxTime
        // to it.
        if (pickType == "time" || pickType == "list_item_time") {
            wheelTimePickDialog(
                title = timeTitle,
                shown = isPickerShown,
                default = if (isStartTime.value) startTime.toZonedDateTime() else endTime.toZonedDateTime(),
            ) {
                selected(isStartTime.value, it.toEpochSecond())
            }
        }
    }
}


/**
 * 起始时间一次连续选择弹框, 可以支持参数定制化
 */
@Composable
fun StartEndTimeDialog(
    dialogStatus: MutableState<Boolean>,
    subtitle: String? = null,
    showCancel: Boolean = false,
    showConfirm: Boolean = true,
    startTime: MutableState<ZonedDateTime>,
    endTime: MutableState<ZonedDateTime>,
    onTimeChanged: ((ZonedDateTime, ZonedDateTime) -> Unit)? = null
) {
    // Visibility of the second (end-time) wheel. Only the start wheel's onSelected and the end
    // wheel's own callbacks change it.
    val endTimeDialogStatus = remember {
        mutableStateOf(false)
    }
    // Picking a start writes startTime at once and then opens the end wheel. The button text reads
    // "next" because a second step follows.
    wheelTimePickDialog(
        title = stringResource(R.string.common_date_range_start_time),
        okText = stringResource(com.mibetro.midrive.base.R.string.next),
        shown = dialogStatus,
        default = startTime.value,
        subtitle = subtitle,
        showCancel = showCancel,
        showConfirm = showConfirm,
        onSelected = { time ->
            startTime.value = time
            endTimeDialogStatus.value = true
        }
    )
    // The end wheel ignores taps outside it, so the user leaves only by going back, confirming, or
    // any exit the dialog itself offers. Back reopens the start wheel and closes this one.
    // Confirming writes endTime, closes, and then reports both values. If the user leaves at this
    // step, startTime keeps the new value but onTimeChanged is not called.
    wheelTimePickDialog(
        title = stringResource(R.string.common_date_range_end_time),
        okText = stringResource(com.mibetro.midrive.base.R.string.confirm),
        shown = endTimeDialogStatus,
        default = endTime.value,
        subtitle = subtitle,
        showCancel = showCancel,
        showConfirm = showConfirm,
        dismissOnClickOutside = false,
        backText = stringResource(R.string.common_pre_step),
        onBack = {
            dialogStatus.value = true
            endTimeDialogStatus.value = false
        },
        onSelected = { time ->
            endTime.value = time
            endTimeDialogStatus.value = false

            onTimeChanged?.invoke(startTime.value, endTime.value)
        }
    )
}

/**
 * 起止时间选择
 */
@Composable
fun TimeRangePickListItem(
    title: String? = null,
    timeRange: TimeRange,
    style: ListItemStyle,
    showArrow: Boolean = true,
    subtitle: String? = null,
    enabled: Boolean = true,
    trailingText: String? = null,
    onConfirm: (TimeRange) -> Unit
) {
    // Opens the first wheel of StartEndTimeDialog. The dialogs read and clear the same state.
    val dialogStatus = remember {
        mutableStateOf(false)
    }
    ListItem(
        trailingIconRes = if (showArrow) R.drawable.base_ic_list_arrow else null,
        title = title,
        subtitle = timeRange.toTimeStr(),
        style = style,
        desc = subtitle,
        enabled = enabled,
        trailingText = trailingText,
    ){
        // A tap only opens the start wheel. Both values reach onConfirm after the end wheel is
        // confirmed.
        dialogStatus.value = true
    }

    // Keyed to timeRange, so the dialog defaults follow the latest timeRange, as the subtitle
    // does.
    val startTime = remember(timeRange) {
        // Seeds the start wheel from timeRange. The wheels write back into this state while the
        // user picks.
        mutableStateOf(timeRange.startDateTime)
    }
    val endTime = remember(timeRange) {
        mutableStateOf(timeRange.endDateTime)
    }
    // showConfirm is false here. The picked pair becomes a TimeRange through toTimeRange before it
    // goes to onConfirm.
    StartEndTimeDialog(
        dialogStatus = dialogStatus,
        showConfirm = false,
        startTime = startTime,
        endTime = endTime,
        onTimeChanged = { start, end ->
            onConfirm(toTimeRange(start, end))
        }
    )
}

/**
 * 星期选择
 */
@Composable
fun WeekPick(
    selected: MutableList<DayOfWeek>,
) {
    // Seven circles spread evenly across the full width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // DayOfWeek.values() runs Monday to Sunday, so the order is fixed and does not depend on
        // the locale.
        for (day in DayOfWeek.values()) {
            // Colours come from membership at composition time, while the click handler checks
            // membership again when the click happens.
            val isChecked = selected.contains(day)
            val bgColor =
                if (isChecked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline

            Box(
                modifier = Modifier
                    .backgroundWithClip(
                        color = bgColor,
                        shape = CircleShape
                    )
                    .size(40.dp)
                    .clickableWithIndication(
                        onClick = {
                            if (selected.contains(day)) {
                                // The contains check before add means a tap here never puts a
                                // second copy of a day in the list.
                                selected.remove(day)
                            } else {
                                selected.add(day)
                            }
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The text colour follows the same checked state as the background, so the label
                // stays readable on primary or outline.
                val color =
                    if (isChecked) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
                Text(
                    text = day.getDisplayName(TextStyle.SHORT, LocaleUtils.getAppLocale()),
                    color = color,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}


/**
 * Maps pickType to the display pattern for both row styles. "time" and "list_item_time" give
 * HH:mm, so 9:05 shows as "09:05". Any unknown type falls back to yyyy-MM-dd.
 */
private fun toDatePattern(pickType: String): String {
    return when (pickType) {
        "datetime" -> "yyyy-MM-dd HH:mm"
        "date" -> "yyyy-MM-dd"
        "time" -> "HH:mm"
        "list_item_time" -> "HH:mm"
        else -> "yyyy-MM-dd"
    }
}
