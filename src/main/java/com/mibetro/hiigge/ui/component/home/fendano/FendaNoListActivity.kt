/*
 * Shows a pet's plans day by day: a swipeable one-week calendar strip built from Android views
 * sits above a Compose list of the selected day's plans, and Compose dialogs show a plan's
 * details, edit a plan from a template, and pick repeat lengths and notice times. Tapping a day or
 * pulling the list sets selectedDate or pageIndex, and loadPlans asks the view model for that
 * page; the view model's flows then drive PlanList. Calendar counts come from loadPlanCounts for a
 * 35-day span from startDate and go to one adapter shared by every week grid. A
 * FendaNoTemplateDialog lists recommended templates, paged through onRefresh and onLoadMore, and
 * picking one opens the edit form through openPlanAction. onCreate must set up tvDate,
 * gestureDetector, flipper1 and dateAdapter before any grid click or fling uses them.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.ext.pxToDp
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.StringUtils
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ext.OnLifecycleEvent
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog
import com.mibetro.hiigge.base.ui.widget.compose.EditDialog
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.PrimaryButton
import com.mibetro.hiigge.base.ui.widget.compose.ListItemSwitch
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.ui.widget.compose.mainButton
import com.mibetro.hiigge.base.ui.widget.compose.secondaryButton
import com.mibetro.hiigge.base.ui.widget.compose.wheelDatePickDialog
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.intl.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import ui.wheelpicker.WheelTimePicker
import fendano.dialog.FendaNoTemplateDialog
import fendano.wheelpicker.LoadDataListener
import ui.wheelpicker.WheelTextPicker
import helper.convertWithRegex
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.koin.androidx.viewmodel.ext.android.viewModel
import swiperefresh.PullRefresh
import swiperefresh.rememberPullRefreshState
import ui.calendar.CalendarAdapter
import ui.wheelpicker.WheelPickerDefaults

/**
 * The completed and manage routes extend this path.
 * ARouter opens this screen by this path, so the string must match the one used by callers.
 */
