package ui.wheelpicker

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.mibetro.hiigge.base.ui.widget.compose.wheelpicker.SnapperFlingBehavior
import datepicker.DatePickerDefaults
import datepicker.SnapperSpecs
import datepicker.createSnapperFlingBehavior

@Composable
internal fun rememberLazyListSnapperLayoutInfo(
    lazyListState: LazyListState,
    content: @Composable () -> Unit = DatePickerDefaults.content,
): SnapperLayoutInfo {
    // Keyed on both arguments, so a new list state or content lambda builds a new
    // SnapperLayoutInfo; otherwise the same one survives recomposition.
    return remember(lazyListState, content) { SnapperLayoutInfo(lazyListState, content) }
}

/**
 * The default decaySpec comes from rememberSplineBasedDecay, which reads the current density, so
 * it is resolved inside composition.
 */
@Composable
internal fun rememberSnapperFlingBehavior(
    lazyListState: LazyListState,
    content: @Composable () -> Unit = DatePickerDefaults.content,
    decaySpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
    animationSpec: AnimationSpec<Float> = SnapperSpecs.animationSpec,
    snapIndex: (LazyListLayoutInfo, Int, Float) -> Int = SnapperSpecs.snapIndex,
): SnapperFlingBehavior {
    val snapperLayoutInfo = rememberLazyListSnapperLayoutInfo(lazyListState, content)
    return createSnapperFlingBehavior(snapperLayoutInfo, decaySpec, animationSpec, snapIndex)
}
