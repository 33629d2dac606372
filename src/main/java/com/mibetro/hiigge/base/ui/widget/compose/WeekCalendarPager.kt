/*
 * Draws a paged week calendar: a fixed row of weekday headers sits above a horizontal pager with
 * one page per week from startDate to endDate. The selected date lives in the caller's
 * MutableState. When enableDates becomes non-empty, its first entry is selected, and every change
 * of selection scrolls the pager to that date's week. Each day cell works out whether it is
 * selected, in range and enabled, colors itself from those flags and reports taps to onDateClick.
 * WeekItem lays out seven equal cells for both the header and each page.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import org.joda.time.LocalDate
import theme.getDayTextColor
import theme.getSelectedDayTextColor
import theme.getWeekdayColor

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun WeekCalendarPager(
    selectLocalDate: MutableState<LocalDate?>,
    startDate: LocalDate,
    endDate: LocalDate,
    enableDates: List<LocalDate>,
    onDateClick: (LocalDate, Boolean) -> Unit
) {
    // One is added so that both end weeks get a page, so a span of 2 weeks gives 3 pages. With no
    // remember keys, later changes to startDate or endDate leave the count as it was.
    val countWeeks = remember {
        CalendarDateUtils.weeksBetween(
            startDate,
            endDate
        ) + 1
    }
    val weeks = remember { CalendarDateUtils.getWeekdayNames() }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        WeekItem {
            Box(
                modifier = Modifier.width(44.dp).height(34.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    weeks[it],
                    modifier = Modifier.fillMaxWidth(),
                    color = getWeekdayColor(MaterialTheme.colorScheme),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )
            }
        }
        val pagerState = rememberPagerState { countWeeks }
        // The key is a Boolean, so this runs on first composition and again only when the list
        // switches between empty and non-empty, not when its contents change.
        LaunchedEffect(enableDates.isNotEmpty()) {
            if (enableDates.isNotEmpty()) {
                val scrollDate = enableDates.first()
                selectLocalDate.value = scrollDate
            }
        }
        // Runs on each selection change and finds the target page by counting weeks from
        // startDate. Scrolling is skipped when the pager is already on that page.
        LaunchedEffect(selectLocalDate.value) {
            if (enableDates.isNotEmpty()) {
                val scrollIndex =
                    CalendarDateUtils.weeksBetween(startDate, selectLocalDate.value)
                if (scrollIndex != pagerState.currentPage) {
                    pagerState.animateScrollToPage(scrollIndex)
                }
            }
        }
        HorizontalPager(state = pagerState) { page ->
            val weekDate =
                remember { CalendarDateUtils.getSundayOfWeek(startDate).plusWeeks(page) }
            WeekItem {
                // The column index from 0 to 6 is added as days, so the seven cells cover
                // consecutive dates.
                val dateTime = remember { weekDate.plusDays(it) }
                // Recomputed only when the selection changes. A null selection counts as not
                // selected.
                val isSelectedDate = remember(selectLocalDate.value) {
                    selectLocalDate.value?.let { date ->
                        CalendarDateUtils.isSameDateAndTime(
                            date,
                            dateTime
                        )
                    } ?: false
                }
                // Both bounds are inclusive. Cells in the first or last week that fall outside the
                // range still show their day number but ignore taps.
                val isShowDate = remember {
                    (dateTime.isBefore(endDate) || dateTime.isEqual(endDate)) &&
                            (dateTime.isAfter(startDate) || dateTime.isEqual(startDate))
                }
                // Keyed on the list, so the flag is refreshed when a new enableDates list arrives.
                val isEnableDate = remember(enableDates) {
                    enableDates.any { date -> CalendarDateUtils.isSameDateAndTime(dateTime, date) }
                }
                Box(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .width(44.dp)
                        .height(44.dp)
                        .padding(top = 2.dp, bottom = 2.dp)
                        .background(
                            color = if (isSelectedDate)
                                MaterialTheme.colorScheme.primary
                            else Color.Transparent,
                            RoundedCornerShape(12.dp)
                        )
                        .clickableWithIndication {
                            // Taps outside the range are dropped. Days inside the range that are
                            // not in enableDates are still reported, with false as the flag.
                            if (isShowDate) {
                                onDateClick(dateTime, isEnableDate)
                            }
                        }, contentAlignment = Alignment.Center
                ) {
                    // Selection takes priority over everything else. A day gets the enabled text
                    // color only if it is both in range and enabled.
                    val textColor = when {
                        isSelectedDate -> Color.White
                        isShowDate && isEnableDate -> getSelectedDayTextColor(MaterialTheme.colorScheme)
                        else -> getDayTextColor(MaterialTheme.colorScheme)
                    }
                    Text(
                        dateTime.dayOfMonth.toString(),
                        color = textColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

@Composable
private fun WeekItem(
    content: @Composable (Int) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each of the seven cells has the same weight. The index passed to content is used as the
        // weekday-name index in the header and as the day offset on each page.
        repeat(7) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                content(it)
            }
        }
    }
}
