/*
 * Shows one device's daily drink records as a thirty-day date picker over a list of record cards.
 * SetContent reads the device id from the fragment arguments, closes the activity if it is
 * missing, and gives ThirtyDaysDataPage a request that loads every record. The loaded list in
 * uiState drives both the cards and the set of enabled dates. Clicking an enabled date scrolls the
 * list to that day, and when a scroll ends the top card's date becomes the selected date. Refresh
 * fetches only today's record and merges it into the list already held.
 */
package com.mibetro.hiigge.pi3505.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.ThirtyDaysDataPage
import com.mibetro.hiigge.base.ui.widget.compose.EmptyView
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.dispenser.data.model.DailyDrinkRecord
import com.blankj.utilcode.util.StringUtils
import drainage.widget.DrinkRecordCard
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.koin.androidx.compose.koinViewModel
import app.ext.replaceFirstMatch
import app.ext.showToast

@Route(path = "/pi3505/daily_drink_record")
class PI3505DailyDrinkRecordFragment : BaseComposeFragment() {

    @Composable
    override fun SetContent() {

        // The id is read once. A null or blank id finishes the host activity and returns before
        // the view model or any state is created.
        val deviceId = remember { arguments?.getString("device_id") }

        if (deviceId.isNullOrBlank()) {
            activity?.finish()
            return
        }

        val model = koinViewModel<PI3505ViewModel>()

        // This state is shared with ThirtyDaysDataPage, and onRefresh below also writes to it.
        val uiState = remember { mutableStateOf(UiState<List<DailyDrinkRecord>>(true)) }
        val dates = remember { mutableStateOf(emptyList<LocalDate>()) }

        val listState = rememberLazyListState()
        // Remembered once, so card titles keep comparing against the date of first composition
        // even if the screen stays open past midnight.
        val currMillis = remember { LocalDate.now() }

        // isSuccess carries the record list and is null until a load succeeds. The effects,
        // callbacks and list below all read this snapshot.
        val records = uiState.value.isSuccess

        // Reruns whenever a new list instance arrives. It maps each record to a LocalDate in list
        // order, so dates[i] always belongs to card i. For example, a record with month 3 and day
        // 7 becomes March 7 of its own year.
        LaunchedEffect(records) {
            dates.value = records?.map {
                LocalDate.now().withYear(it.year).withMonthOfYear(it.month).withDayOfMonth(it.day)
            } ?: emptyList()
        }

        val coroutineScope = rememberCoroutineScope()


        val mSelectedDate = remember {
            mutableStateOf<LocalDate?>(null)
        }

        // Keyed on the scrolling flag, so it fires both when a scroll starts and when it stops;
        // only the stop case acts. The first visible index is looked up in the parallel dates
        // list.
        LaunchedEffect(listState.isScrollInProgress) {
            if (!listState.isScrollInProgress) { // 列表停止滚动后同步选中日期
                val currDate = dates.value.getOrNull(listState.firstVisibleItemIndex)
                if (currDate != null) {
                    val foundIndex = dates.value.indexOfFirst { date ->
                        CalendarDateUtils.isSameDateTimeStrict(mSelectedDate.value, date)
                    }

                    // The top card's date replaces the selection only if the list can still scroll
                    // down or the top card lies past the selected one. Example: the selected date
                    // is item 5 and the list is at its end with item 3 on top. Neither test holds,
                    // so item 5 stays selected even though it can never reach the top. With no
                    // selection, foundIndex is -1 and any top card wins.
                    if (listState.canScrollForward /* 列表是否还能向下滚动 */ || listState.firstVisibleItemIndex > foundIndex
                    ) {
                        mSelectedDate.value = currDate
                    }
                }
            }
        }

        ThirtyDaysDataPage(
            uiState = uiState,
            selectLocalDate = mSelectedDate,
            enableDates = dates.value,
            requestAction = {
                model.getDrinkWaterRecords(deviceId).mapCatching { it!! }
            },
            onDateClick = { date, isEnabled ->
                if (!isEnabled) {
                    // Disabled dates have no record, so a toast is shown instead of scrolling.
                    showToast(R.string.daily_date_no_record)
                } else {
                    // The date is matched on year, month and day in the same order as the cards,
                    // giving the item index to animate to.
                    val index = records?.indexOfFirst {
                        date.year == it.year && date.monthOfYear == it.month && date.dayOfMonth == it.day
                    }
                    if (index != null && index != -1) {
                        coroutineScope.launch {
                            listState.animateScrollToItem(index = index)
                        }
                    }
                }
            },
            onRefresh = {
                val result = model.getDrinkRecord(
                    deviceId = deviceId,
                    startTime = System.currentTimeMillis()
                )
                if (result.isSuccess) {
                    // This runs only when the fetch that starts at the current time succeeds.
                    val todayMillis = LocalDate.now()
                    // A mutable copy of the records goes to replaceFirstMatch with a predicate for
                    // today's date, and the refreshed record is supplied as the replacement. The
                    // new list instance reruns the dates effect. If no list has loaded yet,
                    // isSuccess becomes null.
                    uiState.value = uiState.value.copy(
                        isSuccess = records?.toMutableList()?.replaceFirstMatch(
                            { record ->
                                record.year == todayMillis.year && record.day == todayMillis.dayOfMonth && record.month == todayMillis.monthOfYear
                            },
                            {
                                // 用刷新结果替换今天的记录
                                result.getOrThrow()
                            }
                        )
                    )
                }
            },
            content = {
                if (records.isNullOrEmpty()) {
                    EmptyView(
                        Modifier.padding(top = 83.dp),
                        stringResource(R.string.list_empty_record),
                        R.drawable.ic_empty_list
                    )
                } else {
                    LazyColumn(
                        state = listState,
                        contentPadding = PaddingValues(
                            start = 16.dp, end = 16.dp, bottom = 30.dp
                        ),
                    ) {
                        items(records.size) {
                            val item = records.getOrNull(it)
                            if (item != null) {
                                // onLoadMore asks for records with both start and end set to the
                                // card's eventTs, and yields null when the call fails.
                                DrinkRecordCard(
                                    drinkRecord = item,
                                    onLoadMore = { record ->
                                        model.getDrinkRecord(
                                            deviceId = deviceId,
                                            startTime = record.eventTs,
                                            endTime = record.eventTs
                                        ).getOrNull()
                                    },
                                    modifier = Modifier.padding(bottom = 12.dp),
                                    title = if (item.year == currMillis.year) {
                                        // Cards from the current year get the short format. Cards
                                        // from other years are formatted with formatTime so the
                                        // year stays visible.
                                        CalendarDateUtils.formatDateShort(
                                            currMillis.withMonthOfYear(item.month).withDayOfMonth(item.day)
                                        )
                                    } else {
                                        CalendarDateUtils.formatTime(
                                            LocalDate(item.year, item.month, item.day)
                                        )
                                    },
                                    onCollapse = {
                                        coroutineScope.launch {
                                            listState.animateScrollToItem(it)
                                        }
                                    },
                                )
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * The title is resolved from a string resource each time it is requested.
     */
    override fun getTitleText(): String {
        return StringUtils.getString(R.string.daily_record_title)
    }
}
