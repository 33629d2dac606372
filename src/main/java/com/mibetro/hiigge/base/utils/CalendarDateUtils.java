/*
 * Converts between epoch seconds or milliseconds and Joda LocalDate values, compares and counts
 * dates, lays out a month grid, and formats dates through Android DateUtils and DateFormat. Epoch
 * values become dates in the default time zone via fromMillis and toDateTime, and dates become
 * epoch values at their local midnight via getMillis. Most formatting methods call
 * LocaleUtils.getAppLocale first, which can change the JVM default locale, and several read the
 * Application from Utils.getApp. Weeks run Sunday to Saturday in the grid, the weekday names and
 * the week numbering.
 */
package com.mibetro.hiigge.base.utils;

import android.app.Application;
import android.content.Context;
import android.text.format.DateUtils;

import com.mibetro.hiigge.base.R;
import com.blankj.utilcode.util.Utils;

import org.joda.time.LocalDate;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Calendar and date formatting helpers based on {@link LocalDate}.
 */
public abstract class CalendarDateUtils {

    /**
     * Reads the instant in the default time zone, so the same millis can give different dates on
     * devices in different zones.
     */
    public static LocalDate fromMillis(long timeInMillis) {
        return new org.joda.time.DateTime(timeInMillis).toLocalDate();
    }

    public static long getStartOfDaySeconds(LocalDate dateTime) {
        return getStartOfDayMillis(dateTime) / 1000;
    }

    /**
     * Formats the date with its time fixed at 00:00:00 and parses it back with Timestamp.valueOf
     * in the default zone, giving local midnight in milliseconds.
     */
    private static long getStartOfDayMillis(LocalDate dateTime) {
        long millis = getMillis(dateTime);
        Date date = new Date(millis);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00:00", LocaleUtils.getAppLocale());
        format.setTimeZone(TimeZone.getDefault());
        Timestamp timestamp = Timestamp.valueOf(format.format(date));
        return timestamp.getTime();
    }

    public static long getMonthStartSeconds(LocalDate dateTime) {
        return getStartOfDaySeconds(getMonthStart(dateTime));
    }

    public static boolean isSameDateAndTime(LocalDate first, LocalDate second) {
        // This check is null-safe and compares year, month and day, so it matches
        // isSameDateTimeStrict.
        return first != null && second != null && isSameMonth(first, second) && first.getDayOfMonth() == second.getDayOfMonth();
    }

    /**
     * Signed: positive when the second instant falls on a later local date, so two days later
     * gives 2.
     */
    public static int daysBetweenSeconds(long firstSeconds, long secondSeconds) {
        return daysBetween(toDateTime(firstSeconds), toDateTime(secondSeconds));
    }

    /**
     * Parses ISO text such as yyyy-MM-dd; a date three days ago gives 3 and a future date gives a
     * negative count.
     */
    public static int daysFromToday(String isoDate) {
        return daysBetween(LocalDate.parse(isoDate), LocalDate.now());
    }

    public static String formatMonthDay(LocalDate dateTime) {
        // The best pattern for MMMMd orders the full month name and the day to suit the app
        // locale.
        return android.text.format.DateFormat.format(android.text.format.DateFormat.getBestDateTimePattern(LocaleUtils.getAppLocale(), "MMMMd"), dateTime.toDate()).toString();
    }

    public static boolean isYearEnd(LocalDate dateTime) {
        // True only for the last day of December, when the next day starts a new year.
        LocalDate tomorrow = dateTime.plusDays(1);
        return dateTime.getYear() != tomorrow.getYear();
    }

    public static boolean isMonthEnd(LocalDate dateTime) {
        // True on the last day of each month, since the next day then has another month number.
        LocalDate tomorrow = dateTime.plusDays(1);
        return dateTime.getMonthOfYear() != tomorrow.getMonthOfYear();
    }

    public static boolean isPastDate(LocalDate dateTime) {
        // Strictly before today; today itself gives false, like isBeforeToday.
        return dateTime.isBefore(LocalDate.now());
    }

    public static boolean isToday(LocalDate dateTime) {
        return new LocalDate().equals(dateTime);
    }

