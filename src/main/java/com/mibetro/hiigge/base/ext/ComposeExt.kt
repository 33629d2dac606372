/*
 * Composable and modifier helpers for drawing shaped backgrounds, scaling sizes to the screen,
 * spinning a view, observing lifecycle events and overlaying a fading scrollbar on a lazy list.
 * The badge and card helpers both go through backgroundWithClip, which paints the shape and then
 * clips whatever follows to it. The rotation and scrollbar modifiers use composed, so each call
 * site keeps its own remembered animation state. The scrollbar draws after the list content and
 * sizes its thumb from the list's layout info on every frame.
 */
package com.mibetro.hiigge.base.ext

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.utils.AppLog

@Composable
fun Badge(color: Color, size: Dp = 6.dp) {
    // The corner radius is half the size, so the badge is a circle; the default 6.dp gives a 3.dp
    // radius.
    Box(
        Modifier
            .size(size)
            .backgroundWithClip(color, RoundedCornerShape(size.div(2)))
    )
}

@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Safely update the current `onEvent` lambda when a new one is provided
    val eventHandler = rememberUpdatedState(onEvent)
    // If `lifecycleOwner` changes, dispose and reset the effect
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    // Register the lifecycle observer
    DisposableEffect(lifecycleOwner.value) {
        // The lifecycle is captured once per effect, so onDispose removes the observer from the
        // same lifecycle it was added to, even after the owner changes.
        val lifecycle = lifecycleOwner.value.lifecycle
        // Create an observer that triggers our remembered callback
        // for the actual work
        val observer = LifecycleEventObserver { owner, event ->
            eventHandler.value(owner, event)
        }

        lifecycle.addObserver(observer)
        // Without this removal the observer would stay registered after the composable leaves the
        // composition.
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun Modifier.cardBackGround(
    color: Color = MaterialTheme.colorScheme.surfaceVariant,
    cornerRadius: Dp = 20.dp
) = composed {
    // The same radius is used on all four corners.
    backgroundWithClip(color, RoundedCornerShape(cornerRadius))
}

fun Modifier.backgroundWithClip(color: Color, shape: Shape): Modifier {
    // The background is painted in the shape first, then clip applies to the modifiers and content
    // that follow, so children are cut to the same shape.
    return this.background(color = color, shape = shape).clip(shape)
}

/** The same, called with the modifier as its first argument. */
@JvmName("backgroundWithClipOf")
fun backgroundWithClip(modifier: Modifier, color: Color, shape: Shape): Modifier =
    modifier.backgroundWithClip(color, shape)

@Composable
fun designWidth(
    width: Dp
): Dp {
    // A non-positive design width skips scaling and returns the input, which avoids dividing by
    // zero.
    val design_scale = dimensionResource(R.dimen.design_width)
    if(design_scale>0.dp) {
        // The width is scaled by the ratio of screen width to design width; a 360dp screen with a
        // 375dp design turns 100dp into 96dp.
        return (LocalConfiguration.current.screenWidthDp.dp.value * width.value / design_scale.value).dp
    }else{
        return width
    }
}

fun Modifier.rotateAnimate(enable:Boolean = true):Modifier = composed{
    // This goes from 0 to 360 degrees over 1000 ms at a constant rate and restarts, so the spin
    // looks continuous.
    val device_rotate = rememberInfiniteTransition("rotateInfiniteAnimate")
        .animateFloat(initialValue = 0f, targetValue = 360f, animationSpec =
        infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),label = "rotateInfiniteAnimate")

    // The transition keeps running when enable is false; only applying the angle is skipped.
    graphicsLayer {
        //旋转角度 逆时针就是负 顺时针 就是正
        if (enable) {
            // Reading the state inside the graphicsLayer block means each frame only updates the
            // layer and does not recompose.
            rotationZ = device_rotate.value
        }
    }
}


