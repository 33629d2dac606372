/*
 * Lays out a full-size lazy column whose content comes from FendaNoListContent. Before that, it
 * maps the current UiState onto the pull-refresh top and bottom indicator states. The first
 * overload also starts an auto-scroll coroutine tied to the refresh config. The second overload
 * only calls the activity's layout, passing a lambda that finishes the activity.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.local.FendaNo
import swiperefresh.PullRefreshState
import swiperefresh.RefreshState

@Composable
fun FendaNoFinishedContent(
    pullState: PullRefreshState,
    uiState: State<UiState<Any>>,
    countState: State<Int>,
    listState: LazyListState,
    planIndex: Int,
    fontFamily: FontFamily,
    list: MutableList<FendaNo>?,
    onPlanIdClick: (FendaNo) -> Unit
) {
    // Changing pullState.config cancels the running AutoScrollToNextItem and starts a new one. It
    // receives the effect's coroutine scope as this.
    LaunchedEffect(pullState.config) {
        AutoScrollToNextItem(
            pullState,
            listState
        ).invoke(this)
    }
    val state = uiState.value
    // While loading, both indicator states keep their previous values.
    if (state.isLoading.not()) {
        // The remember keyed on refreshSuccess recomputes the top state only when that flag
        // changes. true gives SUCCESS, false gives ERROR and null gives IDLE.
        pullState.topState = (
            remember(state.refreshSuccess) {
                when (state.refreshSuccess) {
                    true -> RefreshState.SUCCESS
                    false -> RefreshState.ERROR
                    else -> RefreshState.IDLE
                }
            }
        )
        // The bottom state has no remember, so it is mapped again on every recomposition that is
        // not loading.
        pullState.bottomState = (
            when (state.loadMoreSuccess) {
                true -> RefreshState.SUCCESS
                false -> RefreshState.ERROR
                else -> RefreshState.IDLE
            }
        )
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        FendaNoListContent(
            planIndex = planIndex,
            fontFamily = fontFamily,
            uiState = uiState,
            countState = countState,
            list = list,
            onPlanIdClick = onPlanIdClick
        )
    }
}

@Composable
fun FendaNoFinishedContent(activity: CompleteFendaNoListActivity) {

    activity.FendaNoFinishedLayout { activity.finish() }

}
