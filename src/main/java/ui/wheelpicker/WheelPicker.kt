package ui.wheelpicker

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * A vertical wheel of [count] rows, [visibleCount] of them shown, that snaps a row to its centre.
 * The centred row is the selected one; when scrolling stops, [onIndexChanged] gets it and may
 * answer another index to scroll to (one out of bounds, say). [content] draws row `index`, given
 * the row count, the visible count, the selected index and a setter for the x offset at which the
 * selector's unit label is drawn.
 */
@Composable
fun WheelPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    count: Int,
    visibleCount: Int,
    itemSize: DpSize = DpSize(128.dp, 128.dp),
    enabled: Boolean = true,
    selectorProperties: WheelPickerStyle = WheelPickerDefaults.selectorProperties(),
    onIndexChanged: (Int) -> Int? = { null },
    content: @Composable LazyItemScope.(index: Int, count: Int, visibleCount: Int, selectedIndex: Int, labelOffset: (Float) -> Unit) -> Unit,
) {
    val listState = rememberLazyListState(startIndex)
    val rowHeight = itemSize.height / visibleCount
    val rowHeightPx = with(LocalDensity.current) { rowHeight.toPx() }
    val selectedIndex by remember(listState, rowHeightPx) {
        derivedStateOf {
            val next = if (listState.firstVisibleItemScrollOffset > rowHeightPx / 2) 1 else 0
            (listState.firstVisibleItemIndex + next).coerceIn(0, (count - 1).coerceAtLeast(0))
        }
    }
    LaunchedEffect(listState.isScrollInProgress, count) {
        if (!listState.isScrollInProgress && count > 0) {
            val target = onIndexChanged(selectedIndex)
            if (target != null && target != selectedIndex) listState.scrollToItem(target)
        }
    }
    val labelOffset = remember { mutableFloatStateOf(0f) }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (selectorProperties.enabled().value) {
            Box(
                Modifier
                    .size(itemSize.width, rowHeight)
                    .border(selectorProperties.border().value, selectorProperties.shape().value)
                    .background(selectorProperties.color().value.copy(alpha = 0.1f), selectorProperties.shape().value)
            )
        }
        LazyColumn(
            modifier = Modifier.size(itemSize.width, itemSize.height),
            state = listState,
            contentPadding = PaddingValues(vertical = rowHeight * ((visibleCount - 1) / 2)),
            flingBehavior = rememberSnapFlingBehavior(listState),
            userScrollEnabled = enabled,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            items(count) { index ->
                Box(Modifier.size(itemSize.width, rowHeight), contentAlignment = Alignment.Center) {
                    content(index, count, visibleCount, selectedIndex) { labelOffset.floatValue = it }
                }
            }
        }
        val unit = selectorProperties.text().value
        if (unit.isNotEmpty()) {
            Text(
                text = unit,
                modifier = Modifier.offset { IntOffset((labelOffset.floatValue - itemSize.width.toPx() / 2).roundToInt(), 0) },
                color = selectorProperties.color().value,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
