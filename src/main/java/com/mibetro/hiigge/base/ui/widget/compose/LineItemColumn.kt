/*
 * Draws a vertical timeline list: each item sits in a row behind a canvas that paints a marker dot
 * plus vertical segments joining it to the neighbouring items' dots. The row takes its tallest
 * child's intrinsic height, so the canvas spans the whole item and its lower segment reaches the
 * next row's top, where that row's upper segment continues the line.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The three geometry values are pixels, not dp; defaults convert with the current density, so 8.dp
 * at density 2.0 gives 16f.
 */
@Composable
fun <T> LazyLineColumn(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp),
    color: Color = Color(0xFFE4E4E4),
    dividerLength: Float = with(LocalDensity.current) { 8.dp.toPx() },
    dividerInset: Float = with(LocalDensity.current) { 3.dp.toPx() },
    dividerWidth: Float = with(LocalDensity.current) { 1.dp.toPx() },
    items: List<T>,
    itemContent: @Composable (index: Int, item: T) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The index decides which segments are drawn, so the first and last items end the line at
        // their dots.
        items.forEachIndexed {
            index, item ->
            Row(
                modifier = Modifier.height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // With the defaults the dot centre sits at y = 8dp + 3dp = 11dp with a 3dp radius,
                // spanning 8dp to 14dp.
                Canvas(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(contentPadding),
                    onDraw = {
                        // Item marker dot; the lines below connect it to the previous and next items.
                        drawCircle(
                            color,
                            radius = dividerInset,
                            center = Offset(dividerInset, dividerLength + dividerInset)
                        )

                        if (index != 0) {
                            // This upper segment runs from the row top down to the dot centre.
                            drawLine(
                                color,
                                start = Offset(dividerInset, 0f),
                                end = Offset(dividerInset, dividerLength + dividerInset),
                                strokeWidth = dividerWidth
                            )
                        }

                        if (index != items.size - 1) {
                            // size.height is the full row height, thanks to the IntrinsicSize.Max
                            // on the row.
                            drawLine(
                                color,
                                start = Offset(dividerInset, dividerLength + dividerInset),
                                end = Offset(dividerInset, size.height),
                                strokeWidth = dividerWidth
                            )
                        }
                    }
                )
                Spacer(Modifier.width(10.dp))
                // The item content's height sets the row height, and with it the length of the
                // lower segment.
                itemContent(index, item)
            }
        }
    }
}
