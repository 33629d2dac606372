package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.foundation.lazy.LazyListState
import swiperefresh.PullRefreshState

internal suspend fun autoScrollCoroutine(state: PullRefreshState, listState: LazyListState) {
    // Advance the list by one item only while pulling up, not down
    if (state.isPullingUp && !state.isPullingDown) {
        // Each call moves by one item; for example, first visible index 3 animates to 4.
        listState.animateScrollToItem(listState.firstVisibleItemIndex + 1)
    }
}
