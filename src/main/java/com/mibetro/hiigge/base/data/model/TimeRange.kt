/*
 * Holds a daily start and end clock time and converts it to and from seconds of the day,
 * ZonedDateTime values and display text. The date-time getters put the stored hour and minute on
 * today's date in the system zone, and they never move the end to the next day.
 */
package com.mibetro.hiigge.base.data.model

import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.blankj.utilcode.util.StringUtils
import java.time.ZonedDateTime

data class TimeRange (
    val beginHour: Int,
    val beginMinute: Int,
    val endHour: Int,
    val endMinute: Int,
)

val TimeRange.endDateTime: ZonedDateTime
    get() {
        return ZonedDateTime.now()
            .withHour(endHour)
            .withMinute(endMinute)
            .withSecond(0)
    }
val TimeRange.startDateTime: ZonedDateTime
    get() {
        return ZonedDateTime.now()
            .withHour(beginHour)
            .withMinute(beginMinute)
            .withSecond(0)
    }

/**
 * Keeps whole hours and leftover minutes and drops seconds, so 34200 gives 9:30.
 */
fun toTimeRange(startSec: Int, endSec: Int) = TimeRange(
    startSec / 3600,
    startSec % 3600 / 60,
    endSec / 3600,
    endSec % 3600 / 60
)

/**
 * A start at or after the end puts the next-day string before the end time, so 22:00 to 07:00
 * reads as overnight.
 */
fun TimeRange.toTimeStr(): String {
    val st = beginHour * 3600 + beginMinute * 60
    val et = endHour * 3600 + endMinute * 60
    return "${CalendarDateUtils.formatDuration(st)}-${
        if (st >= et) StringUtils.getString(R.string.next_day) else ""
    }${CalendarDateUtils.formatDuration(et)}"
}

fun toTimeRange(
    start: ZonedDateTime,
    end: ZonedDateTime
) = TimeRange(
    start.hour,
    start.minute,
    end.hour,
    end.minute
)
