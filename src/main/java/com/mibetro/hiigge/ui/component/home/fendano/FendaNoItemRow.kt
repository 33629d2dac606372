/*
 * Draws one lazy-list row: an optional date header above a clickable white card. The card holds an
 * avatar, the item's name, an optional device-nickname line and a short creation date. The header
 * is shown by comparing this item's formatted date text with the previous item's, so consecutive
 * items with the same text share one header. Item and timestamp reads use null-safe calls, so a
 * null list or null timestamp reaches the formatters as null instead of failing here.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.intl.R

@Composable
fun LazyItemScope.FendaNoItemRow(
    list: MutableList<FendaNo>?,
    index: Int,
    onPlanIdClick: (FendaNo) -> Unit
) {
    // Despite its name, planIndex holds the FendaNo at this position. get throws if index is
    // outside the list, so the caller's row count has to stay within the list's size.
    val planIndex = list?.get(index)
    val currentTimestamp = planIndex?.createTimeStamp
    // A null timestamp skips fromMillis and passes null to formatDateWithWeekday.
    val currentTime = currentTimestamp?.let { CalendarDateUtils.fromMillis(it) }
    val itemTime = CalendarDateUtils.formatDateWithWeekday(currentTime)
    // The date header is shown only when it differs from the previous item's date.
    val shouldDisplayTimeDivider = when {
        // The first row always gets a header because nothing comes before it.
        index == 0 -> true

        index > 0 -> {
            val previousPlan = list?.get(index-1)
            val previousTimestamp = previousPlan?.createTimeStamp
            val previousTime = previousTimestamp?.let { CalendarDateUtils.fromMillis(it) }
            val previousWeek = CalendarDateUtils.formatDateWithWeekday(previousTime)
            // The comparison uses formatted strings, not raw timestamps. If rows 3 and 4 format to
            // the same text, only row 3 shows the header.
            previousWeek != itemTime
        }

        else -> false
    }
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if(shouldDisplayTimeDivider){
            Text(
                text = itemTime,
                modifier = Modifier.padding(start = 12.dp, top = 12.dp, bottom = 12.dp),
                color = colorResource(id = R.color.black_60_transparent),
                fontSize = 14.sp,
            )
        }
        // The card has a fixed 80 dp height, and the whole card is the click target.
        Row(
            modifier = Modifier
                .height(80.dp)
                .cardBackGround(colorResource(id = R.color.white), 16.dp)
                .clickableWithIndication {
                    // Clicking a row that has no item does nothing.
                    planIndex?.let { onPlanIdClick.invoke(it) }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            image(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .clip(CircleShape)
                    .size(40.dp),
                model = planIndex?.iconUrl,
                placeholderRes = R.drawable.ic_pet_avatar_default,
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(12.dp))
            // The check != false is true both when isRecommendPLan() returns true and when there
            // is no item. So a null item also takes the single-text branch, and only a present
            // item that returns false shows the nickname line.
            if (planIndex?.isRecommendPLan() != false) {
                Text(
                    modifier = Modifier.weight(2.5f),
                    text = planIndex?.planName.orEmpty(),
                    color = colorResource(R.color.black_85_transparent),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 20.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            } else {
                // This column takes the same 2.5 weight as the single-text branch, so the date
                // column keeps the same width in both layouts.
                Column(
                    modifier = Modifier.weight(2.5f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = planIndex?.planName.orEmpty(),
                        color = colorResource(R.color.black_85_transparent),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        lineHeight = 20.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = planIndex?.dataSourceDeviceNickName.toString(),
                        color = colorResource(R.color.black_40_transparent),
                        fontSize = 13.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // Weight 1 beside the name's 2.5 gives the date 1/3.5 of the width left after padding
            // and spacers. For example, 245 dp of free width gives 70 dp to the date and 175 dp to
            // the name.
            Text(
                modifier = Modifier.weight(1f),
                text = CalendarDateUtils.formatMonthDay(planIndex?.createTimeStamp
                    ?.let { CalendarDateUtils.fromMillis(it) }),
                color = colorResource(R.color.black_40_transparent),
                fontSize = 12.sp,
                textAlign = TextAlign.End,
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        // This gap separates the card from the next row's header or card.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
