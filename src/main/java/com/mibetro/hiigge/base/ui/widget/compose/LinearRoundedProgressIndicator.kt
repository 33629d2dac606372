/*
 * Draws progress indicators on a Compose Canvas. The circular one shows an image when progress is
 * null; otherwise it draws a full ring as a track and then an arc from the top that sweeps in
 * proportion to progress. The linear one draws a full rounded track and then a rounded bar up to
 * the progress fraction. Both go through private DrawScope helpers: arcs are inset by half the
 * stroke, and bar fractions are mirrored for right-to-left layouts.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ext.rotateAnimate

@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float? = null,
    color: Color = ProgressIndicatorDefaults.circularColor,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
    @DrawableRes iconRes: Int = R.drawable.ic_loading_media,
    trackColor: Color = Color.White.copy(alpha = 0.2f),
) {
    // A null progress shows the iconRes image with rotateAnimate applied, and no fraction is
    // drawn.
    if (progress == null) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = modifier.rotateAnimate()
        )
    } else {
        // Stroke takes pixels, so the Dp width is converted with the current density; the butt cap
        // keeps the arc ends flush with the swept angle.
        val stroke = with(LocalDensity.current) {
            Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Butt)
        }
        Canvas(
            modifier
                .progressSemantics(progress)
                .size(56.dp)
        ) {
            // In drawArc, angles run clockwise from the right-hand side, so 270 is the top;
            // progress 0.25 sweeps 90 degrees from the top to the right.
            val startAngle = 270f
            val sweep = progress * 360f
            // The track ring is drawn first so the progress arc paints over it.
            drawArcSegment(0f, 360f, trackColor, stroke)
            drawArcSegment(startAngle, sweep, color, stroke)
        }
    }
}

@Composable
fun LinearRoundedProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    trackColor: Color = ProgressIndicatorDefaults.linearTrackColor
) {
    Canvas(
        modifier
            .progressSemantics(progress)
            .size(width = 240.dp, height = 8.dp)
            .focusable()
    ) {
        // The stroke width equals the canvas height, so the line fills the whole bar height, for
        // example 8.dp.
        val strokeWidth = size.height
        drawRoundedLine(trackColor, strokeWidth)
        val end = progress
        drawRoundedLineSegment(0f, end, color, strokeWidth)
    }
}

private fun DrawScope.drawArcSegment(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) = drawArc(startAngle, sweep, color, stroke)

private fun DrawScope.drawArc(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    // The arc is inset by half the stroke so the stroke stays inside the canvas; width 56px with a
    // 4px stroke gives a 52px square at offset (2, 2).
    val inset = stroke.width / 2
    val arcSize = size.width - stroke.width
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        topLeft = Offset(inset, inset),
        size = Size(arcSize, arcSize),
        style = stroke
    )
}

private fun DrawScope.drawRoundedLine(
    color: Color,
    strokeWidth: Float
) = drawRoundedLineSegment(0f, 1f, color, strokeWidth)

private fun DrawScope.drawRoundedLineSegment(
    startFraction: Float,
    endFraction: Float,
    color: Color,
    strokeWidth: Float
) {
    val width = size.width
    val yOffset = size.height / 2
    // Fractions are mirrored for right-to-left layouts.
    val isLtr = layoutDirection == LayoutDirection.Ltr
    // In RTL, fractions 0 to 0.3 become 0.7 to 1 of the width, so the bar grows from the right
    // edge.
    val barStart = (if (isLtr) startFraction else 1 - endFraction) * width
    val barEnd = (if (isLtr) endFraction else 1 - startFraction) * width
    // Round caps extend half the stroke width past each endpoint.
    drawLine(
        color = color,
        start = Offset(barStart, yOffset),
        end = Offset(barEnd, yOffset),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Round
    )
}