    /**
     * Returns LocalDate entries in Sunday-to-Saturday rows: the month's days, padded with trailing
     * days of the previous month and leading days of the next so that the list has 35 or 42
     * entries.
     */
    public static List buildMonthGrid(LocalDate month) {
        LocalDate previousMonth = month.plusMonths(-1);
        LocalDate nextMonth = month.plusMonths(1);
        int monthDaysCount = month.dayOfMonth().getMaximumValue();
        int previousMonthDaysCount = previousMonth.dayOfMonth().getMaximumValue();
        // Joda numbers weekdays 1 (Monday) to 7 (Sunday).
        int startWeekDay = new LocalDate(month.getYear(), month.getMonthOfYear(), 1).getDayOfWeek();
        int endWeekDay = new LocalDate(month.getYear(), month.getMonthOfYear(), monthDaysCount).getDayOfWeek();
        List<LocalDate> calendarList = new ArrayList<>();

        // A month starting on Sunday needs no padding; one starting on Wednesday (3) gets the
        // previous month's last three days, ending with its final day.
        if (startWeekDay != 7) {
            for (int i = 0; i < startWeekDay; i++) {
                calendarList.add(new LocalDate(previousMonth.getYear(), previousMonth.getMonthOfYear(), previousMonthDaysCount - (startWeekDay - i) + 1, org.joda.time.chrono.ISOChronology.getInstanceUTC()));
            }
        }
        for (int i = 0; i < monthDaysCount; i++) {
            calendarList.add(new LocalDate(month.getYear(), month.getMonthOfYear(), i + 1, org.joda.time.chrono.ISOChronology.getInstanceUTC()));
        }
        // Fills the last row up to Saturday: a month ending on Thursday (4) gets two next-month
        // days, one ending on Sunday (7) gets six, and one ending on Saturday gets none.
        for (int i = 0, weekRange = (endWeekDay == 7 ? 0 : endWeekDay); i < 6 - weekRange; i++) {
            calendarList.add(new LocalDate(nextMonth.getYear(), nextMonth.getMonthOfYear(), i + 1, org.joda.time.chrono.ISOChronology.getInstanceUTC()));
        }
        // Only a 28-day February starting on Sunday gives exactly four rows, and a fifth row of
        // next-month days 1 to 7 keeps the grid at five rows or more.
        if (calendarList.size() == 28) {
            for (int i = 0; i < 7; i++) {
                calendarList.add(new LocalDate(nextMonth.getYear(), nextMonth.getMonthOfYear(), i + 1, org.joda.time.chrono.ISOChronology.getInstanceUTC()));
            }
        }
        return calendarList;
    }

    /**
     * Returns -1 for a date not in the list. Index 0 to 6 give 0 and 7 to 13 give 1, so each run
     * of 7 entries maps to one row.
     */
    public static int getWeekRowIndex(List calendarList, LocalDate calendar) {
        int index = calendarList.indexOf(calendar);
        if (index < 0) {
            return -1;
        }
        return index / 7;
    }

    private static LocalDate resolveSundayOfWeek(LocalDate dateTime) {
        // Joda weeks run Monday to Sunday, so stepping back a week before taking day 7 gives the
        // Sunday before; a Wednesday maps to three days earlier.
        return dateTime.dayOfWeek().get() == 7 ? dateTime : dateTime.minusWeeks(1).withDayOfWeek(7);
    }

    public static int getCurrentWeekOfYear() {
        return getWeekOfYear(LocalDate.now());
    }

    public static String[] getWeekdayNames() {
        // Starting from this week's Sunday makes index 0 Sunday's name.
        LocalDate weekStartDate = getSundayOfWeek(LocalDate.now());
        String[] weekNames = new String[7];
        for (int i = 0; i < 7; i++) {
            if (LocaleUtils.isSimplifiedChinese()) {
                // For simplified Chinese only the second character of the short weekday name is
                // kept.
                weekNames[i] = org.joda.time.format.DateTimeFormat.forPattern("E").withLocale(LocaleUtils.getAppLocale()).print(weekStartDate).substring(1, 2);
            } else {
                weekNames[i] = org.joda.time.format.DateTimeFormat.forPattern("E").withLocale(LocaleUtils.getAppLocale()).print(weekStartDate);
            }
            weekStartDate = weekStartDate.plusDays(1);
        }
        return weekNames;
    }

