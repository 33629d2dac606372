package helper

import com.mibetro.hiigge.base.utils.CalendarDateUtils
import org.joda.time.LocalDate

private val isoDate = Regex("^(\\d{4})-(\\d{2})-(\\d{2})$")

/**
 * A plan's yyyy-MM-dd date as the plan screens show dates (CalendarDateUtils.formatTime, with the
 * year); text of another form is returned as it is.
 */
fun String.convertWithRegex(): String {
    val (year, month, day) = isoDate.find(this)?.destructured ?: return this
    return CalendarDateUtils.formatTime(LocalDate(year.toInt(), month.toInt(), day.toInt()))
}
