/*
 * Renders one lazy-list item: a title line, then a single styled line that places a live count
 * between two caption strings, then vertical space. The count is read from a Compose State during
 * composition, so the line is rebuilt whenever that count changes. The caller supplies the font
 * family, which styles only the number. Both lines are indented 20dp to match each other.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.intl.R

class FendaNoFinishedItem(
    val pmFontFamily: FontFamily,
    val countState: State<Int>,
) {

    @Composable
    fun LazyItemScope.renderItem() {
        Text(
            text = stringResource(R.string.refined_pet_life),
            modifier = Modifier.padding(start = 20.dp),
            color = colorResource(R.color.black_85_transparent),
            fontWeight = FontWeight(500),
            fontSize = 17.sp
        )
        // One annotated string lets the small grey captions and the large bold number share a
        // single line; with a count of 5 it reads as the first caption, a space, 5, a space, then
        // the second caption.
        val text = buildAnnotatedString {
            withStyle(SpanStyle(color = colorResource(R.color.black_40_transparent), fontSize = 13.sp)) {
                append(stringResource(R.string.pet_plan_complated))
            }
            append(" ")
            withStyle(
                SpanStyle(
                    color = colorResource(R.color.primary),
                    fontSize = 22.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = pmFontFamily
                )
            ) {
                append(countState.value.toString())
            }
            append(" ")
            withStyle(SpanStyle(color = colorResource(R.color.black_40_transparent), fontSize = 13.sp)) {
                append(stringResource(R.string.pet_plan_complated_num))
            }
        }
        BasicText(
            text = text,
            modifier = Modifier.padding(start = 20.dp)
        )
        // Leaves 32dp below the block before the next list item.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