    public static String formatWeekTitle(LocalDate weekStart) {
        Context context = Utils.getApp();
        String title;
        LocalDate weekEnd = weekStart.plusDays(6);
        // The start date always shows its year; the end date shows its year only when the week
        // crosses into a new year.
        if (!isSameYear(weekStart, weekEnd)) {
            title = String.format(context.getString(R.string.data_calendar_week_title), formatTime(weekStart), formatTime(weekEnd));
        } else {
            title = String.format(context.getString(R.string.data_calendar_week_title), formatTime(weekStart), formatMonthDay(weekEnd));
        }
        return title;
    }

    public static int getWeekOfYear(LocalDate dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime.toDate());
        // Weeks start on Sunday and week 1 needs at least four days, so early January days can get
        // the previous year's last week number and late December days can get week 1.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public static long getYearStartSeconds(int year) {
        Calendar calendar = Calendar.getInstance();
        // Only the date fields of the Calendar are read, so the leftover time of day is ignored
        // and the result is midnight of the first day of January.
        calendar.set(year, Calendar.JANUARY, 1);
        return getStartOfDaySeconds(LocalDate.fromCalendarFields(calendar));
    }

    public static LocalDate getWeekEnd(LocalDate weekStart) {
        // Gives the same result as getSundayOfWeek: the date itself on Sunday, otherwise the
        // Sunday before.
        return weekStart.dayOfWeek().get() == 7 ? weekStart : weekStart.minusWeeks(1).withDayOfWeek(7);
    }

    public static boolean isSaturday(LocalDate dateTime) {
        // Joda's 6 is Saturday.
        return dateTime.getDayOfWeek() == 6;
    }

    public static long daysBetweenMillis(long firstMillis, long secondMillis) {
        // Truncates each value to seconds, moves it to local midnight and divides the absolute gap
        // by 86400, so the result is unsigned.
        return Math.abs(toStartOfDaySeconds(firstMillis / 1000)
                - toStartOfDaySeconds(secondMillis / 1000)) / 86400;
    }

    public static int getTimezoneOffsetHours(long dateTimeInSeconds) {
        // diff is the seconds since local midnight: 09:00 gives 32400 and returns 9, while 09:30
        // is not a whole hour and returns -1.
        int diff = (int) (dateTimeInSeconds - getStartOfDaySeconds(toDateTime(dateTimeInSeconds)));
        if (diff % 3600 != 0) {
            return -1;
        }
        return diff / 3600;
    }

    public static boolean isDstChangeHour(long dateTimeInSeconds) {
        // Only whole hours of epoch time are checked.
        if (dateTimeInSeconds % 3600 != 0) {
            return false;
        }
        LocalDate currentHour = toDateTime(dateTimeInSeconds);
        // True when the hour before falls on another local weekday, that is, when this instant
        // starts the first hour of a new local day.
        return currentHour.getDayOfWeek() != toDateTime(dateTimeInSeconds - 3600).getDayOfWeek();
    }

    public static boolean isSameDateTimeStrict(LocalDate first, LocalDate second) {
        return first != null && second != null && first.getYear() == second.getYear() && first.getMonthOfYear() == second.getMonthOfYear() && first.getDayOfMonth() == second.getDayOfMonth();
    }

    public static boolean isSameMonth(LocalDate first, LocalDate second) {
        // Unlike isSameDateAndTime this does not check for null, so a null argument throws
        // NullPointerException.
        return first.getYear() == second.getYear() && first.getMonthOfYear() == second.getMonthOfYear();
    }

    public static String formatDateTimeMillis(long millis) {
        Application application = Utils.getApp();
        // May switch the default locale before formatting.
        LocaleUtils.getAppLocale();
        // The flags ask for an abbreviated weekday name.
        return DateUtils.formatDateTime(application, millis, DateUtils.FORMAT_ABBREV_WEEKDAY
                | DateUtils.FORMAT_SHOW_WEEKDAY);
    }

    public static String formatDate(LocalDate dateTime) {
        return formatDateTimeMillis(getMillis(dateTime));
    }

    public static String formatHourMinute(long dateTimeInSeconds) {
        return formatSecondsWithPattern(dateTimeInSeconds, "HH:mm");
    }

    public static String getMonthTitle(LocalDate dateTime) {
        // English locales get the full month name, and all others get the abbreviated one.
        return isEnglishLocale() ? formatWithPattern(dateTime, "MMMM") : getShortMonth(dateTime);
    }

    public static String getShortMonth(LocalDate dateTime) {
        return formatWithPattern(dateTime, "MMM");
    }

    public static boolean isEnglishLocale() {
        // Reads the configuration's locale rather than the JVM default that getAppLocale may
        // change; any language code containing en counts.
        return Utils.getApp().getResources().getConfiguration().locale
                .getLanguage().toLowerCase().contains("en");
    }

    public static String formatDateMillis(long millis) {
        // Drops the sub-second part, then formats the local date without the year.
        return formatDateShort(toDateTime(millis / 1000));
    }

    public static String formatSecondsWithPattern(long dateTimeInSeconds, String pattern) {
        // getBestDateTimePattern may reorder or adjust the skeleton for the app locale, so a
        // pattern like HH:mm is not guaranteed to appear verbatim.
        return android.text.format.DateFormat.format(android.text.format.DateFormat.getBestDateTimePattern(LocaleUtils.getAppLocale(), pattern),
                dateTimeInSeconds * 1000).toString();
    }

    public static String formatWithPattern(LocalDate dateTime, String pattern) {
        return formatSecondsWithPattern(getEpochSeconds(dateTime), pattern);
    }

    public static String formatYearMonthDay(long millis) {
        return formatSecondsWithPattern(millis / 1000L, "yyyy/MM/dd");
    }

    public static boolean isNextMonth(LocalDate dateTime, LocalDate monthStart) {
        // Compares only the month number, so with a December monthStart a January date of any year
        // matches; isPreviousMonth works the same way.
        return monthStart.plusMonths(1).getMonthOfYear() == dateTime.getMonthOfYear();
    }

    public static String formatYear(LocalDate dateTime) {
        return formatWithPattern(dateTime, "yyyy");
    }

    public static boolean isSameYear(LocalDate first, LocalDate second) {
        return first.getYear() == second.getYear();
    }

    public static String formatDateWithWeekday(LocalDate dateTime) {
        Application application = Utils.getApp();
        LocaleUtils.getAppLocale();
        // These flags drop the day of month and show the year, so the text holds the month and the
        // year.
        return DateUtils.formatDateTime(application, getMillis(dateTime), DateUtils.FORMAT_NO_MONTH_DAY
                | DateUtils.FORMAT_SHOW_YEAR);
    }

    public static boolean isSameMonthOfYear(LocalDate first, LocalDate second) {
        return first.getYear() == second.getYear() && first.getMonthOfYear() == second.getMonthOfYear();
    }

    public static boolean isPreviousMonth(LocalDate dateTime, LocalDate monthStart) {
        return monthStart.minusMonths(1).getMonthOfYear() == dateTime.getMonthOfYear();
    }

    public static String formatTimeMillis(long millis) {
        return formatTime(toDateTime(millis / 1000));
    }

    public static String formatTime(LocalDate dateTime) {
        Application application = Utils.getApp();
        LocaleUtils.getAppLocale();
        // Shows the date including the year.
        return DateUtils.formatDateTime(application, getMillis(dateTime), DateUtils.FORMAT_SHOW_YEAR);
    }

    private static boolean isSameYearAsNow(LocalDate dateTime) {
        return dateTime.getYear() == LocalDate.now().getYear();
    }

    public static int monthsFromToday(String isoDate) {
        // Both dates are moved to the first of their month, so any day of last month gives 1.
        return monthsBetween(LocalDate.parse(isoDate), LocalDate.now());
    }

    public static boolean isBeforeToday(LocalDate dateTime) {
        return dateTime.isBefore(LocalDate.now());
    }

    public static boolean isCurrentWeek(LocalDate dateTime) {
        int weekOfYear = getWeekOfYear(dateTime);
        // Needs both the same week number and the same calendar year as today.
        return isSameYearAsNow(dateTime) && weekOfYear == getCurrentWeekOfYear();
    }

    public static boolean isSameMonthInYear(LocalDate first, LocalDate second) {
        return first.getYear() == second.getYear() && first.getMonthOfYear() == second.getMonthOfYear();
    }

    public static long getEpochSeconds(LocalDate dateTime) {
        return getMillis(dateTime) / 1000L;
    }

    private static long getMillis(LocalDate dateTime) {
        // Local midnight of the date in the default time zone, in milliseconds.
        return dateTime.toDateTimeAtStartOfDay().getMillis();
    }

    public static String formatFullDateSeconds(long dateTimeInSeconds) {
        return formatFullDateTime(toDateTime(dateTimeInSeconds));
    }

    public static String formatDateShort(LocalDate dateTime) {
        Application application = Utils.getApp();
        LocaleUtils.getAppLocale();
        return DateUtils.formatDateTime(application, getMillis(dateTime), DateUtils.FORMAT_NO_YEAR);
    }

    public static long toStartOfDaySeconds(long dateTimeInSeconds) {
        return getStartOfDaySeconds(toDateTime(dateTimeInSeconds));
    }

    public static LocalDate toDateTime(long dateTimeInSeconds) {
        return fromMillis(dateTimeInSeconds * 1000);
    }

    public static String formatFullDateTime(LocalDate dateTime) {
        Application application = Utils.getApp();
        LocaleUtils.getAppLocale();
        // Shows the numeric month and day, without the year.
        return DateUtils.formatDateTime(application, getMillis(dateTime), DateUtils.FORMAT_NUMERIC_DATE
                | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_NO_YEAR);
    }

    public static LocalDate getMonthStart(LocalDate dateTime) {
        return dateTime.dayOfMonth().withMinimumValue();
    }

    public static int weeksBetween(LocalDate start, LocalDate end) {
        LocalDate first = getSundayOfWeek(start);
        LocalDate second = getSundayOfWeek(end);
        // Both ends snap to their Sunday first, so a Saturday and the Sunday right after it are
        // one week apart; the count is signed.
        return org.joda.time.Weeks.weeksBetween(first, second).getWeeks();
    }

    public static LocalDate getMonthEnd(LocalDate dateTime) {
        return dateTime.dayOfMonth().withMaximumValue();
    }

    public static LocalDate getPreviousMonthStart(LocalDate dateTime) {
        // Subtracting monthOfYear - 1 months always lands in January of the same year: a May date
        // goes back four months, so the result is the first day of that January.
        return getMonthStart(dateTime.minusMonths(dateTime.getMonthOfYear() - 1));
    }

    public static LocalDate getSundayOfWeek(LocalDate dateTime) {
        return resolveSundayOfWeek(dateTime);
    }

    public static int monthsBetween(LocalDate start, LocalDate end) {
        // Signed count of whole months between the two first-of-month dates.
        return org.joda.time.Months.monthsBetween(start.withDayOfMonth(1), end.withDayOfMonth(1)).getMonths();
    }

    public static int daysBetween(LocalDate start, LocalDate end) {
        return org.joda.time.Days.daysBetween(start, end).getDays();
    }

    public static String formatDuration(int seconds) {
        // Shows hours and minutes only: 3725 seconds gives 01:02, and the remaining seconds are
        // dropped.
        return String.format(LocaleUtils.getAppLocale(), "%02d:%02d", seconds / 3600, (seconds / 60) % 60);
    }

    /**
     * Takes seconds, unlike formatDateMillis.
     */
    public static String formatDateTimeSeconds(long seconds) {
        Application application = Utils.getApp();
        LocaleUtils.getAppLocale();
        return DateUtils.formatDateTime(application, seconds * 1000L, DateUtils.FORMAT_NUMERIC_DATE
                | DateUtils.FORMAT_SHOW_YEAR);
    }
}
