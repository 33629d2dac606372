/*
 * Turns nested-scroll drags and flings into pull-to-refresh at both the top and bottom of a
 * scrollable child. During a drag, each delta that is used is halved and emitted through
 * state.setOffset. The tip state updates as the offset crosses triggerOffset or -maxOffset. On
 * release, the offset decides whether to enter REFRESHING at the top or bottom, or to animate back
 * to zero.
 */
package swiperefresh

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.utils.AppLog

internal class PullRefreshConnection(
    private val state: PullRefreshState,
    private val triggerOffset: Dp,
    private val maxOffset: Dp
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return if (source == NestedScrollSource.Drag && !state.isRefreshing) {
            if (!state.isPullingDown && !state.isPullingUp) {
                Offset.Zero
            } else if (state.isPullingDown) {

                // The comparison is strict, so an offset of exactly triggerOffset still shows
                // TIPS_DOWN.
                state.topState = if (state.offset > triggerOffset) {
                    RefreshState.TIPS_RELEASE
                } else {
                    RefreshState.TIPS_DOWN
                }
                // Only an upward drag, which shrinks the pull, is handled here: a -20 delta emits
                // -10, and all -20 is consumed so the child does not scroll.
                if (available.y < 0f) {
                    state.setOffset(available.y / 2)
                    Offset(0f, available.y)
                } else {
                    Offset.Zero
                }

            } else if (state.isPullingUp) {


                // With maxOffset 60.dp, an offset of -70.dp gives TIPS_RELEASE and -50.dp gives
                // TIPS_DOWN.
                state.bottomState = if (state.offset < -maxOffset.value.dp) {
                    RefreshState.TIPS_RELEASE
                } else {
                    RefreshState.TIPS_DOWN
                }
                if (available.y > 0f) {
                    state.setOffset(available.y / 2)
                    Offset(0f, available.y)
                } else {
                    Offset.Zero
                }
            } else {
                Offset.Zero
            }
        } else if (state.isRefreshing) {
            // When Refreshing, consume all pre-scroll
            Offset(0f, available.y)
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return if (source == NestedScrollSource.Drag && !state.isRefreshing) {
            AppLog.logInfoTagged("onPostScroll","available.y == ${available.y} , consumed.y == ${consumed.y}")
            if (available.y == 0f) {
                // nothing to consume
                Offset.Zero
            } else {
                // A zero triggerOffset or maxOffset turns off pulling in that direction, because
                // no delta is emitted for it.
                if (triggerOffset != 0.dp && available.y > 0f) {
                    state.setOffset(available.y / 2)
                }
                if (maxOffset != 0.dp && available.y < 0f) {
                    state.setOffset(available.y / 2)
                }
                // Make all post-scroll diff available
                Offset(0f, available.y)
            }
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (state.isRefreshing) {
            return super.onPreFling(available)
        }
        // With triggerOffset 80.dp and maxOffset 60.dp: 95.dp animates to 80.dp and starts the top
        // refresh, -70.dp animates to -60.dp and starts the bottom one, and -30.dp returns to
        // zero.
        if (state.offset <= triggerOffset) {
            if (state.offset < -maxOffset.value.dp) {
                // trigger refresh
                state.animateOffsetTo(-maxOffset.value)
                state.bottomState = RefreshState.REFRESHING
            } else {
                if (state.offset == 0.dp) {
                    // already at rest, nothing to animate back
                    return super.onPreFling(available)
                }
                // cancel refresh
                state.animateOffsetTo(0f)
            }
        } else {
            state.animateOffsetTo(triggerOffset.value)
            state.topState = RefreshState.REFRESHING
        }
        // Consuming the whole velocity stops the child from flinging while the indicator animates,
        // unlike the at-rest return above.
        return Velocity(available.x, available.y)
    }

}
