package com.mibetro.hiigge.ui.component.home.fendano

import android.text.TextUtils
import android.view.GestureDetector
import android.widget.GridView
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.mainButton
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.intl.R
import app.ext.dpToPxInt
import fendano.wheelpicker.LoadDataListener
import java.text.SimpleDateFormat
import kotlin.math.max

/**
 * ARouter opens this screen by this path, so the string must match the one used by callers.
 */
@Route(path = "/app/home/pet_info/fendano")
class FendaNoListActivity : BaseProjectActivity(), GestureDetector.OnGestureListener, LoadDataListener {
    lateinit var gridView: GridView
    lateinit var textView: TextView

    //重复周期文案，按 cycleType - 1 取值，最后一项显示为 cycleLength 天
    private var cycleTypes: List<String> = emptyList()

    //提醒文案：noticeTimeLabels[advanceNotice - 1] + " " + noticeTime
    private var noticeTimeLabels: List<String> = emptyList()

    /**
     * Plan detail card: picture, name and encouragement, the date, repeat and notice rows,
     * the edit and finish buttons, and the close icon under the card.
     */
    @Composable
    private fun FendaNoDetail(
        plan: FendaNo,
        dialogState: MutableState<Boolean>,
        showEdit: Boolean,
        onClose: () -> Unit,
        onFinished:()->Unit
    ) {
        // The pattern must match the stored "yyyy-MM-dd" strings for startDate, completeDate and
        // nextCycleStartDate; this parser is used for the date rows only, and its result is shown
        // in local form.
        val format = SimpleDateFormat("yyyy-MM-dd")
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(Modifier, Arrangement.Top, Alignment.Start) {
                Column(
                    Modifier
                        .padding(horizontal = 40.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .cardBackGround(
                            colorResource(com.just.agentweb.R.color.white),
                            20.dp
                        ), Arrangement.Top, Alignment.Start
                ) {
                    // The completed badge is drawn over the picture's top-end corner; the picture
                    // is clipped to round only its top corners so that it matches the card.
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                        image(
                            Modifier
                                .fillMaxWidth()
                                .height(170.dp)
                                .clip(
                                    RoundedCornerShape(
                                        topStart = 20.dp, topEnd = 20.dp,
                                        bottomStart = 0.dp, bottomEnd = 0.dp
                                    )
                                ), plan.detailPicUrl, contentDescription = "", contentScale = ContentScale.Crop
                        )
                        // A non-empty completeDate marks the plan as completed. The same check
                        // also picks the date label, hides the repeat and alarm rows, and swaps
                        // the buttons for the completion summary.
                        if (!TextUtils.isEmpty(plan.completeDate)) {
                            image(
                                Modifier
                                    .size(66.dp)
                                    .align(Alignment.TopEnd)
                                    .padding(top = 16.dp, end = 16.dp),
                                imageRes = R.drawable.ic_pet_plan_complete,
                                contentDescription = ""
                            )
                        }
                    }
                    Text(
                        text = plan.planName.toString(),
                        color = colorResource(R.color.black_85_transparent),
                        fontSize = 22.sp,
                        fontWeight = FontWeight(600),
                        modifier = Modifier.padding(start = 36.dp, top = 24.dp, end = 36.dp)
                    )
                    // A null encouragement shows no line. An empty one still draws an empty Text,
                    // which keeps its 4dp top padding.
                    if (plan.encouragement != null)
                        Text(
                            text = if (TextUtils.isEmpty(plan.encouragement)) "" else plan.encouragement.toString(),
                            color = colorResource(R.color.black_40_transparent),
                            fontSize = 13.sp,
                            modifier = Modifier.padding(
                                start = 36.dp,
                                top = 4.dp,
                                end = 36.dp,
                                bottom = 0.dp
                            )
                        )
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 20.dp,
                                top = 24.dp,
                                end = 20.dp,
                                bottom = 0.dp
                            )
                            .cardBackGround(
                                Color(0xFFF9F9F9),
                                10.dp
                            ), Arrangement.Top, Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(2.dp))


                        // The label must agree with the date chosen further down: completeDate for
                        // a completed plan, startDate otherwise.
                        val startDateLabel =
                            if (TextUtils.isEmpty(plan.completeDate)) stringResource(R.string.pet_plan_start_date) else stringResource(
                                R.string.pet_plan_complete_date
                            )
                        // For a completed plan this row means the next cycle start, and it is
                        // empty when there is no next cycle, so it adds no width to the label
                        // column.
                        val repectLabel =
                            if (TextUtils.isEmpty(plan.completeDate)) stringResource(R.string.common_repeat) else (if (TextUtils.isEmpty(
                                    plan.nextCycleStartDate
                                )
                            ) "" else stringResource(R.string.pet_plan_next_date))
                        // Empty unless the plan is open and has notifications on, matching the
                        // only case in which the alarm row is drawn.
                        val alertLabel =
                            if (TextUtils.isEmpty(plan.completeDate) && plan.notificationIsOpen()) stringResource(
                                R.string.pet_plan_alarm
                            ) else ""
                        // Every label Text in the info box gets this one width, so the value
                        // column starts at the same x in each row. It is the widest of the three
                        // labels at 13sp, and remember is keyed on the three strings, so it is
                        // measured again only when a label changes. An empty label measures 0 and
                        // does not widen the column.
                        val labelWidth = rememberTextMeasurer().run {
                            val labelStyle = LocalTextStyle.current.copy(fontSize = 13.sp)
                            remember<Dp>(startDateLabel, repectLabel, alertLabel) {
                                val layoutResult1 = measure(startDateLabel, labelStyle)
                                val layoutResult2 = measure(repectLabel, labelStyle)
                                val layoutResult3 = measure(alertLabel, labelStyle)
                                return@remember max(
                                    max(layoutResult1.size.width, layoutResult2.size.width),
                                    layoutResult3.size.width
                                ).dpToPxInt.dp
                            }
                        }

                        Row(
                            Modifier.padding(start = 16.dp, top = 12.dp, end = 0.dp, bottom = 0.dp),
                            Arrangement.Start,
                            Alignment.CenterVertically
                        ) {
                            Text(
                                text = startDateLabel,
                                color = colorResource(R.color.black_40_transparent),
                                fontSize = 13.sp,
                                modifier = Modifier.width(labelWidth)
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            // Shows completeDate for a completed plan and startDate otherwise, in
                            // the same order as startDateLabel.
                            format.parse(if (TextUtils.isEmpty(plan.completeDate)) plan.startDate.toString() else plan.completeDate.toString())
                                ?.run {
                                    Text(
                                        text = CalendarDateUtils.getDateYYYYMMddLocalForm(CalendarDateUtils.fromMillis(this.time)),
                                        color = colorResource(R.color.black_85_transparent),
                                        fontSize = 13.sp
                                    )
                                }
                            Spacer(modifier = Modifier.width(6.dp))
                            val startDate = org.joda.time.m_2.G(
                                plan.startDate,
                                cn.a_2.b("yyyy-MM-dd")
                            )
                            // The day count is computed even when startDate is empty; the check
                            // below decides whether it is shown.
                            val alreadyDaysDelay =
                                CalendarDateUtils.daysBetween(startDate, org.joda.time.m_2.E())
                            // The delay badge needs all three: a start date, a positive day count
                            // and an unfinished plan. A count of zero or less shows no badge, and
                            // a completed plan never shows one, however late it was.
                            if (!TextUtils.isEmpty(plan.startDate) && alreadyDaysDelay > 0 && TextUtils.isEmpty(
                                    plan.completeDate
                                )
                            ) {
                                Box(
                                    Modifier
                                        .wrapContentWidth()
                                        .height(22.dp)
                                        .cardBackGround(
                                            colorResource(R.color.plan_button_delay_color),
                                            22.dp
                                        ), Alignment.Center
                                ) {
                                    // The day count is passed as the format argument of the string
                                    // resource.
                                    Text(
                                        text = getString(R.string.already_delay_such_day).format(
                                            alreadyDaysDelay
                                        ),
                                        fontSize = 10.sp,
                                        color = colorResource(R.color.plan_button_delay_text_color),
                                        fontWeight = FontWeight(500),
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier.padding(horizontal = 5.dp)
                                    )
                                }
                            }
                        }
                        if (TextUtils.isEmpty(plan.completeDate)) {
                            Row(
                                Modifier.padding(start = 16.dp, top = 12.dp, end = 0.dp, bottom = 0.dp),
                                Arrangement.Start,
                                Alignment.CenterVertically
                            ) {
                                Text(
                                    text = repectLabel,
                                    color = colorResource(R.color.black_40_transparent),
                                    fontSize = 13.sp,
                                    modifier = Modifier.width(
                                        labelWidth
                                    )
                                )
                                Spacer(modifier = Modifier.width(6.dp))
                                val cycleType = plan.cycleType ?: -1
                                // Only cycleType from 1 to cycleTypes.size picks an entry, at
                                // index cycleType - 1; a null cycleType becomes -1 and shows an
                                // empty string. The last entry is never shown as text: it is
                                // replaced by cycleLength plus the day unit. With 4 entries,
                                // cycleType 2 shows cycleTypes[1], cycleType 4 with cycleLength 10
                                // shows "10" plus the day unit, and cycleType 5 shows nothing.
                                val cycleTypeStr =
                                    if (cycleType > cycleTypes.size || cycleType < 0) "" else if (cycleType - 1 == cycleTypes.size - 1) plan.cycleLength.toString() + getString(
                                        R.string.common_unit_day
                                    ) else cycleTypes[cycleType - 1]
                                Text(
                                    text = cycleTypeStr,
                                    color = colorResource(R.color.black_85_transparent),
                                    fontSize = 13.sp
                                )
                            }
                            Spacer(modifier = Modifier.height(12.dp))
                            if (plan.notificationIsOpen()) {
                                Row(
                                    Modifier.padding(
                                        start = 16.dp,
                                        top = 0.dp,
                                        end = 0.dp,
                                        bottom = 0.dp
                                    ), Arrangement.Start, Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = alertLabel,
                                        color = colorResource(R.color.black_40_transparent),
                                        fontSize = 13.sp,
                                        modifier = Modifier.width(labelWidth)
                                    )
                                    Spacer(modifier = Modifier.width(6.dp))
                                    // A null advanceNotice falls back to 1, the first label. The
                                    // check below only bounds the top: with 3 labels,
                                    // advanceNotice 3 shows noticeTimeLabels[2] + " " +
                                    // noticeTime, and 4 shows no value text, while the label text
                                    // still shows.
                                    val advanceNotice = plan.advanceNotice ?: 1
                                    if (advanceNotice - 1 < noticeTimeLabels.size)
                                        Text(
                                            text = noticeTimeLabels[advanceNotice - 1] + " " + plan.noticeTime,
                                            color = colorResource(R.color.black_85_transparent),
                                            fontSize = 13.sp
                                        )
                                }
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                        } else {
                            // In the completed branch the repeat label becomes the next-cycle
                            // label. The row is drawn only when nextCycleStartDate is set, and it
                            // shows that date, not the cycle type.
                            if (!TextUtils.isEmpty(plan.nextCycleStartDate)) {
                                Row(
                                    Modifier.padding(
                                        start = 16.dp,
                                        top = 12.dp,
                                        end = 0.dp,
                                        bottom = 0.dp
                                    ), Arrangement.Start, Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = repectLabel,
                                        color = colorResource(R.color.black_40_transparent),
                                        fontSize = 13.sp,
                                        modifier = Modifier.width(labelWidth)
                                    )
                                    Spacer(modifier = Modifier.width(6.dp))
                                    format.parse(plan.nextCycleStartDate.toString())?.run {
                                        Text(
                                            text = CalendarDateUtils.getDateYYYYMMddLocalForm(
                                                CalendarDateUtils.fromMillis(
                                                    this.time
                                                )
                                            ),
                                            color = colorResource(R.color.black_85_transparent),
                                            fontSize = 13.sp
                                        )
                                    }
                                }
                            }
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                        Spacer(modifier = Modifier.height(2.dp))
                    }
                    // The action buttons are only for unfinished plans; a completed plan shows the
                    // divider, message and completion count instead.
                    if (TextUtils.isEmpty(plan.completeDate)) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp, top = 29.dp, end = 0.dp, bottom = 20.dp),
                            Arrangement.Start,
                            Alignment.Top
                        ) {
                            // Only recommended plans get the edit button, and tapping it only sets
                            // dialogState to true; the dialog reacts to that state elsewhere. With
                            // showEdit the button takes the whole row and shows its text. Without
                            // it the icon alone takes 1/3 of the row, next to the finish button at
                            // 2/3.
                            if (plan.isRecommendPLan) {
                                Box(
                                    Modifier
                                        .padding(
                                            start = 20.dp,
                                            end = if (showEdit) 20.dp else 6.dp
                                        )
                                        .weight(1f)
                                        .height(48.dp)
                                        .cardBackGround(
                                            colorResource(R.color.secondary),
                                            30.dp
                                        )
                                        .clickableWithIndication(
                                            showIndication = false,
                                            onClick = { dialogState.value = true }),
                                    Alignment.Center
                                ) {
                                    Row(
                                        Modifier,
                                        Arrangement.Start,
                                        Alignment.Top
                                    ) {
                                        image(
                                            Modifier.size(24.dp),
                                            imageRes = R.drawable.ic_pet_plan_edit,
                                            contentDescription = ""
                                        )
                                        if (showEdit) {
                                            Spacer(modifier = Modifier.width(10.dp))
                                            Text(
                                                text = stringResource(R.string.edit_pet_plan_template),
                                                color = Color.Black,
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight(500),
                                                modifier = Modifier.align(Alignment.CenterVertically)
                                            )
                                        }
                                    }

                                }
                            }
                            // The finish button's padding depends on the edit button: when both
                            // show, they sit 6dp + 6dp apart; when it is alone, it keeps 20dp on
                            // both sides. A plan that is not recommended, with showEdit true, gets
                            // an empty row here.
                            if (!showEdit)
                                mainButton(
                                    Modifier
                                        .padding(
                                            start = if (plan.isRecommendPLan) 6.dp else 20.dp,
                                            end = 20.dp
                                        )
                                        .weight(2f),
                                    enabled = true,
                                    onClick = onFinished,
                                    text = stringResource(R.string.pet_plan_finished_and_record),
                                    btnColor = ButtonDefaults.buttonColors(
                                        containerColor = colorResource(R.color.color_211714),
                                        contentColor = colorResource(com.just.agentweb.R.color.white)
                                    )
                                )
                        }
                    } else {
                        Spacer(modifier = Modifier.height(20.dp))
                        Spacer(
                            modifier = Modifier
                                .padding(start = 25.dp, end = 25.dp)
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .background(colorResource(id = R.color.btn_secondary_on_surface))
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(
                            text = stringResource(R.string.one_step_further_on_the_road_to_refined_pet_life),
                            color = colorResource(R.color.black_85_transparent),
                            fontSize = 17.sp,
                            fontWeight = FontWeight(500),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(start = 25.dp, end = 25.dp),
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp
                        )
                        // Builds one line as label, count, label, joined by spaces, with only the
                        // count in the larger bold primary style.
                        BasicText(buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = colorResource(R.color.black_40_transparent),
                                    fontSize = 13.sp
                                )
                            ) {
                                append(stringResource(R.string.pet_plan_complated))
                            }
                            append(" ")
                            withStyle(
                                SpanStyle(
                                    color = colorResource(R.color.primary),
                                    fontSize = 22.sp,
                                    fontWeight = FontWeight(700)
                                )
                            ) {
                                append(plan.completePlanNum.toString())
                            }
                            append(" ")
                            withStyle(
                                SpanStyle(
                                    color = colorResource(R.color.black_40_transparent),
                                    fontSize = 13.sp
                                )
                            ) {
                                append(stringResource(R.string.pet_plan_complated_num))
                            }
                        }, Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(start = 25.dp, end = 25.dp))
                        Spacer(modifier = Modifier.height(30.dp))
                    }
                }
                // The close icon sits below the card, outside its white background, and only calls
                // onClose.
                image(
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 30.dp)
                        .size(40.dp)
                        .clickableWithIndication(showIndication = false, onClick = onClose),
                    imageRes = R.drawable.ic_plan_detail_close,
                    contentDescription = ""
                )
            }
        }
    }
}
