/*
 * Shows a date-driven data page: a title with the selected date, a week calendar, and then a
 * loading, error or content area chosen from a shared UiState. WeekCalendarPage runs the given
 * request on first composition and again on each retry. It writes loading, data or error into
 * uiState, and that state picks which area appears below the calendar. ThirtyDaysDataPage fixes
 * the calendar range to the last 30 days ending today and passes everything else through. The
 * selected date lives in selectLocalDate, which the caller shares and which changes only for
 * enabled dates.
 */
package com.mibetro.hiigge.base.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ui.widget.compose.CircularProgressIndicator
import com.mibetro.hiigge.base.ui.widget.compose.EmptyView
import com.mibetro.hiigge.base.ui.widget.compose.WeekCalendarPager
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.midrive.base.R as BaseR
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import swiperefresh.FendaNoComposables
import swiperefresh.RefreshState
import theme.textColor

/**
 * Passes no load-more callback, so this page can at most pull to refresh.
 */
@Composable
fun <T> ThirtyDaysDataPage(
    uiState: MutableState<UiState<T>>,
    selectLocalDate: MutableState<LocalDate?>,
    enableDates: List<LocalDate>,
    requestAction: (suspend () -> Result<T>),
    onDateClick: (LocalDate, Boolean) -> Unit,
    onRefresh: (suspend () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Remembered so the range stays fixed across recompositions, even if the page stays open past
    // midnight.
    val nowDate = remember {
        LocalDate.now()
    }
    val thirtyDaysBefore = remember {
        // Minus 29 rather than 30, because the range includes both ends, so the calendar spans
        // exactly 30 days with today included.
        nowDate.minusDays(29)
    }
    WeekCalendarPage(
        uiState,
        requestAction,
        startDate = thirtyDaysBefore,
        endDate = nowDate,
        selectLocalDate,
        enableDates,
        onDateClick = { date, enabled ->
            onDateClick(date, enabled)
        },
        onRefresh = onRefresh, onLoadMore = null, content = content)
}

/**
 * startDate and endDate bound the calendar pager, and the outcome of requestAction decides what
 * shows below it.
 */
@Composable
fun <T> WeekCalendarPage(
    uiState: MutableState<UiState<T>>,
    requestAction: (suspend () -> Result<T>),
    startDate: LocalDate,
    endDate: LocalDate,
    selectLocalDate: MutableState<LocalDate?>,
    enableDates: List<LocalDate>,
    onDateClick: (LocalDate, Boolean) -> Unit,
    onRefresh: (suspend () -> Unit)? = null,
    onLoadMore: (suspend () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Fallback for the title when nothing is selected, kept for as long as the page stays
    // composed.
    val nowDate = remember {
        LocalDate.now()
    }

    // Shared by the first-load effect and the retry button, so both go through the same state
    // transitions.
    suspend fun loadData() {
        // Clearing isSuccess and isError first leaves only the loading branch visible while the
        // request runs.
        uiState.value =
            uiState.value.copy(isLoading = true, isSuccess = null, isError = null)

        val result = requestAction.invoke()
        // getOrThrow cannot throw here because success was just checked, so it only unwraps the
        // value into isSuccess.
        if (result.isSuccess) {
            uiState.value =
                uiState.value.copy(isLoading = false, isSuccess = result.getOrThrow())
        } else {
            // A failure with no message still stores an empty message instead of null, so the
            // error view appears for it too, since that branch only tests for non-null.
            uiState.value =
                uiState.value.copy(
                    isLoading = false,
                    isError = result.exceptionOrNull()?.message ?: ""
                )
        }
    }

    // Keyed on Unit, so it runs once when the page enters composition, and later loads come only
    // from retry.
    LaunchedEffect(key1 = Unit) {
        loadData()
    }
    val selectDate = selectLocalDate.value ?: nowDate
    val isToday =
        CalendarDateUtils.isSameDateTimeStrict(selectDate, nowDate)

    // The short-form date, with a space and the today string appended only when the selected date
    // matches today.
    val title = CalendarDateUtils.formatDateShort(selectDate) + (if (isToday) " ${
        StringUtils.getString(
            BaseR.string.today
        )
    }" else "")

    // Held by the whole page: a retry shows the loading branch, which must not cancel the load it started.
    val scope = rememberCoroutineScope()
    Column {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 11.dp),
            color = MaterialTheme.colorScheme.textColor,
            fontSize = 13.sp
        )

        WeekCalendarPager(
            selectLocalDate,
            startDate = startDate,
            endDate = endDate,
            enableDates,
            onDateClick = { date, enabled: Boolean ->
                if (enabled) {
                    // Disabled dates never change the selection, but the caller is still told of
                    // every click along with its enabled flag.
                    selectLocalDate.value = date
                }
                onDateClick(date, enabled)
            },
        )

        if (uiState.value.isLoading) {
            //如果loading 不能显示错误
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Weights 1 and 2.2 split any spare height so the spinner and label sit above the
                // middle.
                Spacer(modifier = Modifier.weight(1f))
                CircularProgressIndicator()
                Text(
                    text = stringResource(R.string.common_loading),
                    modifier = Modifier.padding(4.dp),
                    color = MaterialTheme.colorScheme.textColor,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.weight(2.2f))
            }
        } else {
            // Remembered only while this branch is shown. After onRefresh returns, the top
            // indicator is set to SUCCESS whatever happened inside it, and refresh and load-more
            // are enabled only when their callbacks are given.
            val state = FendaNoComposables.rememberPullRefreshState()
            //如果不是loading 才显示错误
            FendaNoComposables.PullRefresh(onRefresh = {
                onRefresh?.invoke()
                state.topState = RefreshState.SUCCESS
            }, onLoadMore = onLoadMore, state = state,
                canRefresh = onRefresh != null, canLoadMore = onLoadMore != null
            ) {
                if (uiState.value.isError != null) {
                    EmptyView(
                        modifier = Modifier.padding(top = 83.dp),
                        title = stringResource(id = R.string.common_network_error),
                        imageRes = R.drawable.ic_empty_network,
                        buttonText = stringResource(id = R.string.common_error_retry)
                    ) {
                        // Reruns the whole load, which switches the page to the loading branch
                        // until the request ends.
                        scope.launch {
                            loadData()
                        }
                    }
                } else {
                    // Shown whenever nothing is loading and no error is set, including before the
                    // first load if uiState starts that way.
                    content()
                }
            }

        }
    }
}
