/*
 * Draws one card of the plan-management grid from the plan at a given index. Content looks up the
 * plan and stacks several parts inside a clickable card: an avatar with an optional alarm badge,
 * the plan name, a start-date line and a repeat line. A bottom spacer follows the card. The shared
 * UI state is read only to size that spacer, and a tap hands back the same plan the card was drawn
 * from, which may be null.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import android.text.TextUtils
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.intl.R
import java.text.SimpleDateFormat

/**
 * One instance serves every index, so it holds only shared inputs and keeps no state for any
 * single cell.
 */
internal class FendaNoManageGridItem(
    private val list: List<FendaNo>?,
    private val state: State<UiState<Any>>,
    private val itemCount: Int,
    private val onClick: (FendaNo?) -> Unit,
    private val activity: ManageFendaNoListActivity,
    private val format: SimpleDateFormat,
) {
    @Composable
    fun Content(index: Int) {
        // A null list yields a null plan for every cell; the card is still drawn, and a tap passes
        // null to onClick.
        val it = list?.get(index)
        val context = activity
        val state = state
        val itemCount = itemCount
        Column {
            Column(
                modifier = Modifier
                    .cardBackGround(colorResource(R.color.white), 20.dp)
                    .clickableWithIndication(showIndication = false) { onClick(it) },
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The avatar is cropped into a 40 dp circle, inset 16 dp from the card's top
                    // and start edges.
                    image(
                        url = it?.iconUrl,
                        placeholderRes = com.mibetro.hiigge.intl.R.drawable.ic_pet_avatar_default,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 16.dp, start = 16.dp)
                            .clip(CircleShape)
                            .size(40.dp),
                        contentScale = ContentScale.Crop,
                    )

                    // The alarm badge appears only for plans whose completeDate is null or empty,
                    // as TextUtils.isEmpty judges it, and whose notifications are open, so
                    // completed plans never show it.
                    if (!TextUtils.isEmpty(it?.completeDate)) {
                    } else {
                        it?.let {
                            if (it.notificationIsOpen()) {
                                // TopEnd alignment inside the Box puts the badge in the corner
                                // opposite the avatar.
                                image(
                                    resId = com.mibetro.hiigge.intl.R.drawable.ic_pet_plan_alarm,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(top = 16.dp, end = 16.dp)
                                        .size(20.dp)
                                )
                            }
                        }
                    }
                }
                // The fixed 50 dp height with bottom-start alignment makes one-line and two-line
                // names end at the same spot, so the date and repeat lines below stay level across
                // cards.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(50.dp),
                    contentAlignment = Alignment.BottomStart
                ) {
                    Text(
                        text = it?.planName.toString(),
                        color = colorResource(com.mibetro.hiigge.intl.R.color.black_85_transparent),
                        fontWeight = FontWeight.W500,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,

                        )
                }
                val startDateText = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = colorResource(com.mibetro.hiigge.intl.R.color.black_40_transparent), fontSize = 12.sp)) {
                        append(stringResource(com.mibetro.hiigge.intl.R.string.pet_plan_detail_start_date))
                    }
                    withStyle(style = SpanStyle(color = colorResource(com.mibetro.hiigge.intl.R.color.black_40_transparent), fontSize = 12.sp)) {
                        // startDate is parsed with format, so it has to match that pattern, since
                        // SimpleDateFormat.parse throws ParseException on text it cannot read. The
                        // parsed millis pass through CalendarDateUtils.fromMillis into formatTime,
                        // and a missing startDate sends null down the same chain.
                        append(" " + CalendarDateUtils.formatTime(it?.startDate?.let { date -> format.parse(date) }?.time?.let { time -> CalendarDateUtils.fromMillis(time) }))
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                BasicText(
                    startDateText,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                )
                Spacer(modifier = Modifier.height(2.dp))
                // A missing plan or cycleType becomes -1, which is outside the valid range and so
                // gives an empty repeat value.
                val cycleText = (it?.cycleType ?: -1).let { cycleType ->
                    val array = stringArrayResource(com.mibetro.hiigge.intl.R.array.pet_plan_cycle_type)
                    // Valid types run from 1 to array.size and index array[cycleType - 1]. With a
                    // four-entry array, type 2 shows array[1], type 4 shows cycleLength followed
                    // by the day unit, and types 0, 5 or -1 show nothing.
                    if (cycleType <= array.size && cycleType >= 1) {
                        // The last cycle type shows the plan's own length in days
                        if (cycleType - 1 == array.size - 1) "${it?.cycleLength}${context.getString(com.mibetro.hiigge.intl.R.string.common_unit_day)}"
                        else array[cycleType - 1]
                    } else ""
                }
                BasicText(
                    buildAnnotatedString {
                        withStyle(style = SpanStyle(color = colorResource(com.mibetro.hiigge.intl.R.color.black_40_transparent), fontSize = 12.sp)) {
                            append(stringResource(com.mibetro.hiigge.intl.R.string.pet_plan_detail_repeat))
                        }
                        withStyle(style = SpanStyle(color = colorResource(com.mibetro.hiigge.intl.R.color.black_40_transparent), fontSize = 12.sp)) {
                            append(" " + cycleText)
                        }
                    },
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                )

                Spacer(modifier = Modifier.height(16.dp))
            }


            // Only the last cell gets a 108 dp gap below it, and only once the UI state reports
            // isNoMoreData; every other cell gets 0 dp.
            Spacer(modifier = Modifier.height(if (state.value.isNoMoreData && index == itemCount - 1) 108.dp else 0.dp))
        }
    }

}
