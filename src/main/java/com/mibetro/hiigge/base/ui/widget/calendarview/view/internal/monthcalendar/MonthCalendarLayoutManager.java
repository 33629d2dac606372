/*
 * Fixes the calendar layout manager to YearMonth and DayData type arguments and adds no behaviour
 * of its own.
 */
package com.mibetro.hiigge.base.ui.widget.calendarview.view.internal.monthcalendar;

import calendardata.DayData;

import com.mibetro.hiigge.base.ui.widget.calendarview.view.internal.CalendarLayoutManager;

import java.time.YearMonth;

public final class MonthCalendarLayoutManager extends CalendarLayoutManager<YearMonth, DayData> {}
