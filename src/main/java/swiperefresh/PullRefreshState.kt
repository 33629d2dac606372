package swiperefresh

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * setOffset writes only offsetFlow and never moves offset, which changes only through
 * animateOffsetTo and snapOffsetTo.
 */
class PullRefreshState {
    private val mutatorMutex = MutatorMutex()
    private val offsetAnimatable: Animatable<Dp, AnimationVector1D> =
        Animatable(0.dp, Dp.VectorConverter)
    private val offsetFlowState = MutableSharedFlow<Float>(replay = 1, extraBufferCapacity = Channel.UNLIMITED)

    // top
    var topState by mutableStateOf(RefreshState.IDLE)

    // bottom
    var bottomState by mutableStateOf(RefreshState.IDLE)

    /**
     * isRefreshing stays true while config.finishing is false. An animation landing on exactly
     * 0.dp sets it back to true.
     */
    var config by mutableStateOf(SwipeRefreshAnimateState(true, true))

    /** Get the offset value. */
    val offset: Dp
        get() = offsetAnimatable.value

    val offsetFlow: Flow<Float>
        get() {
            return offsetFlowState
        }

    val isPullingDown: Boolean by derivedStateOf { offset > 0.dp }

    val isPullingUp: Boolean by derivedStateOf { offset < 0.dp }

    /** Whether the swipe-to-refresh action is currently in progress. */
    val isRefreshing: Boolean
        get() = topState == RefreshState.REFRESHING || bottomState == RefreshState.REFRESHING||!config.finishing

    /** Animate the offset to [to], with an animation. */
    suspend fun animateOffsetTo(to: Float) {
        // A call at default priority cancels a running animateOffsetTo, but is itself cancelled
        // while a UserInput snap holds the mutex.
        mutatorMutex.mutate {
            offsetAnimatable.animateTo(to.dp, animationSpec = tween(300), block = {
                if (value == 0.dp && !config.finishing) {
                    config = config.copy(true, config.refresh)
                }
            })
        }
    }

    /** Immediately snap the offset to [to]. Cancels any on-going animations. */
    suspend fun snapOffsetTo(to: Float) {
        mutatorMutex.mutate(MutatePriority.UserInput) { offsetAnimatable.snapTo(to.dp) }
    }

    fun setOffset(y: Float) {
        // A SharedFlow emits every value, so two equal deltas in a row are both delivered.
        offsetFlowState.tryEmit(y)
    }
}
