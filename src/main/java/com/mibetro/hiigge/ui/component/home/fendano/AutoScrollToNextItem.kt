/*
 * Animates a lazy list forward by one item, but only while the pull-refresh config has refresh
 * enabled and no refresh is running.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import swiperefresh.PullRefreshState

class AutoScrollToNextItem(
    val state: PullRefreshState,
    val listState: LazyListState,
) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        if (state.config.refresh && !state.isRefreshing) {
            // 使用 animateScrollToItem 实现自动滑动到下一个 item
            val nextIndex = listState.firstVisibleItemIndex + 1
            listState.animateScrollToItem(nextIndex)
        }
    }
}
