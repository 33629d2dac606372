/*
 * Two composables for text. The first builds an annotated string in which the first occurrence of
 * a substring is tinted with the primary color. Taps that land inside that substring run a
 * callback. The second lays out strings in a LazyColumn as bullet rows, with an optional header
 * item above them.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.blankj.utilcode.util.ColorUtils
import theme.textColor

@Composable
fun ClickableText(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    clickableText: String,
    text: String,
    style: TextStyle = TextStyle.Default,
    clickableAction: () -> Unit
) {
    // indexOf returns only the first match, so a repeated substring is highlighted and clickable
    // only once. For example, "Read terms" with "terms" gives 5, and the span covers offsets 5 to
    // 9.
    val startIndex = text.indexOf(clickableText)
    // The string is rebuilt only when the text, the substring or the font size changes. Style is
    // applied later by the outer ClickableText.
    val annotatedString = remember(text, clickableText, fontSize) {
        val builder = AnnotatedString.Builder()
        builder.append(text)
        if (startIndex >= 0) {
            builder.addStyle(
                style = SpanStyle(color = Color(ColorUtils.getColor(R.color.primary))),
                start = startIndex,
                end = startIndex + clickableText.length,
            )
        }
        // The font size covers the whole string, including the highlighted span, so the color and
        // size styles stack there.
        builder.addStyle(
            style = SpanStyle(fontSize = fontSize),
            start = 0,
            end = text.length,
        )
        builder.toAnnotatedString()
    }
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        onClick = { pos ->
            if (pos in startIndex until startIndex + clickableText.length) {
                clickableAction()
            }
        }
    )
}


@Composable
fun ItemsText(
    modifier: Modifier = Modifier,
    header: String? = null,
    list: List<String>
) {
    LazyColumn(modifier = modifier) {
        header?.let {
            item {
                Text(
                    text = it,
                    modifier = Modifier.padding(bottom = 14.dp),
                    color = textColor(MaterialTheme.colorScheme),
                    fontSize = 15.sp,
                    lineHeight = 21.sp
                )
            }
        }
        items(list.size) { index ->
            Row(
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(bottom = if (index == list.size - 1) 0.dp else 8.dp)
            ) {
                // The bullet is a 4×21 box with 8.5 padding above and below. That leaves a 4×4 dot
                // centered in a row whose height matches the 21.sp line height at the default font
                // scale.
                Spacer(
                    modifier = Modifier
                        .size(4.dp, 21.dp)
                        .padding(vertical = 8.5.dp)
                        .backgroundWithClip(
                            color = Color(0xFF333333),
                            shape = RoundedCornerShape(2.dp)
                        )
                )
                Text(
                    text = list[index],
                    color = textColor(MaterialTheme.colorScheme),
                    modifier = Modifier.padding(start = 8.dp),
                    fontSize = 15.sp,
                    lineHeight = 21.sp
                )
            }
        }
    }
}
