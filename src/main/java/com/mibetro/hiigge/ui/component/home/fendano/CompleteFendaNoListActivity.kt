/*
 * Shows a pet's finished records as a Compose screen inside an activity, with pull-to-refresh
 * paging and a detail dialog for each record. On creation the activity reads an identifier from
 * its intent and hosts FendaNoFinishedLayout. That layout collects the view model's count and
 * completed-list state flows, and its first composition triggers the count load and the first page
 * request. Paging is driven by lastTimeStamp: it is set from the last shown item on every
 * composition that has items, and reset to the current time on pull-down. Tapping an item calls
 * showPlanDetail, which fetches the record and, only on success, opens a CustomComposeDialog
 * rendering FendaNoDetail.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import android.os.Bundle
import android.text.TextUtils
import android.view.View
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog
import com.mibetro.hiigge.base.ui.widget.compose.EmptyView
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.intl.R
import org.joda.time.format.DateTimeFormat
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import swiperefresh.PullRefresh
import swiperefresh.rememberPullRefreshState
import theme.AppTheme
import java.text.ParsePosition
import java.text.SimpleDateFormat

/**
 * Registered under an ARouter path, so other screens open it by this string rather than by class;
 * callers are expected to pass the id under the "key_param1" extra.
 */
@Route(path = "/app/home/pet_info/fendano/completed")
class CompleteFendaNoListActivity : BaseProjectActivity() {
    private val viewModel: FendaNoViewModel by viewModel()
    /**
     * Filled in onCreate from the intent; because the nullable extra is turned into text with
     * toString, a missing extra becomes the literal text "null" rather than staying empty.
     */
    private var planId: String = ""
    /**
     * Every page request asks for this fixed number of records, whether it is the first load, a
     * refresh or a load-more.
     */
    private val pageSize = 10
    /**
     * Paging cursor handed to the view model; it starts at creation time, follows the last item's
     * createTimeStamp after each composition with data, and returns to the current time on
     * pull-down.
     */
    private var lastTimeStamp = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContent, because the LaunchedEffect in FendaNoFinishedLayout reads
        // planId when it first requests data.
        planId = intent.getStringExtra("key_param1").toString()
        setTitle(getString(R.string.finished_record))
        // The layout reports a tapped record only as its id string, so the detail dialog always
        // reloads the record through the view model instead of reusing the list item.
        val composeView =
            ComposeView(this).apply {
                setContent {
                    AppTheme {
                        FendaNoFinishedLayout { item ->
                            showPlanDetail(item)
                        }
                    }
                }
            }
        setContentView(composeView)
    }


    /**
     * Switches between the refreshable list and an empty view depending on how many items the
     * completed state currently holds, recomposing whenever either collected flow emits.
     */
    @Composable
    fun FendaNoFinishedLayout(itemClick: (String) -> Unit) {
        val listState = rememberLazyListState()
        val pullRefreshState = rememberPullRefreshState()
        // Count and list state are collected separately; the count state is only passed through to
        // the content composable.
        val fendaNoCardNumLiveData = viewModel.countFlow.collectAsState()
        val fendaNoLiveData = viewModel.completedFlow.collectAsState()
        val fontFamily = FontFamily(
            Font(R.font.roboto)
        )
        LaunchedEffect(fendaNoLiveData.value.isLoading) {
            viewModel.completedFlow
        }

        // Keyed on Unit, so it runs once when this composable enters composition: it loads the
        // completed count and requests the first page with neither refresh nor load-more set,
        // using the current cursor.
        LaunchedEffect (Unit) {
            viewModel.loadCompletedFendaNoCount(planId)
            requestPlans(false, false, lastTimeStamp)
        }

        // The success payload is read as a list; when it is null the size falls back to 0 and the
        // empty view is shown.
        val list = fendaNoLiveData.value.isSuccess as List<FendaNo>?
        val size = list?.size ?: 0
        if (size > 0) {
            val lastItem = list?.get(size - 1)
            // Moves the cursor to the last item so the next pull-up continues after it, e.g. if
            // the tenth item has createTimeStamp 5000, pull-up requests from 5000; a null
            // timestamp falls back to the current time. Since this runs during composition, it
            // repeats on every recomposition.
            lastTimeStamp = lastItem?.createTimeStamp ?: System.currentTimeMillis()
            // Scan back from the last item until two neighbouring items fall on different days
            for (i in size - 1 downTo 1) {
                val withWeekday =
                    CalendarDateUtils.formatDateWithWeekday(
                        list?.get(i)?.createTimeStamp?.let { CalendarDateUtils.fromMillis(it) },
                    )
                val withWeekday2 =
                    CalendarDateUtils.formatDateWithWeekday(
                        list?.get(i - 1)?.createTimeStamp?.let { CalendarDateUtils.fromMillis(it) },
                    )
                if (withWeekday2 != withWeekday) {
                    break
                }
            }
        }
        if (size > 0) {
            // Pull-down resets the cursor to now and requests with isRefresh true; pull-up keeps
            // the cursor and requests with isLoadMore true, and it is turned off once the state
            // reports no more data.
            PullRefresh( modifier = Modifier.fillMaxSize().background(colorResource(id = R.color.color_f7f7f7)),
                onPullDown = {
                    lastTimeStamp = System.currentTimeMillis()
                    requestPlans(true, false, lastTimeStamp = lastTimeStamp)
                },
                onPullUp = {
                    requestPlans(false, true, lastTimeStamp = lastTimeStamp)
                },
                pullRefreshState = pullRefreshState,
                isPullDownEnabled = true,
                isPullUpEnabled = !fendaNoLiveData.value.isNoMoreData) {
                // The list goes down as a mutable copy; an item click forwards the record's
                // planId, or an empty string when it is null.
                FendaNoFinishedContent(pullRefreshState, fendaNoLiveData, fendaNoCardNumLiveData, listState, size, fontFamily, list?.toMutableList()) { plan ->
                    itemClick(plan.planId ?: "")
                }
            }

        } else {
            // Shown both for an empty list and for a null payload, so a first load that has not
            // yet produced data also shows the empty view.
            Box(modifier = Modifier.fillMaxSize().background(colorResource(id = R.color.color_f7f7f7)), contentAlignment = Alignment.TopStart){
                EmptyView(modifier = Modifier.fillMaxWidth().align(Alignment.Center), title = stringResource(R.string.list_empty_record), imageRes = R.drawable.ic_empty_pet_plan)
            }
        }
    }

    /**
     * Dialog body for one record: a header image, title and date card, plus a completion summary
     * that appears only for completed records. onClose is called by the close icon under the card.
     */
    @Composable
    internal fun FendaNoDetail(plan: FendaNo, onClose: () -> Unit) {
        // Shared by the current-date row and the next-cycle row; both fields are expected in
        // year-month-day form.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val fontFamily = FontFamily(
            Font(R.font.roboto)
        )
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(verticalArrangement = Arrangement.Top) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 40.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .cardBackGround(colorResource(id = R.color.white), 20.dp),
                ) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart){
                        image(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(170.dp)
                                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                            url = plan.detailPicUrl,
                            contentScale = ContentScale.Crop,
                            contentDescription = "",
                        )

                        // TextUtils.isEmpty is true for null and for "", so the completion badge
                        // and every later completeDate check treat a missing date and an empty one
                        // alike.
                        if (!TextUtils.isEmpty(plan.completeDate)) {
                            image(
                                modifier =  Modifier.size(66.dp).align(Alignment.TopEnd).padding(end = 16.dp, top = 16.dp),
                                resId = R.drawable.ic_pet_plan_complete,
                                contentDescription = "",
                            )
                        }
                    }

                    Text(
                        text = plan.planName.toString(),
                        modifier = Modifier.padding(start = 36.dp, top = 24.dp, end = 36.dp),
                        fontSize = 22.sp,
                        color = androidx.compose.ui.res.colorResource(id = R.color.black_85_transparent),
                        fontWeight = FontWeight(600),
                    )
                    if (!TextUtils.isEmpty(plan.encouragement)) {
                        Text(
                            text = plan.encouragement.toString(),
                            modifier = Modifier.padding(start = 36.dp, top = 4.dp, end = 36.dp),
                            fontSize = 13.sp,
                            color = colorResource(R.color.black_40_transparent),
                        )
                    }
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, top = 24.dp, end = 20.dp)
                                .cardBackGround(Color(0xFFF9F9F9), 10.dp),
                    ) {
                        Spacer(modifier = Modifier.height(2.dp))
                        Row(modifier = Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                            // The same row is either the completion date or the start date,
                            // depending on whether completeDate is set.
                            Text(
                                text = stringResource(id = if (TextUtils.isEmpty(plan.completeDate)) R.string.pet_plan_start_date else R.string.pet_plan_complete_date),
                                modifier = Modifier.padding(start = 16.dp),
                                color = colorResource(R.color.black_40_transparent),
                                fontSize = 13.sp,
                            )

                            Spacer(modifier = Modifier.width(6.dp))
                            // With a ParsePosition, SimpleDateFormat.parse returns null on
                            // unparsable input instead of throwing, so a bad date leaves the label
                            // without a value.
                            val date = sdf.parse(if (TextUtils.isEmpty(plan.completeDate)) plan.startDate.toString() else plan.completeDate.toString(), ParsePosition(0)) ?: null
                            date?.let {
                                Text(
                                    text = CalendarDateUtils.formatTime(CalendarDateUtils.fromMillis(it.time)),
                                    fontSize = 13.sp,
                                    color = colorResource(id = R.color.black_85_transparent),
                                )
                            }

                            Spacer(modifier = Modifier.width(6.dp))
                            val pattern = DateTimeFormat.forPattern("yyyy-MM-dd")
                            // Joda's LocalDate.parse with a formatter throws on a non-empty
                            // startDate that does not match year-month-day, so malformed data
                            // would fail here during composition.
                            val startTime = if (TextUtils.isEmpty(plan.startDate)) LocalDate.now() else LocalDate.parse(plan.startDate, pattern)
                            val endTime = LocalDate.now()
                            val fullDays = CalendarDateUtils.daysBetween(startTime, endTime)
                            // The delay chip needs all three conditions: a start date, a positive
                            // day count since it, and no completion date. For example, a start
                            // three days before today gives fullDays 3, which is formatted into
                            // the already_delay_such_day string.
                            if (!TextUtils.isEmpty(plan.startDate) && fullDays > 0 && TextUtils.isEmpty(plan.completeDate)) {
                                Box(Modifier.wrapContentWidth().height(22.dp).cardBackGround(colorResource(id = R.color.plan_button_delay_color), cornerRadius = 22.dp), contentAlignment = Alignment.Center){
                                    Text(
                                        text = String.format(getString(R.string.already_delay_such_day), fullDays),
                                        fontSize = 10.sp,
                                        color = colorResource(id = R.color.plan_button_delay_text_color),
                                        fontWeight = FontWeight(500),
                                        modifier = Modifier.padding(horizontal = 5.dp),
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                        // Completed records get a next-cycle row only when nextCycleStartDate is
                        // present, followed by extra bottom spacing inside the grey card.
                        if (!TextUtils.isEmpty(plan.completeDate)) {
                            if (!TextUtils.isEmpty(plan.nextCycleStartDate)) {
                                Row(
                                    modifier = Modifier.padding(top = 12.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        text = stringResource(R.string.pet_plan_next_date),
                                        modifier = Modifier.padding(start = 16.dp),
                                        color = colorResource(R.color.black_40_transparent),
                                        fontSize = 13.sp,
                                    )

                                    Spacer(modifier = Modifier.width(6.dp))
                                    // This overload has no ParsePosition, so unlike the date parse
                                    // above it throws ParseException on unparsable text rather
                                    // than returning null.
                                    val nextDate = sdf.parse(plan.nextCycleStartDate.toString()) ?: null
                                    nextDate?.let {
                                        Text(
                                            text = CalendarDateUtils.formatTime(CalendarDateUtils.fromMillis(it.time)),
                                            fontSize = 13.sp,
                                            color = colorResource(id = R.color.black_85_transparent),
                                        )
                                    }
                                }
                            }
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                        Spacer(modifier = Modifier.height(2.dp))
                    }
                    // The divider, encouragement headline and completion count appear only for
                    // records with a completion date.
                    if (!TextUtils.isEmpty(plan.completeDate)) {
                        Spacer(modifier = Modifier.height(20.dp))
                        Spacer(
                            modifier =
                                Modifier
                                    .padding(horizontal = 25.dp)
                                    .fillMaxWidth()
                                    .height(.5.dp)
                                    .background(colorResource(id = R.color.btn_secondary_on_surface)),
                        )
                        Spacer(modifier = Modifier.height(24.dp))

                        Text(
                            text = stringResource(id = R.string.one_step_further_on_the_road_to_refined_pet_life),
                            fontSize = 17.sp,
                            color = colorResource(id = R.color.black_85_transparent),
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp,
                            modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 25.dp),
                        )
                        // Built as three styled runs separated by plain spaces: a grey label, the
                        // completed number in large bold primary Roboto, then a grey suffix.
                        val annotatedText =
                            buildAnnotatedString {
                                // 应用基础样式
                                withStyle(
                                    style =
                                        SpanStyle(
                                            fontSize = 13.sp,
                                            color = colorResource(id = R.color.black_40_transparent),
                                        ),
                                ) {
                                    append(stringResource(id = R.string.pet_plan_complated))
                                }

                                append(" ")
                                withStyle(
                                    style = SpanStyle(
                                        color = colorResource(id = R.color.primary),
                                        fontSize = 22.sp,
                                        fontWeight = FontWeight(700),
                                        fontFamily = fontFamily,
                                    ),
                                ) {
                                    append(plan.completePlanNum.toString())
                                }

                                append(" ")
                                withStyle(
                                    style =
                                        SpanStyle(
                                            fontSize = 13.sp,
                                            color = colorResource(id = R.color.black_40_transparent),
                                        ),
                                ) {
                                    append(stringResource(id = R.string.pet_plan_complated_num))
                                }
                            }
                        BasicText(
                            text = annotatedText,
                            modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 25.dp),
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                    }
                }
                // The close icon sits outside the white card, below it, so the card can stay
                // non-clickable while this icon alone dismisses the dialog.
                image(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 30.dp)
                        .size(40.dp)
                        .clickableWithIndication {
                            onClose.invoke()
                        },
                    resId = R.drawable.ic_plan_detail_close,
                    contentDescription = ""
                )
            }
        }
    }

    /**
     * Every page request goes through here; the flag pairs used are (false, false) for the first
     * load, (true, false) for pull-down and (false, true) for pull-up. The activity's planId is
     * passed as the petId argument.
     */
    fun requestPlans(isRefresh: Boolean, isLoadMore: Boolean, lastTimeStamp: Long) {
        viewModel.loadCompletedPetPlans(petId = planId, timestamp = lastTimeStamp, pageSize = pageSize, isRefresh = isRefresh, loadMore = isLoadMore)
    }

    /**
     * Shows a loading indicator before the fetch; both the success and the failure callback
     * dismiss it, and only success builds a dialog.
     */
    internal fun showPlanDetail(planId: String) {
        showLoading()
        viewModel.getFendaNoInfo(planId, { plan ->
            dismissLoading()

            // A new dialog and show state are created on every tap, attached to the view with id
            // root found in the current content.
            val root = findViewById<View>(R.id.root)
            val dialog = CustomComposeDialog(this, root)
            val showState = mutableStateOf(true)
            dialog.setBackgroundRes(0)
            dialog.setContent {
                // The dialog's close action dismisses this same dialog instance, and the record
                // passed in is the one returned by this fetch.
                FendaNoDetail(plan) { dialog.dismiss() }
            }
            dialog.bindShowState(showState)
            dialog.show()
        }, {
            dismissLoading()
        })
    }

}
