/*
 * Builds the plan list screen. The composable function copies the refresh and load-more outcomes
 * from `UiState` into the pull-refresh header and footer states, and starts auto-scrolling
 * whenever the refresh config changes. It then shows either a `LazyColumn` or an empty view whose
 * title depends on whether the selected date is today. The `LazyColumn`'s content is a
 * `PlanListContent` object that builds one `PlanItemContent` per row.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ui.widget.compose.EmptyView
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.intl.R
import swiperefresh.PullRefreshState
import swiperefresh.RefreshState

/**
 * Implementing `Function1<LazyListScope, Unit>` lets an instance be passed directly as a
 * `LazyColumn` content lambda. `i` is the number of rows to emit.
 */
class PlanListContent(val i: Int, val plans: List<FendaNo>?, val uiState:State<UiState<Any>>,val activity:FendaNoListActivity) :
    Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // This emits indices 0 to `i - 1`, and each row composes a new `PlanItemContent` with the
        // same list and count.
        scope.items(i) {
            PlanItemContent(plans, i, uiState,activity).invoke(this, it)
        }
    }
}

/**
 * The `uiState` success value is expected to hold a `List<FendaNo>`.
 */
@Composable
fun PlanListContent(
    refreshState: PullRefreshState,
    uiState: State<UiState<Any>>,
    listState: LazyListState,
    activity: FendaNoListActivity,
    dateState: State<String>
) {
    // A change of `refreshState.config` cancels the running auto-scroll coroutine and starts a new
    // one.
    LaunchedEffect(refreshState.config) {
        autoScrollCoroutine(refreshState, listState)
    }
    // While loading, the header and footer states are left untouched, so the indicators keep
    // whatever state they already show.
    if (!uiState.value.isLoading) {
        // The header state is recomputed only when `refreshSuccess` changes; null maps to idle.
        // The footer state below is reassigned on every recomposition.
        refreshState.topState = remember(uiState.value.refreshSuccess) {
            when (uiState.value.refreshSuccess) {
                true -> RefreshState.SUCCESS
                false -> RefreshState.ERROR
                null -> RefreshState.IDLE
            }
        }
        refreshState.bottomState = when (uiState.value.loadMoreSuccess) {
            true -> RefreshState.SUCCESS
            false -> RefreshState.ERROR
            null -> RefreshState.IDLE
        }
    }
    // The cast is unchecked. A null list gives a size of 0 and leads to the empty view.
    val list = uiState.value.isSuccess as List<FendaNo>?
    val listTestSize = list?.size ?: 0
    Column(
        modifier = Modifier
            .background(colorResource(R.color.surface))
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (listTestSize > 0) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                content = PlanListContent(listTestSize, list, uiState, activity)
            )
        } else {
            // The title compares `activity.nowDate.toString()` with the selected date string. An
            // exact match shows the "today" empty message, and any other value shows the other-day
            // message.
            EmptyView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 85.dp),
                title = stringResource(
                    id = if (activity.nowDate
                            .toString() == dateState.value
                    ) com.mibetro.hiigge.intl.R.string.today_empty_pet_plan else com.mibetro.hiigge.intl.R.string.anotherday_empty_pet_plan
                ),
                imageRes = com.mibetro.hiigge.intl.R.drawable.ic_empty_pet_plan
            )
        }
    }
}
