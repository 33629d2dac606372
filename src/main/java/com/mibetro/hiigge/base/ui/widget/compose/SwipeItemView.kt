/*
 * Renders a list item whose foreground content slides sideways over action panels beneath it,
 * exposing a panel at the end edge, the start edge or both depending on side. Pixel anchors built
 * from the panel widths go into one remembered AnchoredDraggableState. That state moves the
 * foreground through its offset and reports each accepted target through onSettled. An effect
 * pushes isOpen into the same state, so the caller can open or close the item as well as the
 * user's drag.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.ext.backgroundWithClip
import kotlin.math.roundToInt

/**
 * With the defaults, side LEFT shows a 90dp panel (100dp leftWidth minus the 10dp leftInset)
 * behind content that opens by 100dp, and a drag counts once it passes 30 percent of the distance.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SwipeItemView(
    side: Side = Side.LEFT,
    isOpen: Boolean = false,
    rightWidth: Dp = 70.dp,
    leftWidth: Dp = 100.dp,
    rightBackground: Color = MaterialTheme.colorScheme.background,
    leftBackground: Color = MaterialTheme.colorScheme.background,
    cornerRadius: Dp = 0.dp,
    rightInset: Dp = 0.dp,
    leftInset: Dp = 10.dp,
    enabled: Boolean = true,
    onSettled: ((Boolean) -> Unit)? =null,
    fraction:Float=0.3f,
    rightContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current

    // Anchor 0 is the closed position; 1 (and 2 for BOTH) are the open positions.
    val anchors = DraggableAnchors<Int> {
        with(density) {
            when (side) {
                // A negative anchor moves the content left, uncovering the panel that the Row
                // below places at the end edge.
                Side.LEFT -> {
                    0 at 0f
                    1 at -leftWidth.toPx()
                }

                // A positive anchor moves the content right, uncovering the panel placed at the
                // start edge.
                Side.RIGHT -> {
                    0 at 0f
                    1 at rightWidth.toPx()
                }

                else -> {
                    0 at 0f
                    1 at rightWidth.toPx()
                    2 at -leftWidth.toPx()
                }
            }
        }
    }

    // remember has no keys, so anchors, fraction, density and onSettled from the first composition
    // stay in use even if later calls pass new values.
    val dragState = remember {
        AnchoredDraggableState(
            initialValue = if (isOpen) 1 else 0,
            anchors = anchors,
            positionalThreshold = { totalDistance ->
                totalDistance * fraction
            },
            snapAnimationSpec = SpringSpec(),
            decayAnimationSpec = exponentialDecay(),
            confirmValueChange = {
                onSettled?.invoke(it==1)
                true
            },
            velocityThreshold = { with(density) { 125.dp.toPx() } },
        )
    }
    // This runs on first composition and on every change of isOpen; open always targets anchor 1,
    // which under BOTH is the right panel.
    LaunchedEffect(key1 = isOpen) {
        dragState.animateTo(if (isOpen) 1 else 0)
    }
    Column(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The Min intrinsic height lets the panel Row's fillMaxHeight match the height of the
            // foreground content, not the full parent.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .background(Color.Transparent)
                    .anchoredDraggable(
                        state = dragState,
                        orientation = Orientation.Horizontal,
                        enabled = enabled,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(),
                    horizontalArrangement = when (side) {
                        // For LEFT the panel is pushed to the end edge, for BOTH one panel sits at
                        // each edge, and otherwise it sits at the start.
                        Side.LEFT -> Arrangement.End
                        Side.BOTH -> Arrangement.SpaceBetween
                        else -> Arrangement.Start
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (side == Side.RIGHT || side == Side.BOTH) {
                        Row(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(rightWidth - rightInset)
                                .background(
                                    rightBackground,
                                    RoundedCornerShape(cornerRadius),
                                ),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Under BOTH this panel draws only its background, since rightContent
                            // is placed only in the end-edge panel.
                            if (side == Side.RIGHT) rightContent()
                        }
                    }
                    if (side == Side.LEFT || side == Side.BOTH) {
                        // With leftWidth 100dp and leftInset 10dp the panel is 90dp wide, so at
                        // the open anchor of -100dp a 10dp gap shows between the content and the
                        // panel.
                        Row(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(leftWidth - leftInset)
                                .backgroundWithClip(
                                    leftBackground,
                                    RoundedCornerShape(cornerRadius)
                                )
                                .clickableWithIndication {}
                            ,
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            rightContent()
                        }
                    }
                }

                // Declared after the panel Row, this Box is drawn on top and hides the panels
                // until it is moved aside.
                Box(
                    modifier = Modifier
                        .offset { IntOffset(dragState.requireOffset().roundToInt(), 0) }
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    content()
                }
            }
        }

    }
}
