package swiperefresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * The pull-to-refresh layouts by the names the album and calendar pages call them: both stand on
 * [swiperefresh.PullRefresh] and its [PullRefreshState].
 */
object FendaNoComposables {

    @Composable
    fun rememberPullRefreshState(): PullRefreshState = swiperefresh.rememberPullRefreshState()

    /**
     * A pull down runs onRefresh and a pull up onLoadMore, each only where it is enabled; both
     * suspend and run on the layout's scope.
     */
    @Composable
    fun PullRefresh(
        onRefresh: suspend () -> Unit,
        onLoadMore: (suspend () -> Unit)?,
        state: PullRefreshState,
        canRefresh: Boolean,
        canLoadMore: Boolean,
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit,
    ) {
        val scope = rememberCoroutineScope()
        swiperefresh.PullRefresh(
            modifier = modifier,
            pullRefreshState = state,
            onPullDown = { scope.launch { onRefresh() } },
            onPullUp = { scope.launch { onLoadMore?.invoke() } },
            isPullDownEnabled = canRefresh,
            isPullUpEnabled = canLoadMore && onLoadMore != null,
            content = content,
        )
    }

    /**
     * As [PullRefresh], with a suspending load-more run on the layout's scope; refresh and
     * loadMore switch each direction on.
     */
    @Composable
    fun RefreshLayout(
        onRefresh: () -> Unit,
        onLoadMore: suspend () -> Unit,
        pullRefreshState: PullRefreshState,
        refresh: Boolean,
        loadMore: Boolean,
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit,
    ) {
        val scope = rememberCoroutineScope()
        swiperefresh.PullRefresh(
            modifier = modifier,
            pullRefreshState = pullRefreshState,
            onPullDown = onRefresh,
            onPullUp = { scope.launch { onLoadMore() } },
            isPullDownEnabled = refresh,
            isPullUpEnabled = loadMore,
            content = content,
        )
    }
}
