/*
 * A vertical wheel picker built on a LazyColumn with snapper fling behaviour, where each row is
 * tilted around the X axis according to its distance from the snap position and an optional label
 * is drawn near the centre. When scrolling stops, a LaunchedEffect works out which index to settle
 * on and gives the caller's indexOverride a chance to jump elsewhere with scrollToItem. Every
 * row's content lambda receives its own index, its snap distance, the scroll direction and the
 * currently snapped index. The private helpers read the same LazyListState and SnapperLayoutInfo
 * to produce those values.
 */
@file:OptIn(ExperimentalSnapperApi::class)

package fendano.wheelpicker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapperLayoutInfo
import ui.wheelpicker.WheelPickerDefaults
import ui.wheelpicker.WheelPickerStyle
import ui.wheelpicker.rememberLazyListSnapperLayoutInfo
import ui.wheelpicker.rememberSnapperFlingBehavior

@Composable
fun WheelPicker(
    modifier: Modifier = Modifier,
    initialIndex: Int = 0,
    itemCount: Int,
    visibleItemsCount: Int,
    size: DpSize = DpSize(128.dp, 128.dp),
    userScrollEnabled: Boolean = true,
    textSource: WheelPickerStyle = WheelPickerDefaults.selectorProperties(),
    indexOverride: (Int) -> Int? = { null },
    content: @Composable LazyItemScope.(index: Int, snapOffset: Int, scrollingUp: Boolean, selectedIndex: Int, labelOffset: (Float) -> Unit) -> Unit
) {
    val listState = rememberLazyListState(initialIndex)
    val snapperInfo = rememberLazyListSnapperLayoutInfo(listState)
    val isScrolling = listState.isScrollInProgress
    val configuration = LocalConfiguration.current
    // Keyed on isScrolling and itemCount, so it reruns whenever a scroll starts or ends or the
    // count changes, but only acts once scrolling has stopped. If no item is current it uses
    // initialIndex, and a null from indexOverride leaves the list where it is.
    LaunchedEffect(isScrolling, itemCount) {
        if (!isScrolling) {
            val nextIndex = computeNextIndex(snapperInfo, itemCount)
            val indexOrOverride =
                indexOverride(nextIndex ?: initialIndex)
            if (indexOrOverride != null) {
                listState.scrollToItem(indexOrOverride)
            }
        }
    }
    val selectedOffset: MutableState<Float> = remember {
        mutableStateOf(0f)
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        val label = textSource.text().value
        if (label != null && !label.isBlank()) {
            // The label box is one row tall for visibleItemsCount - 2 rows, e.g. a 128dp height
            // with 5 visible items gives 128 / 3 ≈ 42.7dp.
            Box(
                modifier = Modifier.size(size.width, size.height / (visibleItemsCount - 2)),
                contentAlignment = Alignment.TopStart,
            ) {
                // The start padding is the screen width divided by 2.5, so on a 400dp screen the
                // label starts 160dp in.
                Text(
                    text = label ?: "",
                    modifier = Modifier.padding(
                        start = (configuration.screenWidthDp.dp / 2.5f) + 0.dp,
                        bottom = 0.dp
                    ),
                    color = MaterialTheme.colorScheme.primary,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        val scrollBehavior = rememberSnapperFlingBehavior(listState)
        // The vertical padding is one row height times (visibleItemsCount - 1) / 2 with integer
        // division, e.g. 128dp and 5 items give 25.6dp × 2 = 51.2dp. This lets the first and last
        // items reach the middle slot; with 4 items the multiplier is only 1.
        LazyColumn(
            modifier = Modifier
                .height(size.height)
                .width(size.width),
            state = listState,
            contentPadding = PaddingValues(
                horizontal = 0.dp,
                vertical = (size.height / visibleItemsCount) * ((visibleItemsCount - 1) / 2)
            ),
            flingBehavior = scrollBehavior,
            userScrollEnabled = userScrollEnabled,
        ) {
            items(itemCount) { itemIndex ->
                val angle = calculateAnimatedRotationX(
                    listState,
                    snapperInfo,
                    itemIndex,
                    visibleItemsCount
                )
                val offset = snapperInfo.distanceToIndexSnap(itemIndex)

                Box(
                    modifier = Modifier
                        .height(size.height / visibleItemsCount)
                        .width(size.width)
                        .graphicsLayer {
                            // rotationX is left untouched when the angle is NaN, which happens
                            // when offset and item height are both 0, for example before the
                            // viewport has been measured.
                            if (!angle.isNaN()) {
                                rotationX = angle
                            }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    val scrollingUp = isScrollingUp(listState)
                    // This is the index that is snapped right now, shared by every row, and it
                    // falls back to 0 while no item is current.
                    val index = snapperInfo.currentItem?.index ?: 0
                    // The final argument lets row content report a float, which is stored in
                    // selectedOffset.
                    content(
                        this@items,
                        itemIndex,
                        offset,
                        scrollingUp,
                        index,
                        { offset -> selectedOffset.value = offset },
                    )

                }
            }
        }
    }
}

@Composable
private fun calculateAnimatedRotationX(
    listState: LazyListState,
    snapperState: SnapperLayoutInfo,
    index: Int,
    visibleItemsCount: Int
): Float {
    val offset = snapperState.distanceToIndexSnap(index)
    // Because the derivedStateOf is remembered once, layoutInfo is read through state without
    // being re-created on each recomposition.
    val layoutInfo = remember { derivedStateOf { listState.layoutInfo } }
    val itemSize = layoutInfo.value.viewportSize.height / visibleItemsCount.toFloat()
    // Each full row of distance from the snap point tilts the item by -20 degrees. For example, a
    // 500px viewport with 5 rows gives 100px per row, so an offset of 50px gives -10 degrees.
    return -20f * (offset / itemSize)
}

// Moves on to the following item while the current one is not fully snapped.
private fun computeNextIndex(snapperState: SnapperLayoutInfo, itemCount: Int): Int? {
    val visibleItemIndex = snapperState.currentItem?.index
    val visibleItem = snapperState.currentItem
    // With current index 3 at offset -12 and itemCount 10, this returns 4. The last item, 9, stays
    // at 9 even when it is off by some offset, and a null currentItem yields null.
    val nextIndex = if ((visibleItem == null || visibleItem.offset != 0) &&
        visibleItemIndex != null && visibleItemIndex < itemCount - 1
    ) {
        visibleItemIndex + 1
    } else {
        visibleItemIndex
    }
    return nextIndex
}

@Composable
private fun isScrollingUp(listState: LazyListState): Boolean {
    // The previous first-visible index and offset are kept per listState, and each row calling
    // this holds its own copy.
    var previousIndex by remember(listState) {
        mutableStateOf(listState.firstVisibleItemIndex)
    }
    var previousScrollOffset by remember(listState) {
        mutableStateOf(listState.firstVisibleItemScrollOffset)
    }
    return remember(listState) {
        derivedStateOf {
            // A changed index decides the direction by itself. Otherwise a scroll offset that did
            // not grow counts as scrolling up, so no movement at all returns true.
            if (previousIndex != listState.firstVisibleItemIndex) {
                previousIndex > listState.firstVisibleItemIndex
            } else {
                previousScrollOffset >= listState.firstVisibleItemScrollOffset
            }.also {
                // The baseline is updated inside the derivation, so each new evaluation is
                // compared with the last values that were read rather than the initial ones.
                previousIndex = listState.firstVisibleItemIndex
                previousScrollOffset = listState.firstVisibleItemScrollOffset
            }
        }
    }.value
}
