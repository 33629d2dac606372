/*
 * Snapshot of a screen's loading, refresh, load-more, result and error state, covariant in the
 * result type.
 */
package com.mibetro.hiigge.base.data.model

/**
 * Only isNoMoreData is a var, so it can change after construction.
 */
data class UiState<out T>(
    val isLoading: Boolean = false, // 是否加载中
    val isRefresh: Boolean = false, // 是否刷新中
    val isLoadMore: Boolean = false, // 是否加载更多中
    val refreshSuccess: Boolean? = null, // 刷新是否成功
    val loadMoreSuccess: Boolean? = null, // 加载更多是否成功
    val isSuccess: T? = null, // 加载成功
    val isError: String? = null, // 加载错误
    var isNoMoreData: Boolean = false
)
