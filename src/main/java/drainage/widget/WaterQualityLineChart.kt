/*
 * Draws a chart of daily water readings and then a row of day labels under it. The canvas first
 * draws one vertical guideline per day, evenly spaced across the width. Over those guidelines it
 * draws the readings as a line with a dot at each point, scaled against the largest reading. The
 * row below gives every day an equal-width cell for its label.
 */
package drainage.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.data.model.WaterQualityData
import theme.secondaryTextColor
import java.time.Instant
import java.time.ZoneId

/**
 * The TDS of each day as a line over the day guidelines; a day whose water was changed has its
 * guideline marked, as TdsHorizontalAxis marks an entry with hasMarked. Days without a reading
 * leave a gap in the line. The day of month stands under every other day.
 */
@Composable
fun WaterQualityLineChart(list: List<WaterQualityData>?) {
    // A null or empty list draws nothing at all, labels included.
    val days = list.orEmpty()
    if (days.isEmpty()) return
    val lineColor = MaterialTheme.colorScheme.primary
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Canvas(modifier = Modifier.fillMaxWidth().height(140.dp)) {
            // Days are spaced from x = 0 to the full width: 5 days on 300px are 75px apart, and a
            // single day sits at x = 0.
            val step = if (days.size > 1) size.width / (days.size - 1) else 0f
            // Null readings count as 0, and the floor of 1 avoids dividing by zero when every
            // reading is null or 0.
            val top = days.maxOf { it.lastWaterQuality ?: 0 }.coerceAtLeast(1).toFloat()
            days.forEachIndexed { index, day ->
                val x = index * step
                drawLine(
                    color = if (day.hasChangedWater) Color(0xFF3EB7DC) else Color(0xFFE5E5E5),
                    start = Offset(x, 0f), end = Offset(x, size.height), strokeWidth = 1.dp.toPx()
                )
            }
            // path holds the current unbroken run of readings; a null reading draws that run and
            // drops it, so the next reading starts a new run with moveTo.
            var path: Path? = null
            days.forEachIndexed { index, day ->
                val value = day.lastWaterQuality
                if (value == null) {
                    path?.let { drawPath(it, lineColor, style = Stroke(width = 2.dp.toPx())) }
                    path = null
                } else {
                    // The largest reading sits 10% below the top edge: with a height of 140px, top
                    // 200 and a value of 100, y = 140 × (1 − 0.45) = 77; a reading of 0 lies on
                    // the bottom edge.
                    val point = Offset(index * step, size.height * (1f - value / top * 0.9f))
                    path = (path ?: Path().apply { moveTo(point.x, point.y) }).apply { lineTo(point.x, point.y) }
                    drawCircle(lineColor, radius = 3.dp.toPx(), center = point)
                }
            }
            // The last run has no null after it, so it is drawn here.
            path?.let { drawPath(it, lineColor, style = Stroke(width = 2.dp.toPx())) }
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            days.forEachIndexed { index, day ->
                val date = Instant.ofEpochMilli(day.thisDayStartTs).atZone(ZoneId.systemDefault())
                // Counting back from the last day, which is always labelled, every second day gets
                // its day of month in the phone's time zone: 5 days label indexes 4, 2 and 0, and
                // 4 days label 3 and 1.
                Text(
                    modifier = Modifier.weight(1f),
                    text = if ((days.size - 1 - index) % 2 == 0) date.dayOfMonth.toString() else "",
                    color = secondaryTextColor(MaterialTheme.colorScheme),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