fun Modifier.simpleScrollbar(
    state: LazyListState,
    width: Dp = 2.dp,
    orientation: Orientation = Orientation.Vertical,
    padding: PaddingValues = PaddingValues(horizontal = 4.dp),
    thumbColor: Color = Color.Black.copy(alpha = 0.4f),
    trackColor: Color = Color.Transparent
): Modifier = composed {
    // The bar shows while scrolling, fading in over 50 ms and out over 500 ms.
    val targetAlpha = if (state.isScrollInProgress) 1f else 0f
    val duration = if (state.isScrollInProgress) 50 else 500

    // This holds the item count used for the thumb length, taken once from the first frame that
    // draws the bar.
    var currentItemCount by remember { mutableIntStateOf(0) }

    val alpha by animateFloatAsState(targetValue = targetAlpha, animationSpec = tween(durationMillis = duration), label = "simpleScrollbar")

    val direction = LocalLayoutDirection.current

    val paddingStart = padding.calculateStartPadding(direction)
    val paddingEnd = padding.calculateEndPadding(direction)
    val paddingTop = padding.calculateTopPadding()
    val paddingBottom = padding.calculateBottomPadding()

    drawWithContent {
        drawContent()

        // This is null for an empty list, in which case nothing is drawn.
        val firstVisibleElementIndex = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index
        // Drawing continues after scrolling stops until the fade-out brings alpha to zero.
        val needDrawScrollbar = state.isScrollInProgress || alpha > 0.0f

        // Draw scrollbar if scrolling or if the animation is still running and lazy column has content
        if (needDrawScrollbar && firstVisibleElementIndex != null) {
            // This is the usable length along the scroll axis, with padding removed at both ends.
            val elementHeight = if (orientation == Orientation.Vertical) {
                this.size.height - paddingTop.toPx() - paddingBottom.toPx()
            } else {
                this.size.width - paddingStart.toPx() - paddingEnd.toPx()
            }
            // This is the far edge of the bar across the scroll axis; the bar is drawn width
            // pixels before it.
            val scrollbarOffsetX = if (orientation == Orientation.Vertical) {
                this.size.width - paddingEnd.toPx()
            } else {
                this.size.height - paddingBottom.toPx()
            }

            // draw track if open
            if (trackColor != Color.Transparent) {
                val start = if (orientation == Orientation.Vertical) {
                    Offset(scrollbarOffsetX - width.toPx(), paddingTop.toPx())
                } else {
                    Offset(paddingStart.toPx(), scrollbarOffsetX - width.toPx() )
                }
                val sizeScrollBar = if (orientation == Orientation.Vertical) {
                    Size(width.toPx(), elementHeight)
                } else {
                    AppLog.logWarnTagged("scrollbar ","${elementHeight.toDp()}")
                    Size(elementHeight, width.toPx())
                }
                drawRoundRect(
                    color = trackColor,
                    topLeft = start,
                    size = sizeScrollBar,
                    cornerRadius = CornerRadius(3.dp.toPx(), 3.dp.toPx()),
                    alpha = alpha
                )
            }

            // draw scrollbar
            // currentItemCount 相对静止的获取下items的未遭遇过滤之前的数量用来计算滚动条长度
            if (currentItemCount == 0) {
                // The count is set only while it is zero, so later changes in how many items are
                // visible do not resize the thumb.
                currentItemCount = state.layoutInfo.visibleItemsInfo.size
            }

            // For example, 400px of length and 20 items give 20px per item; a first visible index
            // of 5 puts the thumb 100px in, and 8 counted items make it 160px long.
            val singleItemHeight = elementHeight / state.layoutInfo.totalItemsCount
            val offsetItem = singleItemHeight * firstVisibleElementIndex
            val scrollHeight = singleItemHeight * currentItemCount
            val start = if (orientation == Orientation.Vertical) {
                Offset(scrollbarOffsetX - width.toPx(), paddingTop.toPx() + offsetItem)
            } else {
                Offset(paddingStart.toPx() + offsetItem, scrollbarOffsetX - width.toPx())
            }
            val sizeScrollBar = if (orientation == Orientation.Vertical) {
                Size(width.toPx(), scrollHeight)
            } else {
                Size(scrollHeight, width.toPx())
            }
            // The thumb uses the same animated alpha as the track, so both fade together.
            drawRoundRect(
                color = thumbColor,
                topLeft = start,
                size = sizeScrollBar,
                cornerRadius = CornerRadius(3.dp.toPx(), 3.dp.toPx()),
                alpha = alpha
            )
        }
    }
}