@Route(path = "/app/home/pet_info/fendano")
class FendaNoListActivity : BaseProjectActivity(),
    GestureDetector.OnGestureListener, LoadDataListener {

    /**
     * Resolved lazily by Koin. It runs every request and holds the flows (fendaNoFlow,
     * startDateFlow) that PlanList collects, so the start date stored there, not selectedDate,
     * decides what onResume and the pull gestures reload.
     */
    internal val viewModel: FendaNoViewModel by viewModel()
    /**
     * Created on first need by showTemplateDialog and then reused, so template pages loaded
     * through onRefresh and onLoadMore reach the same dialog. It stays null until the add flow is
     * opened, which is why the template callbacks reach it through ?.
     */
    internal var dateDialog: FendaNoTemplateDialog? = null
    /**
     * Holds the visible week grid. After setup, a reload or a fling it holds exactly one grid,
     * because each new grid is added and the old one is removed.
     */
    lateinit var flipper1: ViewFlipper
    /**
     * Replaced by a new GridView on every createGridView call, so the field points at the grid
     * built most recently.
     */
    lateinit var gridView: GridView
    /**
     * Built in onCreate with this activity as listener. Every grid forwards its touches to it, so
     * horizontal flings reach onFling.
     */
    lateinit var gestureDetector: GestureDetector
    /**
     * One adapter shared by every grid that is built. Each rebuild calls setDays on it, so the day
     * list, the selection and the plan counts live here rather than in a grid.
     */
    lateinit var dateAdapter: CalendarAdapter
    /**
     * Week offset from startDate of the grid on screen. onFling keeps it between 0 and 3, and the
     * reload icon sets it back to 0.
     */
    private var currentPage = 0
    /**
     * The days of the week built at creation or by the reload icon. Swipes change the adapter's
     * days without updating this list.
     */
    private var weekDateList: List<LocalDate> = emptyList()
    lateinit var tvDate: TextView
    lateinit var weekLayout: LinearLayout
    /**
     * Time of the last accepted tap on the notice-time row, in milliseconds. 0 means there has
     * been no tap yet, which lets the first tap through.
     */
    private var lastClickTime: Long = 0
    /**
     * Pet whose plans are shown. It is read once in onCreate from key_param1 and passed to the
     * completed and manage screens and to every request.
     */
    internal var petId: String = ""
    /**
     * Today as of creation. It does not advance if the activity stays open past midnight, and
     * loadPlans, loadPlanCounts and the reload icon all use this value.
     */
    internal var nowDate = LocalDate.now()

    /**当前选中的日期*/
    internal var selectedDate = nowDate
    /**
     * 当前正在查看的周日历的起始日期，即包含selectedDate这一天的一周时间的第一天.
     * Weeks reached by fling are offsets from the week end of the day the activity was created,
     * not from the date in the view model.
     */
    private var startDate = CalendarDateUtils.getWeekEnd(nowDate)
    /**
     * Page of the plan list. A day tap, a pull down and onResume reset it to 1, and each pull up
     * raises it by one before loadPlans runs.
     */
    internal var pageIndex = 1//默认从第一页开始
    /**
     * Plans per page, sent with every loadPlans request.
     */
    private val pageSize = 10
    /**
     * Page of the recommended template list. onRefresh sets it to 1 and onLoadMore adds one before
     * asking, so the first load-more after a refresh asks for page 2.
     */
    private var firstPage = 0
    /**
     * Templates per page. A page shorter than this marks the end of the template list.
     */
    private val largePageSize = 20
    /**
     * 重复周期文案. Indexed by cycleType - 1. The last entry stands for a custom cycle, shown as
     * cycleLength plus the day unit instead of the list text.
     */
    internal var cycleTypes: List<String> = emptyList()
    /**
     * 提醒文案：noticeTimeLabels[advanceNotice - 1] + " " + noticeTime. Indexed by noticeDays - 1,
     * so entry 0 is the label for a notice day value of 1.
     */
    internal var noticeTimeLabels: List<String> = emptyList()
    /**
     * Accumulated recommended templates. onRefresh assigns the list and onLoadMore appends to it,
     * so a load-more callback needs a refresh to have run first; until then this lateinit field is
     * unset.
     */
    private lateinit var templateList: MutableList<FendaNoTemplate>

    /**
     * Opens the completed-plans screen for the same pet, passing petId under key_param1, the key
     * that onCreate reads on this screen.
     */
    private fun navigateToCompleted(view: View) {
        val b = Bundle()
        b.putString("key_param1", petId)
        RouteNavigator.navigate(this, "/app/home/pet_info/fendano/completed", b)
    }

    /**
     * Opens the plan management screen, passing petId under key_param1 in the same way.
     */
    private fun navigateToManage(view: View) {
        val b = Bundle()
        b.putString("key_param1", petId)
        RouteNavigator.navigate(this, "/app/home/pet_info/fendano/manage", b)
    }

    /**
     * Opens the template dialog, the same dialog that the key_param3 flag opens at start.
     */
    private fun onReloadClick(view: View) {
        showTemplateDialog()
    }

    /**
     * Called with selectedDate on a day tap, and with the view model's start date on onResume and
     * on pulls. The results arrive through fendaNoFlow rather than as a return value.
     */
    internal fun loadPlans(source: String, showLoading: Boolean) {
        // The request date is source and today is nowDate (the server adds today's unfinished plans
        // to today only); paging uses pageIndex with pageSize, 10 per page.
        viewModel.searchPetPlans(petId, source, nowDate.toString(), pageIndex, pageSize, showLoading)
    }

    /**
     * Dialog body for a custom repeat length: a titled wheel over pickerList with the day unit
     * beside it, plus cancel and confirm buttons. The wheel starts at currentValue when that is an
     * index from 1 to size - 1, and at 0 otherwise. Confirm calls onValueChange with the last
     * index the wheel reported and then calls onClickCancel, which chooseDays wires to dismiss the
     * dialog.
     */
    @Composable
    private fun CustomDaysLayout(
        currentValue: Int,
        pickerList: ArrayList<String>,
        onValueChange: (Int) -> Unit,
        onClickCancel: () -> Unit
    ) {
        // Last index the wheel reported. onIndexChanged writes it and returns null as the picker
        // lambda's result.
        var curIndex by remember { mutableStateOf(1) }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.add_pet_plan_custom),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp),
                color = colorResource(id = R.color.black_85_transparent),
                fontSize = 17.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center
            )
            // With pickerList from chooseDays holding "1" to "3650", index 6 shows "7". A
            // currentValue of 0, or of 3650 and above, starts the wheel at index 0.
            WheelTextPicker(
                modifier = Modifier.padding(
                    start = 34.dp, top = 20.dp, end = 34.dp
                ),
                startIndex = if (currentValue > 0 && currentValue < pickerList.size) currentValue else 0,
                itemSize = DpSize(322.dp, 208.dp),
                texts = pickerList,
                visibleCount = 5,
                selectorProperties = WheelPickerDefaults.selectorProperties(false, unit = stringResource(R.string.common_unit_day)),
                onIndexChanged = { index ->
                    curIndex = index
                    null
                }
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                secondaryButton(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 6.dp)
                        .weight(1f),
                    enabled = true,
                    label = stringResource(id = R.string.cancel),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.line),
                        contentColor = colorResource(id = R.color.black_70_transparent)
                    ),
                    onClick = { onClickCancel() }
                )
                // Reports the index before closing, so the caller's state is updated while the
                // dialog is still shown.
                mainButton(
                    modifier = Modifier
                        .padding(start = 6.dp, end = 20.dp)
                        .weight(1f),
                    enabled = true,
                    label = stringResource(id = R.string.confirm),
                    onClick = {
                        onValueChange(curIndex)
                        onClickCancel()
                    }
                )
            }
        }
    }


    /**
     * Form for creating or editing a plan from planTemplate: picture, name and encouragement rows,
     * start date, repeat, a notice switch and notice time, then save and, for an existing entity,
     * delete. Name and encouragement edits are written back into planTemplate by copy. Start date,
     * repeat and notice values come from the caller, or from MutableStates handed to the
     * callbacks. With a null entity the switch starts off, notice days start at 1 and notice time
     * at the current hour and minute.
     */
    @Composable
    internal fun EditFendaNoTemplate(
        initTimeSelect: Boolean,
        entity: FendaNo?,
        startTime: String,
        planTemplate: MutableState<FendaNoTemplate>,
        back: () -> Unit,
        onSelectedRepeat: () -> Unit,
        onSelectedNotice: (noticeDays: MutableState<Int>, noticeTime: MutableState<String>) -> Unit,
        onItemSelect: (noticeDays: MutableState<Int>, noticeTime: MutableState<String>) -> Unit,
        onCheckedDelete: () -> Unit
    ) {
        // Initial date for the wheel date picker. It is recomputed from startTime on every
        // recomposition.
        val startTimeSelectDate = remember { mutableStateOf(ZonedDateTime.now()) }
        // An empty startTime gives now. Otherwise startTime must be an ISO date in the yyyy-MM-dd
        // form, and it becomes midnight of that day in the device's time zone.
        startTimeSelectDate.value =
            if (startTime.isEmpty()) ZonedDateTime.now() else ZonedDateTime.of(
                java.time.LocalDate.parse(startTime, DateTimeFormatter.ISO_LOCAL_DATE),
                LocalTime.of(0, 0, 0),
                ZoneId.systemDefault()
            )
        // Shows the wheel date picker when the start time row is tapped.
        val timePickVisible = remember { mutableStateOf(false) }
        // These remember calls have no keys, so the entity's values are read only once, on the
        // form's first composition.
        val noticeIsOpen = remember { mutableStateOf(entity?.notificationIsOpen() ?: false) }
        val noticeDays = remember { mutableStateOf(entity?.advanceNotice ?: 1) }
        val noticeTimeValue = remember {
            mutableStateOf(
                entity?.noticeTime ?: CalendarDateUtils.formatHourMinute(System.currentTimeMillis() / 1000)
            )
        }
        // Name and encouragement are taken from planTemplate once and afterwards change only
        // through their edit dialogs. The save button checks this name state.
        val name = remember { mutableStateOf(planTemplate.value.planName) }
        val encourage = remember { mutableStateOf(planTemplate.value.encouragement) }
        val dialogVisible = remember { mutableStateOf(false) }
        val encouragementDialogVisible = remember { mutableStateOf(false) }
        val nameDialogVisible = remember { mutableStateOf(false) }
        // Notification permission state. It is refreshed on every ON_RESUME, so returning from the
        // system settings screen lets the switch turn on.
        val groupAlertPermission = remember { mutableStateOf(NotificationUtils.areNotificationsEnabled()) }

        // page lifecycle
        OnLifecycleEvent { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                groupAlertPermission.value = NotificationUtils.areNotificationsEnabled()
            }
        }

        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Repeat text from cycleType. A type below 1 or above cycleTypes.size gives "", the
            // last type gives cycleLength plus the day unit, and any other type picks its list
            // entry. With 4 entries, type 2 shows cycleTypes[1], type 4 with cycleLength 3 shows 3
            // plus the unit, and type -1 shows "".
            val cycleValue = when {
                planTemplate.value.cycleType > cycleTypes.size || planTemplate.value.cycleType < 1 -> ""
                planTemplate.value.cycleType - 1 == cycleTypes.size - 1 ->
                    planTemplate.value.cycleLength.toString() + getString(R.string.common_unit_day)
                else -> cycleTypes[planTemplate.value.cycleType - 1]
            }
            Column(Modifier.fillMaxSize().padding(16.dp, 0.dp)) {
                Box(Modifier.fillMaxWidth().padding(0.dp, 20.dp, 0.dp, 0.dp)) {
                    // Back arrow. A tap calls back() without a ripple.
                    image(
                        Modifier.padding(vertical = 10.dp).clickableWithIndication(showIndication = false) { back() },
                        resId = R.drawable.ic_nav_back,
                        contentDescription = ""
                    )
                    Text(
                        text = stringResource(id = R.string.edit_pet_plan_template),
                        modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                        color = colorResource(id = R.color.black_85_transparent),
                        fontSize = 17.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // Avatar row. Only its top corners are rounded, so it forms one card with the name
                // row and the encouragement row below.
                ListItem(
                    modifier = Modifier.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                    title = stringResource(R.string.pet_plan_template_avatar),
                    style = listItemStyle(itemPaddingValues = PaddingValues(16.dp, 20.dp, 16.dp, 12.dp)),
                    content = {
                        TemplateIconContent(initTimeSelect, planTemplate)
                    }
                )
                // A tap opens the name EditDialog. An empty name shows the pls_input prompt in the
                // lighter color.
                ListItem(
                    title = stringResource(R.string.pet_plan_template_name),
                    subtitle =
                        if (TextUtils.isEmpty(planTemplate.value.planName))
                            stringResource(id = R.string.pls_input)
                        else planTemplate.value.planName,
                    style = listItemStyle(
                        trailingColor = colorResource(
                            if (TextUtils.isEmpty(planTemplate.value.planName)) R.color.black_20_transparent
                            else R.color.black_40_transparent
                        ),
                        leftWeight = 1f - 0.4f
                    ),
                    trailingIconRes = R.drawable.ic_left_arrow,
                    onClick = {
                        nameDialogVisible.value = true
                    }
                )
                // Closes the card with rounded bottom corners. A tap opens the encouragement
                // EditDialog, and an empty value shows the prompt.
                ListItem(
                    modifier = Modifier.clip(RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)),
                    title = stringResource(R.string.pet_plan_template_encourage),
                    subtitle =
                        if (TextUtils.isEmpty(planTemplate.value.encouragement))
                            stringResource(id = R.string.pls_input)
                        else planTemplate.value.encouragement,
                    style = listItemStyle(
                        trailingColor = colorResource(
                            if (TextUtils.isEmpty(planTemplate.value.encouragement)) R.color.black_20_transparent
                            else R.color.black_40_transparent
                        ),
                        leftWeight = 1f - 0.4f,
                        itemPaddingValues = PaddingValues(16.dp, 19.dp, 16.dp, 27.dp)
                    ),
                    trailingIconRes = R.drawable.ic_left_arrow,
                    onClick = {
                        encouragementDialogVisible.value = true
                    }
                )

                Spacer(modifier = Modifier.height(12.dp))
                // startTime goes through convertWithRegex for display only. The raw value is what
                // the picker and the save check use.
                val contentTimeValue = if (TextUtils.isEmpty(startTime))
                    stringResource(R.string.go_choose) else startTime.convertWithRegex()
                ListItem(
                    modifier = Modifier.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                    title = stringResource(R.string.pet_plan_start_time),
                    subtitle = contentTimeValue,
                    style = listItemStyle(
                        trailingColor = colorResource(
                            if (TextUtils.isEmpty(startTime)) R.color.black_20_transparent
                            else R.color.black_40_transparent
                        ),
                        itemPaddingValues = PaddingValues(16.dp, 27.dp, 16.dp, 19.dp)
                    ),
                    trailingIconRes = R.drawable.ic_left_arrow,
                    onClick = {
                        timePickVisible.value = true
                    }
                )
                // An empty cycleValue shows go_choose and also keeps the save button disabled.
                val repeatValue =
                    if (TextUtils.isEmpty(cycleValue)) stringResource(R.string.go_choose) else cycleValue
                ListItem(
                    modifier = Modifier.clip(RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)),
                    title = stringResource(R.string.common_repeat),
                    subtitle = repeatValue,
                    style = listItemStyle(
                        trailingColor = colorResource(
                            if (TextUtils.isEmpty(cycleValue)) R.color.black_20_transparent
                            else R.color.black_40_transparent
                        ),
                        leftWeight = 1f - 0.4f,
                        itemPaddingValues = PaddingValues(16.dp, 19.dp, 16.dp, 27.dp)
                    ),
                    trailingIconRes = R.drawable.ic_left_arrow,
                    onClick = { onSelectedRepeat() }
                )

                Spacer(modifier = Modifier.height(12.dp))
                // Only the corners and the bottom padding change with the switch: the row is
                // rounded on all sides when the switch is off, and only on top when the notice
                // time row sits below it.
                ListItemSwitch(
                    modifier = Modifier.clip(
                        if (noticeIsOpen.value) RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                        else RoundedCornerShape(20.dp)
                    ),
                    title = stringResource(R.string.open_app_notification),
                    style = listItemStyle(
                        itemPaddingValues = PaddingValues(
                            16.dp,
                            27.dp,
                            16.dp,
                            if (noticeIsOpen.value) 19.dp else 27.dp
                        )
                    ),
                    checked = noticeIsOpen,
                    onCheckedChange = { checked ->
                        if (checked && !groupAlertPermission.value) {
                            // Without notification permission, turning the switch on opens the
                            // app's system notification settings and leaves noticeIsOpen false.
                            // The ON_RESUME check above picks up the new permission on return.
                            this@FendaNoListActivity.startActivity(
                                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                            )
                        } else {
                            // Turning the switch off is always accepted, as is turning it on when
                            // permission is already granted.
                            noticeIsOpen.value = checked
                        }
                    }
                )
                // Closing the switch forces noticeDays to 0 during composition. Reopening it then
                // shows go_choose until a notice day is picked again.
                noticeDays.value = if (noticeIsOpen.value) noticeDays.value else 0
                // noticeDays is a 1-based index into noticeTimeLabels. With 3 labels, day 2 and
                // time 09:00 give labels[1] + " 09:00", while 0 or 4 give "".
                val noticeTitle =
                    if (noticeDays.value > 0 && noticeDays.value <= noticeTimeLabels.size) {
                        noticeTimeLabels[noticeDays.value - 1] + " " + noticeTimeValue.value
                    } else {
                        ""
                    }
                // The notice time row is shown only while the switch is on.
                if (noticeIsOpen.value) {
                    ListItem(
                        modifier = Modifier.clip(RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)),
                        title = stringResource(R.string.app_notification_time),
                        subtitle = if (TextUtils.isEmpty(noticeTitle))
                            stringResource(R.string.go_choose) else noticeTitle,
                        style = listItemStyle(
                            trailingColor = colorResource(
                                if (TextUtils.isEmpty(noticeTitle)) R.color.black_20_transparent
                                else R.color.black_40_transparent
                            ),
                            leftWeight = 1f - 0.4f,
                            itemPaddingValues = PaddingValues(16.dp, 19.dp, 16.dp, 27.dp)
                        ),
                        trailingIconRes = R.drawable.ic_left_arrow,
                        onClick = { onSelectedNotice(noticeDays, noticeTimeValue) }
                    )
                }

                // The picker allows dates from today up to ten years ahead. DateSelectListener
                // gets the date state and this activity to handle a pick.
                wheelDatePickDialog(
                    visible = timePickVisible,
                    dateTime = startTimeSelectDate.value,
                    title = stringResource(R.string.pet_plan_start_time),
                    minDate = java.time.LocalDate.now(),
                    maxDate = java.time.LocalDate.now().plusYears(10),
                    onSelected = DateSelectListener(startTimeSelectDate, this@FendaNoListActivity)
                )


                // The name limit is 30 characters for international accounts and 10 otherwise, and
                // the hint shows the same number.
                val textMaxLength = if (AccountUtils.isIntl()) 30 else 10
                // Confirm closes the dialog, stores the text in name and writes it into
                // planTemplate through copy, so the state receives a new template object.
                EditDialog(
                    dialogState = nameDialogVisible,
                    text = name.value,
                    title = stringResource(id = R.string.pet_plan_template_name),
                    hint = String.format(stringResource(id = R.string.input_max_length), textMaxLength),
                    maxLength = textMaxLength,
                    onConfirm = {
                        nameDialogVisible.value = false
                        dialogVisible.value = false
                        name.value = it
                        planTemplate.value = planTemplate.value.copy(planName = it)
                    }
                )
                // The encouragement limit is 50 characters for international accounts and 20
                // otherwise.
                val textMaxLength1 = if (AccountUtils.isIntl()) 50 else 20
                EditDialog(
                    dialogState = encouragementDialogVisible,
                    text = encourage.value,
                    title = stringResource(id = R.string.pet_plan_template_encourage),
                    hint = String.format(
                        stringResource(id = R.string.input_max_length),
                        textMaxLength1
                    ),
                    maxLength = textMaxLength1,
                    onConfirm = {
                        encouragementDialogVisible.value = false
                        dialogVisible.value = false
                        encourage.value = it
                        planTemplate.value = planTemplate.value.copy(encouragement = it)
                    }
                )
            }
            // Bottom buttons, pinned 30 dp above the bottom of the outer Box.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(0.dp, 0.dp, 0.dp, 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Delete appears only for an existing entity. When it is present, the save
                // button's start padding drops from 20 dp to 6 dp and the two buttons share the
                // row equally.
                entity?.run {
                    secondaryButton(
                        Modifier.padding(start = 20.dp, end = 6.dp).weight(1f),
                        enabled = true,
                        text = stringResource(R.string.delete_weight_record),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.line),
                            contentColor = colorResource(R.color.primary_red)
                        ),
                        onClick = { onCheckedDelete() }
                    )
                }
                // Save needs a name, a start time and a valid repeat. It hands the notice states
                // to onItemSelect, which reads the chosen days and time from them.
                mainButton(
                    Modifier.padding(
                        start = if (entity == null) 20.dp else 6.dp,
                        end = 20.dp
                    ).weight(1f),
                    enabled = name.value.isNotEmpty() && startTime.isNotEmpty() && cycleValue.isNotEmpty(),
                    text = stringResource(R.string.pet_plan_save),
                    onClick = { onItemSelect(noticeDays, noticeTimeValue) }
                )
            }
        }
    }


    /**
     * Notice picker: a wheel of day labels and a wheel time picker side by side at weights 1.8 and
     * 3.6, plus cancel and confirm. Choices stay in tempDayState and tempTimeState until confirm
     * copies them into dayState and timeState and then calls onConfirm, so cancel leaves the
     * caller's states unchanged. timeState must hold an HH:mm time, which is parsed to start the
     * time wheel.
     */
    @Composable
    private fun NotificationTimeLayout(days: MutableList<String>, dayState: MutableState<Int>,
                                       timeState: MutableState<String>,
                                       onCancle: () -> Unit, onConfirm: () -> Unit) {
        // spf parses the stored time, and dtf formats the wheel's choice back into the same HH:mm
        // form.
        val spf = SimpleDateFormat("HH:mm")
        val dtf = DateTimeFormatter.ofPattern("HH:mm")
        val c = Calendar.getInstance()
        // The Calendar is filled from the parsed time so that its hour and minute can seed the
        // time wheel.
        c.time = spf.parse(timeState.value) as Date
        val tempTimeState = remember { mutableStateOf(timeState.value) }
        // Start index of the day wheel. dayState is 1-based, so 3 starts at index 2, and 0 or less
        // starts at index 0.
        val num = if ((dayState.value - 1) < 0) 0 else dayState.value - 1
        // Until the wheel moves, tempDayState keeps the incoming value, including 0.
        val tempDayState = remember { mutableStateOf(dayState.value) }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp),
                text = stringResource(R.string.app_notification_time),
                color = colorResource(R.color.black_85_transparent),
                fontSize = 17.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, start = 20.dp, end = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                //天数选择器
                WheelTextPicker(
                    Modifier
                        .weight(1.8f)
                        .padding(top = 20.dp),
                    num,
                    DpSize(120.dp, 210.dp),
                    texts = days,
                    visibleCount = 5,
                    selectorProperties = WheelPickerDefaults.selectorProperties(enabled = false),
                    onIndexChanged = { index -> tempDayState.value = index + 1; null }
                )
                // The time wheel starts at the stored hour and minute, and each snap stores the
                // new time as HH:mm.
                WheelTimePicker(
                    Modifier
                        .weight(3.6f)
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    selectedTime = LocalTime.of(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)),
                    onTimeSelected = { snappedTime -> tempTimeState.value = snappedTime.format(dtf) }
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                secondaryButton(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 6.dp)
                        .weight(1f),
                    enabled = true,
                    text = stringResource(R.string.cancel),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.line),
                        contentColor = colorResource(R.color.black_70_transparent)
                    ),
                    onClick = { onCancle() }
                )
                // Writes the time and then the day before onConfirm, so both states are final when
                // the caller's callback runs.
                PrimaryButton(
                    modifier = Modifier
                        .padding(start = 6.dp, end = 20.dp)
                        .weight(1f),
                    enabled = true,
                    text = stringResource(R.string.confirm),
                    onClick = {
                        timeState.value = tempTimeState.value
                        dayState.value = tempDayState.value
                        onConfirm()
                    }
                )
            }


        }
    }


    /**
     * Plan detail card: picture, name and encouragement, the date, repeat and notice rows,
     * the edit and finish buttons, and the close icon under the card.
     */
    @Composable
    internal fun FendaNoDetail(
        plan: FendaNo,
        dialogState: MutableState<Boolean>,
        showEdit: Boolean,
        onClose: () -> Unit,
        onFinished:()->Unit
    ) {
        // Plan dates are read with the yyyy-MM-dd pattern before they are formatted for display.
        val format = SimpleDateFormat("yyyy-MM-dd")
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(Modifier, Arrangement.Top, Alignment.Start) {
                Column(
                    Modifier
                        .padding(horizontal = 40.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .cardBackGround(
                            colorResource(R.color.white),
                            20.dp
                        ), Arrangement.Top, Alignment.Start
                ) {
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
                        // The completed stamp shows only when completeDate is set. The same test
                        // switches the rest of the card between the open and the completed layout.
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
                    // A null encouragement hides the line, while an empty one keeps an empty line.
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


                        // The labels change with completion. The first is the start date or the
                        // complete date label. The second is repeat for an open plan; for a
                        // completed plan it is the next date label when a next cycle exists, and
                        // "" otherwise. The alarm label appears only for an open plan with
                        // notifications on.
                        val startDateLabel =
                            if (TextUtils.isEmpty(plan.completeDate)) stringResource(R.string.pet_plan_start_date) else stringResource(
                                R.string.pet_plan_complete_date
                            )
                        val repectLabel =
                            if (TextUtils.isEmpty(plan.completeDate)) stringResource(R.string.common_repeat) else (if (TextUtils.isEmpty(
                                    plan.nextCycleStartDate
                                )
                            ) "" else stringResource(R.string.pet_plan_next_date))
                        val alertLabel =
                            if (TextUtils.isEmpty(plan.completeDate) && plan.notificationIsOpen()) stringResource(
                                R.string.pet_plan_alarm
                            ) else ""
                        // Widest of the three labels at 13 sp, measured in pixels and converted to
                        // dp, so every label cell has the same width and the values line up.
                        // Widths of 120, 90 and 60 px give the dp value of 120 px. remember is
                        // keyed on the three texts, so measuring runs again only when a label
                        // changes.
                        val labelWidth = rememberTextMeasurer().run {
                            val labelStyle = LocalTextStyle.current.copy(fontSize = 13.sp)
                            remember<Dp>(startDateLabel, repectLabel, alertLabel) {
                                val layoutResult1 = measure(startDateLabel, labelStyle)
                                val layoutResult2 = measure(repectLabel, labelStyle)
                                val layoutResult3 = measure(alertLabel, labelStyle)
                                return@remember max(
                                    max(layoutResult1.size.width, layoutResult2.size.width),
                                    layoutResult3.size.width
                                ).pxToDp().dp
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
                            // Shows the complete date when it is set, and the start date
                            // otherwise. parse with ParsePosition(0) returns null for text it
                            // cannot read, and the value is then skipped.
                            format.parse(if (TextUtils.isEmpty(plan.completeDate)) plan.startDate.toString() else plan.completeDate.toString(), ParsePosition(0))
                                ?.run {
                                    Text(
                                        text = CalendarDateUtils.formatTime(CalendarDateUtils.fromMillis(this.time)),
                                        color = colorResource(R.color.black_85_transparent),
                                        fontSize = 13.sp
                                    )
                                }
                            Spacer(modifier = Modifier.width(6.dp))
                            // A missing start date counts as today, which gives no delay. The
                            // badge test also requires a start date.
                            val startDate = if (TextUtils.isEmpty(plan.startDate)) LocalDate.now() else LocalDate.parse(
                                plan.startDate,
                                DateTimeFormat.forPattern("yyyy-MM-dd")
                            )
                            // Days from the start date to today, as computed by
                            // CalendarDateUtils.daysBetween.
                            val alreadyDaysDelay =
                                CalendarDateUtils.daysBetween(startDate, LocalDate.now())
                            // The delay badge shows only for open plans whose day count is above
                            // 0. A count of 3 gives already_delay_such_day formatted with 3.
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
                                // A null cycleType becomes -1, which the range test turns into an
                                // empty repeat value. The mapping is the same as cycleValue in
                                // EditFendaNoTemplate.
                                val cycleType = plan.cycleType ?: -1
                                val cycleTypeStr =
                                    if (cycleType > cycleTypes.size || cycleType < 1) "" else if (cycleType - 1 == cycleTypes.size - 1) plan.cycleLength.toString() + getString(
                                        R.string.common_unit_day
                                    ) else cycleTypes[cycleType - 1]
                                Text(
                                    text = cycleTypeStr,
                                    color = colorResource(R.color.black_85_transparent),
                                    fontSize = 13.sp
                                )
                            }
                            Spacer(modifier = Modifier.height(12.dp))
                            // Notice row, shown only for open plans with notifications on.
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
                                    // A null advanceNotice reads as 1, the first label, and the
                                    // notice time follows after a space.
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
                            // Completed plans show the next cycle date only when one is set.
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
                                            text = CalendarDateUtils.formatTime(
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
                    // Open plans get the action row. Completed plans get the congratulation block
                    // with their completion count.
                    if (TextUtils.isEmpty(plan.completeDate)) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp, top = 29.dp, end = 0.dp, bottom = 20.dp),
                            Arrangement.Start,
                            Alignment.Top
                        ) {
                            // The edit box appears only for recommended plans. A tap sets
                            // dialogState to true, which opens the edit form.
                            if (plan.isRecommendPLan()) {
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
                                        // With showEdit, the box carries the text label and the
                                        // finish button is hidden, so the box fills the row alone.
                                        // Without it, the box shows only the icon and takes one
                                        // third of the row beside the finish button's weight of 2.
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
                            // Finish starts 6 dp from the edit box when that box is shown, and 20
                            // dp from the edge otherwise.
                            if (!showEdit)
                                mainButton(
                                    Modifier
                                        .padding(
                                            start = if (plan.isRecommendPLan()) 6.dp else 20.dp,
                                            end = 20.dp
                                        )
                                        .weight(2f),
                                    enabled = true,
                                    onClick = onFinished,
                                    text = stringResource(R.string.pet_plan_finished_and_record),
                                    btnColor = ButtonDefaults.buttonColors(
                                        containerColor = colorResource(R.color.color_211714),
                                        contentColor = colorResource(R.color.white)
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
                        // Count line: a label, the completed count in large bold primary color,
                        // then the unit label, separated by spaces.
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
                // Close icon below the card, outside its background, calling onClose.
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


    /**
     * Opens the plan edit form in a dialog over the root view. The form gets vo when one is given,
     * and otherwise a template built from dto. The start date comes from dto, or is empty for a
     * new plan. Back press is blocked, so the dialog closes only through its own content, and the
     * delete and confirm handlers are passed through.
     */
    private fun openPlanAction(
        planId: String,
        dto: FendaNo?,
        vo: FendaNoTemplate?,
        confirmHandler: () -> Unit,
        deleteHandler: () -> Unit
    ) {
        // Resets the view model's end date to empty each time the form opens.
        viewModel.setEndDate("")
        val dialog = CustomComposeDialog(
            this@FendaNoListActivity,
            findViewById(R.id.root)
        )
        val dialogState = mutableStateOf(true)
        dialog.setBackgroundRes(R.drawable.drawable_pet_plan_template)
        dialog.blockBackPress()
        dialog.setContent {
            // EditFendaNoDialog returns a composable, which is invoked at once inside setContent.
            EditFendaNoDialog(
                vo ?: templateOf(dto),
                this@FendaNoListActivity,
                dto?.startDate ?: "", dto,
                dialog,
                deleteHandler,
                confirmHandler
            )()
        }
        // bindShowState links the dialog to dialogState, which starts as true.
        dialog.bindShowState(dialogState)
        dialog.show()
    }

    /**
     * An editable template from a plan, built as FendaNoSelectedHandler builds it: missing cycle
     * values become -1 and a missing name or encouragement becomes "".
     */
    private fun templateOf(plan: FendaNo?) = FendaNoTemplate().apply {
        planName = plan?.planName ?: ""
        templateId = -1
        cycleLength = plan?.cycleLength ?: -1
        cycleType = plan?.cycleType ?: -1
        // A null iconUrl becomes the text "null" through toString.
        downloadUrl = plan?.iconUrl.toString()
        encouragement = plan?.encouragement ?: ""
    }

    /**
     * Loads one plan by id while the loading indicator shows, then displays it in a detail dialog.
     * past is true when the selected day or the plan's start date is in the past. On error, only
     * the loading indicator is closed. onCreate calls this when the intent carries a plan id.
     */
    internal fun fetchPlan(
        planId: String
    ) {
        showLoading()
        viewModel.getFendaNoInfo(planId, onResult = { result ->
            dismissLoading()
            val past =
                isPastSelected(result.startDate?.let { LocalDate.parse(it) })
            val dialog = CustomComposeDialog(
                this@FendaNoListActivity,
                findViewById(R.id.root)
            )
            val dialogState = mutableStateOf(true)
            dialog.setBackgroundRes(0)
            dialog.setContent {
                // The detail content closes through dialog.dismiss() and opens the edit form.
                FendaNoDetailContent(this@FendaNoListActivity, dialog, dialogState, result, past, planId)
            }

            dialog.bindShowState(dialogState)
            dialog.show()
        }, onError = {
            dismissLoading()
        })
    }

    /**
     * Builds the template dialog on first use, with this activity as its data listener. Later
     * calls only show it again.
     */
    private fun showTemplateDialog() {
        if (dateDialog == null) {
            val templateDialog = FendaNoTemplateDialog(this)
            dateDialog = templateDialog
            templateDialog.setLoadDataListener(this)
        }
        dateDialog?.show()
    }

    /**
     * Builds a fresh seven-column grid for one week and stores it in gridView. Callers then set
     * the adapter's days and add the grid to flipper1. Touches go to the gesture detector and its
     * result is returned, so a fling changes the week and other touches fall through to the grid's
     * own click handling.
     */
    private fun createGridView() {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        gridView = GridView(this)
        gridView.numColumns = 7
        gridView.gravity = Gravity.CENTER_VERTICAL
        // A transparent selector means taps draw no highlight, and the adapter marks the chosen
        // day instead.
        gridView.selector = ColorDrawable(resources.getColor(R.color.translucent))
        gridView.verticalSpacing = 1
        gridView.horizontalSpacing = 1
        gridView.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        // A day tap selects that day in the shared adapter, updates the title, stores the date as
        // the view model's start date and reloads page 1 of that day's plans without the loading
        // indicator.
        gridView.setOnItemClickListener { _, _, position, _ ->
            selectedDate = dateAdapter.days[position]
            dateAdapter.setSelectedDate(selectedDate)
            dateAdapter.notifyDataSetChanged()
            tvDate.text = formatTitle()
            // Storing the start date lets onResume and the pull gestures reload the same day
            // later.
            viewModel.setStartDate(selectedDate.toString())
            pageIndex = 1
            loadPlans(selectedDate.toString(), false)
        }
        gridView.layoutParams = params
    }

    /**
     * Shows CustomDaysLayout in a dialog with selectedDays as the start index. callback receives
     * the wheel index on confirm, and the dialog is then dismissed.
     */
    internal fun chooseDays(selectedDays: Int, callback: (Int) -> Unit) {

        val dialog = CustomComposeDialog(
            this@FendaNoListActivity,
            findViewById(R.id.root)
        )
        val dialogState = mutableStateOf(true)
        // Day counts offered by the picker: 1 to 3650.
        val countdayList = ArrayList<String>().apply {
            for (i in 1..3650) {
                add(i.toString())
            }
        }
        dialog.setContent {
            CustomDaysLayout(selectedDays, countdayList, callback, { dialog.dismiss() })
        }
        dialog.bindShowState(dialogState)
        dialog.show()
    }

    /**
     * Shows NotificationTimeLayout with the edit form's notice day and time states. Both buttons
     * dismiss the dialog, and confirm writes the states first. A second tap 800 ms after an
     * accepted one is ignored, while one 1600 ms after it opens the dialog.
     */
    internal fun chooseNotificationTime(
        showNoticeTime: MutableState<Int>,
        showTimeError: MutableState<String>
    ) {
        // Ignore repeated taps within 1.5 seconds.
        if (lastClickTime > 0 && System.currentTimeMillis() - lastClickTime < 1500) {
            return
        }
        // The time is stored only when a dialog opens, so ignored taps do not extend the wait.
        lastClickTime = System.currentTimeMillis()
        val dialog = CustomComposeDialog(
            this@FendaNoListActivity,
            findViewById(R.id.root)
        )
        val dialogState = mutableStateOf(true)
        dialog.setContent {
            // noticeTimeLabels is copied into a mutable list for the day wheel.
            NotificationTimeLayout(
                noticeTimeLabels.toMutableList(),
                showNoticeTime,
                showTimeError,
                { dialog.dismiss() },
                { dialog.dismiss() }
            )
        }
        dialog.bindShowState(dialogState)
        dialog.show()
    }

    /**
     * Month and day text of the selected date.
     */
    internal fun formatSelectedDate(): String =
        CalendarDateUtils.formatMonthDay(selectedDate)

    /**
     * Asks for per-day plan counts over 35 days, from startDate through startDate plus 5 weeks
     * minus 1 day, which is 34 days later. That covers the four weeks a fling can reach. The
     * counts go to the shared adapter, so every grid shows them.
     */
    internal fun loadPlanCounts() {
        val endDay = startDate.plusWeeks(5).minusDays(1)
        viewModel.loadCalendarFendaNoCount(
            petId,
            startDate.toString(),
            endDay.toString(),
            nowDate.toString()
        ) {
            dateAdapter.setFendaNoCounts(it)
        }
    }


    private fun formatTitle(): String {
        // The short format is used only when the year of the selected date equals that of today.
        return if (LocalDate.now().year == selectedDate.year) {
            CalendarDateUtils.formatDateShort(selectedDate)
        } else {
            CalendarDateUtils.formatTime(selectedDate)
        }
    }

    /**
     * Always returns exactly 7 dates starting from CalendarDateUtils.getWeekEnd(weekStart), so
     * any day in a week yields the same list. This matches the grid's 7 columns.
     */
    private fun buildWeekDates(weekStart: LocalDate): List<LocalDate> {
        val result = ArrayList<LocalDate>()
        var weekFirstDay = CalendarDateUtils.getWeekEnd(weekStart)
        repeat(7) {
            result.add(weekFirstDay)
            weekFirstDay = weekFirstDay.plusDays(1)
        }
        return result
    }

    /**
     * True when selectedDate is in the past, or when a given start date is in the past. The result
     * tells the detail dialog whether the plan belongs to the past.
     */
    private fun isPastSelected(startDate: LocalDate? = null) = if (startDate != null)
        CalendarDateUtils.isPastDate(selectedDate) || CalendarDateUtils.isPastDate(startDate)
    else CalendarDateUtils.isPastDate(selectedDate)


    /**
     * Plan list of the stored day, with pull-down refresh and pull-up paging. It reads fendaNoFlow
     * for the list state and startDateFlow for the day to reload, so pulls follow the day last
     * stored by setStartDate. Pull-up is disabled once the state reports no more data, and nothing
     * is shown until the first result sets isSuccess.
     */
    @Composable
    fun PlanList() {
        val state = rememberPullRefreshState()
        val listState = rememberLazyListState()
        val fendaNoState = viewModel.fendaNoFlow.collectAsState()
        val fendaNoUiState by fendaNoState
        val startDateState = viewModel.startDateFlow.collectAsState()
        val startDate by startDateState

        // Restarts whenever isLoading changes, handing the state and this activity to
        // loadingStateCollector.
        LaunchedEffect(fendaNoUiState.isLoading) {
            loadingStateCollector(fendaNoState, this@FendaNoListActivity)
        }

        // After two pull-ups pageIndex is 3. A pull-down sets it back to 1 and shows the loading
        // indicator, while pull-ups load without it.
        PullRefresh(pullRefreshState = state,
            onPullDown = {
                pageIndex = 1
                loadPlans(startDate, true)
            },
            onPullUp = {
                pageIndex++
                loadPlans(startDate, false)
            },
            isPullDownEnabled = true,
            isPullUpEnabled = !fendaNoUiState.isNoMoreData,
            content = {
                if (fendaNoUiState.isSuccess != null) {
                    // The list of the day, or the empty view for today or another day.
                    PlanListContent(state, fendaNoState, listState, this@FendaNoListActivity, startDateState)
                }
            })
    }


    /**
     * 刷新
     */
    override fun onRefresh(refreshLayout: SmartRefreshLayout, success: Boolean) {
        // 重置页码
        firstPage = 1

        // Loads page 1 of recommended templates for the pet, passing success on as isRefresh.
        viewModel.loadRecommendTemplates(
            petId = petId,
            page = firstPage,
            pageSize = largePageSize,
            isRefresh = success
        ) { result ->
            templateList = result.fendaNoTemplateList()
            // The dialog gets the raw dataList, or an empty list when that is null, while
            // templateList keeps the converted list for later appends.
            dateDialog?.setTemplates(result.dataList ?: ArrayList())
            // The flag is true only when a page returns fewer than largePageSize items.
            refreshLayout.setNoMoreData(result.fendaNoTemplateList().size < largePageSize)
            refreshLayout.finishRefresh()
        }
    }

    /**
     * Runs the home refresh effect on the view model's IO scope. RefreshHomeEventEffect() builds
     * the effect, which is then invoked with the block's receiver.
     */
    fun onRetry() {
        // The home refresh effect is launched on the IO scope (the base screens hold no retry of
        // their own to run after it).
        viewModel.launchOnIO {
            RefreshHomeEventEffect()(this)
        }
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(refreshLayout: SmartRefreshLayout) {
        // After a refresh, the first load-more asks for page 2, appends its items to templateList
        // and sends the whole list to the dialog.
        firstPage++

        viewModel.loadRecommendTemplates(
            petId = petId,
            page = firstPage,
            pageSize = largePageSize,
            isRefresh = false
        ) { result ->
            templateList.addAll(result.fendaNoTemplateList())
            dateDialog?.setTemplates(templateList)
            // A full page of 20 keeps load-more open, and 19 or fewer items mark the end.
            refreshLayout.setNoMoreData(result.fendaNoTemplateList().size < largePageSize)
            refreshLayout.finishLoadMore()
        }
    }

    /**
     * A picked template starts a new plan: no id, no existing plan, and handlers that do nothing.
     */
    override fun onFendaNoClick(fendaNoTemplate: FendaNoTemplate) {
        //新建
        openPlanAction("", null, fendaNoTemplate, {}, {})
    }

    /**
     * Every return to this screen reloads page 1 of the stored day and the calendar counts, so
     * changes made on other screens show up. On first start this follows onCreate, which has
     * already requested the counts once.
     */
    override fun onResume() {
        super.onResume()
        // 重置页码
        pageIndex = 1
        // Uses the view model's stored start date, which onCreate sets to today and day taps
        // change.
        loadPlans(viewModel.startDateFlow.value, false)
        loadPlanCounts()
    }

    /**
     * Reads the pet id, plan id and add flag from the intent, loads the label arrays, wires the
     * title-bar buttons, builds the weekday header and the first week grid, and hosts PlanList in
     * the ComposeView. cycleTypes and noticeTimeLabels are filled here, before any composable
     * reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pet_plan_list)
        setTitle(getString(R.string.pet_play))
        // A missing pet extra becomes the text "null"; a missing plan extra is empty, so no plan opens.
        petId = intent.getStringExtra("key_param1").toString()
        val planId = intent.getStringExtra("key_param2").orEmpty()
        // When key_param3 is true, the template dialog opens at once so a plan can be added.
        val openAdd = intent.getBooleanExtra("key_param3", false)
        cycleTypes = StringUtils.getStringArray(R.array.pet_plan_cycle_type).toList()
        noticeTimeLabels = StringUtils.getStringArray(R.array.pet_plan_notification_time).toList()
        if (openAdd) {
            showTemplateDialog()
        }
        setMoreButton1(R.drawable.ic_pet_plan_detail) {
            navigateToCompleted(it)
        }
        setMoreButton2(R.drawable.ic_edit_pet_plan) {
            navigateToManage(it)
        }
        val weekArray = CalendarDateUtils.getWeekdayNames()
        // Starts on today and stores it as the view model's start date before PlanList first reads
        // startDateFlow.
        selectedDate = nowDate
        viewModel.setStartDate(selectedDate.toString())
        // A plan id opens that plan's detail dialog once it has loaded.
        if (planId != "") {
            fetchPlan(planId)
        }

        tvDate = findViewById<View>(R.id.tv_selected_date_show) as TextView
        weekLayout = findViewById(R.id.ll_week)


        // One weighted header cell per weekday name, so the names share the row width the way the
        // grid's seven columns do.
        for (week in weekArray) {
            val textView = TextView(this)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.weight = 1f
            textView.gravity = Gravity.CENTER
            textView.text = week
            textView.textSize = 14f
            textView.setTextColor(ContextCompat.getColor(this, R.color.black_40_transparent))
            textView.layoutParams = layoutParams

            weekLayout.addView(textView)
        }

        tvDate.text = formatTitle()
        // Must exist before any grid is built, because grids forward their touches to it.
        gestureDetector = GestureDetector(this)

        flipper1 = findViewById<View>(R.id.flipper1) as ViewFlipper
        val ivReload = findViewById<ImageView>(R.id.iv_set_target)
        ivReload.setOnClickListener {
            // 跳转到本周
            // The week shown is replaced by this week's grid (a grid added beside it would stay hidden).
            if (selectedDate == nowDate) {
                // Both branches rebuild the current week at offset 0, and only this one also
                // scrolls the grid to its first item. selectedDate is not changed, so the list
                // keeps the chosen day.
                currentPage = 0
                createGridView()
                dateAdapter.setDays(buildWeekDates(nowDate))
                weekDateList = dateAdapter.days
                gridView.adapter = dateAdapter
                gridView.setSelection(0)
                flipper1.removeAllViews()
                flipper1.addView(gridView, 0)
            } else {
                currentPage = 0
                createGridView()
                dateAdapter.setDays(buildWeekDates(nowDate))
                weekDateList = dateAdapter.days
                gridView.adapter = dateAdapter
                flipper1.removeAllViews()
                flipper1.addView(gridView, 0)
            }
        }
        // PlanList is set before dateAdapter exists, and the adapter is created right after,
        // before any grid is built.
        val composeView = findViewById<ComposeView>(R.id.composeView)

        composeView.setContent {
            PlanList()
        }
        // The shared adapter is created once here, and every later grid reuses it.
        dateAdapter = CalendarAdapter(this)
        createGridView()
        dateAdapter.setDays(buildWeekDates(nowDate))
        weekDateList = dateAdapter.days
        gridView.adapter = dateAdapter
        gridView.setSelection(0)
        flipper1.addView(gridView, 0)
        // Requests counts for the 35 days from startDate.
        loadPlanCounts()
    }


    /**
     * Returning false lets the grid handle the down event itself, so item clicks keep working.
     */
    override fun onDown(p0: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(p0: MotionEvent) {
    }

    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(
        p0: MotionEvent?,
        p1: MotionEvent,
        p2: Float,
        p3: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(p0: MotionEvent) {
    }

    /**
     * Turns a horizontal fling over a grid into a week change. A finger moving more than 80 px
     * left shows the next week, up to offset 3 from startDate, and more than 80 px right shows the
     * previous week, down to offset 0. Each change builds a new grid at index 1, animates to it
     * and removes the old grid at index 0. From offset 3, a left fling does nothing and returns
     * false.
     */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (e1!!.x - e2.x > 80f) {//向左滑动，显示下一周
            // Offsets 0, 1 and 2 can advance. At 3, the fourth week, the fling is ignored.
            if (currentPage >= 0 && currentPage < 3) {
                currentPage++
                createGridView()
                // The week shown is startDate plus currentPage weeks, so offset 2 shows the week
                // two weeks after startDate.
                dateAdapter.setDays(buildWeekDates(startDate.plusWeeks(currentPage)))
                gridView.adapter = dateAdapter
                flipper1.addView(gridView, 1)
                flipper1.inAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_in)
                flipper1.outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_out)
                flipper1.showNext()
                // Removing the old grid after the flip leaves one child, so the new grid sits at
                // index 0 for the next fling.
                flipper1.removeViewAt(0)
                return true
            }

        } else if (e1.x - e2.x < -80f) {//向右滑动，显示上一周
            // Only offsets above 0 can go back, and at offset 0 right flings are ignored, so weeks
            // before startDate are never shown.
            if (currentPage > 0) {
                currentPage--

                createGridView()
                dateAdapter.setDays(buildWeekDates(startDate.plusWeeks(currentPage)))
                gridView.adapter = dateAdapter
                flipper1.addView(gridView, 1)
                flipper1.inAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in)
                flipper1.outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out)
                flipper1.showPrevious()
                flipper1.removeViewAt(0)
                return true
            }

        }

        // Short or vertical flings, and flings past the offset limits, are reported as not
        // handled.
        return false
    }
}
