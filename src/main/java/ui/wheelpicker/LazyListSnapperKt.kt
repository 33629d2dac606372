/*
 * Builds Snapper fling behaviour for a LazyList so that flings settle on an item.
 * rememberSnapperFlingBehavior first gets a remembered LazyListSnapperLayoutInfo built from the
 * list state and the snap-offset function. It then passes that layout info, together with the
 * decay spec, spring spec and index-choice function, to the library factory. That factory is
 * imported as createSnapperFlingBehavior so the call does not resolve to this file's function of
 * the same name.
 */
@file:OptIn(ExperimentalSnapperApi::class)

package ui.wheelpicker

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.LazyListSnapperLayoutInfo
import dev.chrisbanes.snapper.SnapOffsets
import dev.chrisbanes.snapper.SnapperFlingBehavior
import dev.chrisbanes.snapper.SnapperFlingBehaviorDefaults
import dev.chrisbanes.snapper.SnapperLayoutInfo
import dev.chrisbanes.snapper.SnapperLayoutItemInfo
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior as createSnapperFlingBehavior

@Composable
internal fun rememberLazyListSnapperLayoutInfo(
    lazyListState: LazyListState,
    content: (SnapperLayoutInfo, SnapperLayoutItemInfo) -> Int = SnapOffsets.Center,
): SnapperLayoutInfo {
    // Keyed on both arguments, so a new content lambda instance on each recomposition would
    // rebuild the layout info. The default SnapOffsets.Center aligns item centres.
    return remember(lazyListState, content) { LazyListSnapperLayoutInfo(lazyListState, content) }
}

@Composable
internal fun rememberSnapperFlingBehavior(
    lazyListState: LazyListState,
    content: (SnapperLayoutInfo, SnapperLayoutItemInfo) -> Int = SnapOffsets.Center,
    decaySpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
    animationSpec: AnimationSpec<Float> = SnapperFlingBehaviorDefaults.SpringAnimationSpec,
    snapIndex: (SnapperLayoutInfo, Int, Int) -> Int = SnapperFlingBehaviorDefaults.SnapIndex,
): SnapperFlingBehavior {
    val snapperLayoutInfo = rememberLazyListSnapperLayoutInfo(lazyListState, content)
    return createSnapperFlingBehavior(snapperLayoutInfo, decaySpec, animationSpec, snapIndex)
}
