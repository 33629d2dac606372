/*
 * Renders a card that lists a day's drink events. It shows at most 30 at first and lets the user
 * expand, collapse, or page in more records through a loader the caller supplies. Two snapshot
 * lists hold the data: totalRecord keeps every record received so far, and tempRecord keeps what
 * is displayed. Both lists are rebuilt whenever a new drinkRecord instance arrives. The footer
 * switches between a collapse control and a load-more control, depending on whether all known
 * records are shown and whether more pages remain.
 */
package drainage.widget

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.NetworkUtils2
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.widget.compose.EmptyView
import com.mibetro.hiigge.base.ui.widget.compose.LazyLineColumn
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.dispenser.data.model.DailyDrinkRecord
import com.mibetro.hiigge.dispenser.data.model.DailyDrinkRecordItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.actionTextColor
import theme.titleTextColor

/**
 * onLoadMore receives the last record currently held and returns the next page, or null. Passing a
 * title turns the header from a navigation link into a plain heading.
 */
@Composable
fun DrinkRecordCard(
    drinkRecord: DailyDrinkRecord,
    modifier: Modifier = Modifier,
    deviceId: String? = null,
    title: String? = null,
    onCollapse: (() -> Unit)? = null,
    onLoadMore: suspend (DailyDrinkRecordItem) -> DailyDrinkRecord?
) {

    // Holds the displayed rows, seeded with at most the first 30 records. Because it is keyed on
    // drinkRecord, a new record object discards any expansion or loaded pages.
    val tempRecord =
        remember(drinkRecord) {
            val temp =
                if (drinkRecord.drinkWaterDataList.size > 30) drinkRecord.drinkWaterDataList.subList(0, 30) else drinkRecord.drinkWaterDataList

            temp.toMutableStateList()
        }
    // Holds the full list. Pages returned by onLoadMore are appended here, so it can grow beyond
    // the original drinkRecord.
    val totalRecord = remember(drinkRecord) {
        drinkRecord.drinkWaterDataList.toMutableStateList()
    }
    // true once no further page can be loaded (a page holds 100 records)
    val needFetchMore = remember(totalRecord) {
        // With 30 records, 30 % 100 is 30, so this starts true and no fetch is offered. With
        // exactly 100 records, it starts false and another page may exist.
        mutableStateOf(totalRecord.size % 100 != 0)
    }

    Column(
        modifier = modifier
            .cardBackGround()
            .padding(start = 20.dp, end = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 20.dp)
                .clickableWithIndication {
                    // Navigation to the full list happens only when the card uses its default
                    // title. With a custom title the header is inert and has no arrow.
                    if (title == null) {
                        val bundle = Bundle()
                        bundle.putString("device_id", deviceId)
                        RouteNavigator.navigateToCommonBase(
                            path = "/pi3505/daily_drink_record",
                            bundle = bundle
                        )
                    }

                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title ?: stringResource(id = com.mibetro.hiigge.pi3505.R.string.today_record),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.titleTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500
            )
            if (title == null) {
                image(resId = com.mibetro.hiigge.base.R.drawable.base_ic_list_arrow, modifier = Modifier.padding(start = 10.dp))
            }

        }
        // An empty initial list goes straight to the empty state, so no load-more is offered.
        if (totalRecord.isNotEmpty()) {
            LazyLineColumn(items = tempRecord, itemContent = DrinkRecordItem)
            // Trace with 45 records: 30 are shown, so the more button appears. A click shows all
            // 45, which makes this true, and the collapse control appears because 45 > 30. With
            // exactly 30 records and no further pages, neither control is drawn.
            if (tempRecord.size >= totalRecord.size && needFetchMore.value) {
                if (totalRecord.size > 30) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 28.dp)
                            .clickableWithIndication {
                                // Collapsing takes the first 30 from totalRecord, which may
                                // include appended pages, and then notifies the caller.
                                tempRecord.clear()
                                tempRecord.addAll(totalRecord.subList(0, 30))
                                onCollapse?.invoke()
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.common_check_hide),
                            modifier = Modifier.padding(end = 4.dp),
                            color = MaterialTheme.colorScheme.actionTextColor,
                            fontSize = 13.sp
                        )
                        image(resId = R.drawable.ic_common_hide_more)
                    }
                }

            } else {
                val scope = rememberCoroutineScope()
                val isLoading = remember { mutableStateOf(false) }
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 28.dp)
                        .clickableWithIndication {
                            // Ignores taps while a page request is in flight, so the same cursor
                            // is not fetched twice.
                            if (isLoading.value) return@clickableWithIndication

                            // When some known records are still hidden, the first tap only reveals
                            // them. A network fetch happens only once everything held is on
                            // screen.
                            if (tempRecord.size < totalRecord.size) {
                                tempRecord.clear()
                                tempRecord.addAll(totalRecord)
                            } else {
                                scope.launch(Dispatchers.IO) {
                                    isLoading.value = true
                                    // The last record held acts as the paging cursor for the next
                                    // request.
                                    val lastRecord = totalRecord.last()
                                    val data = onLoadMore(lastRecord)
                                    if (data == null || data.drinkWaterDataList.isEmpty()) {
                                        // A null or empty response ends paging, which switches the
                                        // footer to the collapse branch.
                                        needFetchMore.value = true
                                    } else {
                                        // New records go into both lists, so they appear
                                        // immediately without another expand step.
                                        totalRecord.addAll(data.drinkWaterDataList)
                                        tempRecord.addAll(data.drinkWaterDataList)
                                        // A page shorter than 100 is treated as the last one. A
                                        // full page of 100 keeps the more button available.
                                        if (data.drinkWaterDataList.size < 100)
                                            needFetchMore.value = true
                                    }
                                    isLoading.value = false
                                }
                            }
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.common_check_more),
                        modifier = Modifier.padding(end = 4.dp),
                        color = MaterialTheme.colorScheme.actionTextColor,
                        fontSize = 13.sp
                    )
                    image(resId = R.drawable.ic_common_load_more)
                }

            }
        } else {
            // Network state is read during composition. It picks between the empty-list message
            // and the request-error message, and changes only on recomposition.
            val isNetworkAvailable = NetworkUtils2.isNetworkAvailable()
            val imageRes = if (isNetworkAvailable) R.drawable.ic_empty_list else R.drawable.ic_empty_common_error
            val emptyText = if (isNetworkAvailable) stringResource(R.string.list_empty_record) else stringResource(R.string.request_error)
            EmptyView(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 40.dp), title = emptyText, imageRes = imageRes, buttonCentered = false
            )
        }

    }
}

/**
 * One drink event of the day's list: the time of day it started and how long the pet drank.
 */
val DrinkRecordItem: @Composable (Int, DailyDrinkRecordItem) -> Unit = { _, item ->
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = CalendarDateUtils.formatHourMinute(item.eventTs / 1000),
            color = titleTextColor(MaterialTheme.colorScheme),
            fontSize = 14.sp
        )
        // The drink duration is passed as the format argument of the localized duration string.
        Text(
            text = stringResource(com.mibetro.hiigge.intl.R.string.drink_record_duration, item.drinkDuration),
            color = titleTextColor(MaterialTheme.colorScheme),
            fontSize = 14.sp
        )
    }
}
