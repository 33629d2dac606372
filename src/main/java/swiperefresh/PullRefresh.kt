package swiperefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun rememberPullRefreshState(): PullRefreshState = remember { PullRefreshState() }

/**
 * Content that a pull past its top refreshes (onPullDown) and a pull past its bottom loads more
 * (onPullUp). The caller ends a refresh or a load by setting the state's topState or bottomState to
 * SUCCESS or ERROR; the content then slides back and both states return to IDLE.
 */
@Composable
fun PullRefresh(
    modifier: Modifier = Modifier,
    pullRefreshState: PullRefreshState,
    onPullDown: () -> Unit,
    onPullUp: () -> Unit,
    isPullDownEnabled: Boolean = true,
    isPullUpEnabled: Boolean = true,
    triggerOffset: Dp = 60.dp,
    content: @Composable () -> Unit,
) {
    val state = pullRefreshState
    val pullDown = rememberUpdatedState(onPullDown)
    val pullUp = rememberUpdatedState(onPullUp)
    // A zero limit turns that direction off (see PullRefreshConnection).
    val connection = remember(state, isPullDownEnabled, isPullUpEnabled, triggerOffset) {
        PullRefreshConnection(state, if (isPullDownEnabled) triggerOffset else 0.dp, if (isPullUpEnabled) triggerOffset else 0.dp)
    }
    LaunchedEffect(state) {
        state.offsetFlow.collect { delta -> if (delta != 0f) state.snapOffsetTo(state.offset.value + delta).also { state.setOffset(0f) } }
    }
    LaunchedEffect(state) {
        snapshotFlow { state.topState to state.bottomState }.collect { (top, bottom) ->
            when {
                top == RefreshState.REFRESHING -> pullDown.value()
                bottom == RefreshState.REFRESHING -> pullUp.value()
                top == RefreshState.SUCCESS || top == RefreshState.ERROR ||
                    bottom == RefreshState.SUCCESS || bottom == RefreshState.ERROR -> {
                    state.animateOffsetTo(0f)
                    state.topState = RefreshState.IDLE
                    state.bottomState = RefreshState.IDLE
                }
            }
        }
    }
    Box(modifier.nestedScroll(connection).offset(y = state.offset)) {
        content()
    }
}
