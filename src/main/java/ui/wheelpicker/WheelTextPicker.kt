package ui.wheelpicker

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.R
import fendano.wheelpicker.WheelPicker
import kotlin.math.max

/**
 * WheelTextPicker
 *
 * @param modifier           The modifier to apply to this layout
 * @param startIndex         the start index
 * @param itemSize           the size of each wheel picker item
 * @param texts              the texts of the wheel picker
 * @param visibleCount       the count of the visible items
 * @param textStyle          the wheel picker item text style
 * @param textColor          the wheel picker item text color
 * @param enabled            whether the wheel picker is enabled
 * @param selectorProperties the wheel picker selectors properties
 * @param onIndexChanged     the listener for index has changed
 */
@Composable
fun WheelTextPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    itemSize: DpSize = DpSize(128.dp, 128.dp),
    texts: List<String>,
    visibleCount: Int,
    textStyle: TextStyle = MaterialTheme.typography.titleMedium,
    textColor: Color = LocalContentColor.current,
    enabled: Boolean = true,
    selectorProperties: WheelPickerStyle = WheelPickerDefaults.selectorProperties(),
    onIndexChanged: (Int) -> Int? = { null },
) {
    // The half item width, in pixels, is added to every measured half text width below. For
    // example, 128.dp at density 2 gives 256px, so this is 128.
    val density = LocalDensity.current
    val halfTextWidth = with(density) {
        itemSize.width.toPx()
    } / 2
    val textMeasurer = rememberTextMeasurer()
    // Recomputed only when texts changes. It is the largest half text width plus half the item
    // width: a 60px-wide text gives 30 + 128 = 158. An empty list gives 0f.
    val maxWidth = remember(texts) {
        texts.fold(0f) { acc, str ->
            max(textMeasurer.measure(text = str, style = textStyle).size.width / 2.0f + halfTextWidth, acc)
        }
    }
    WheelPicker(
        modifier = modifier,
        initialIndex = startIndex,
        itemCount = texts.size,
        visibleItemsCount = visibleCount,
        size = itemSize,
        userScrollEnabled = enabled,
        textSource = selectorProperties,
        indexOverride = onIndexChanged,
    ) { text, _, _, startIndex, offset ->
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once per item composition, so a later maxWidth is not
            // re-sent to an item already shown.
            offset(maxWidth)
        }
        // The lambda's first argument indexes texts. The item equal to the fourth argument and its
        // two neighbours get larger, darker text; all others use 16.sp.
        if (text == startIndex + 1 || text == startIndex || text == startIndex - 1) {
            val isSelect = text == startIndex
            val color = if (isSelect) {
                selectorProperties.color().value
            } else {
                colorResource(R.color.black_40_transparent)
            }
            val fontSize = if (isSelect) {
                24.sp
            } else {
                19.sp
            }
            // The explicit color, fontSize and fontWeight override the same fields in textStyle.
            Text(
                text = texts[text],
                modifier = Modifier.fillMaxHeight(),
                color = color,
                fontSize = fontSize,
                fontWeight = FontWeight(if (isSelect) 600 else 400),
                maxLines = 1,
                style = textStyle
            )
        } else {
            Text(
                text = texts[text],
                modifier = Modifier.fillMaxHeight(),
                color = colorResource(R.color.black_20_transparent),
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                maxLines = 1,
                style = textStyle
            )
        }
    }
}
