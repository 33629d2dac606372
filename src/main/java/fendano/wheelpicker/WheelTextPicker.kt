/*
 * Shows a list of strings as a wheel picker by passing its count, sizing, state and index callback
 * to WheelPicker and drawing each row with Text. Rows are styled by distance from the centre row
 * that WheelPicker reports. The centre row is largest and uses the state's selected colour, and
 * its two immediate neighbours are mid-size and faded. Every other row is smallest and faintest,
 * and reports its right edge through the offset callback.
 */
package fendano.wheelpicker

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.intl.R

@Composable
fun WheelTextPicker(
    modifier: Modifier = Modifier,
    initialIndex: Int = 0,
    itemSize: DpSize = DpSize(128.dp, 128.dp),
    texts: List<String>,
    visibleCount: Int,
    textStyle: TextStyle = MaterialTheme.typography.titleMedium,
    textColor: Color = LocalContentColor.current,
    enabled: Boolean = true,
    state: PickerState = PickerDefaults.rememberPickerState(),
    onIndexChanged: (index: Int) -> Int? = { null },
) {
    // Passing texts.size as count ties the picker's range to the list, so every index handed to
    // the content lambda should be a valid position in texts.
    WheelPicker(
        modifier = modifier,
        initialIndex = initialIndex,
        count = texts.size,
        visibleCount = visibleCount,
        itemSize = itemSize,
        enabled = enabled,
        state = state,
        onIndexChanged = onIndexChanged,
    ) { index, _, _, centerIndex, offset ->
        when (index) {
            // The explicit fontSize, fontWeight and color take precedence over the same properties
            // in textStyle, which only supplies what these arguments leave unset.
            centerIndex -> Text(
                text = texts[index],
                modifier = Modifier.fillMaxHeight(),
                color = state.selectedColor().value,
                fontSize = 24.sp,
                fontWeight = FontWeight(600),
                maxLines = 1,
                style = textStyle
            )
            // Both neighbours share this faded mid-size style, and rows two or more positions away
            // fall through to else. Only those outer rows report an offset.
            centerIndex - 1 -> Text(
                text = texts[index],
                modifier = Modifier.fillMaxHeight(),
                color = colorResource(id = R.color.black_40_transparent),
                fontSize = 19.sp,
                fontWeight = FontWeight(400),
                maxLines = 1,
                style = textStyle
            )
            centerIndex + 1 -> Text(
                text = texts[index],
                modifier = Modifier.fillMaxHeight(),
                color = colorResource(id = R.color.black_40_transparent),
                fontSize = 19.sp,
                fontWeight = FontWeight(400),
                maxLines = 1,
                style = textStyle
            )
            else -> Text(
                text = texts[index],
                modifier = Modifier.fillMaxHeight().onGloballyPositioned {
                    // reports the right edge of the item within its parent
                    val end = it.positionInParent().x + it.size.width
                    // A NaN edge is not passed on, so offset only receives numeric positions. For
                    // example, an item at x = 40 with width 88 reports 128.
                    if (!end.isNaN()) {
                        offset(end)
                    }
                },
                color = colorResource(id = R.color.black_20_transparent),
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                maxLines = 1,
                style = textStyle
            )
        }
    }
}
