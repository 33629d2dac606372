/*
 * Hosts the screen that lists and edits a pet's plans. The activity reads the pet id from its
 * intent and composes FendaNoManageLayout, which loads pages of plans through viewModel and draws
 * them from completePlanFlow. Adding a plan opens a template dialog that is created once. Its
 * paging requests come back through the LoadDataListener methods onRefresh and onLoadMore, and
 * choosing a template opens an edit form inside a CustomComposeDialog. That form,
 * EditFendaNoTemplate, holds its edits in Compose state and opens further dialogs for a custom day
 * count and for the notification time, which return their choices through callbacks or shared
 * MutableState objects.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog
import com.mibetro.hiigge.base.ui.widget.compose.wheelDatePickDialog
import com.mibetro.hiigge.base.ui.widget.compose.EmptyView
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.EditDialog
import com.mibetro.hiigge.base.ui.widget.compose.PrimaryButton
import com.mibetro.hiigge.base.ui.widget.compose.SecondaryButton
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.model.CompleteFendaNoList
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.intl.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import fendano.wheelpicker.LoadDataListener
import ui.wheelpicker.WheelPickerDefaults
import ui.wheelpicker.WheelTextPicker
import helper.convertWithRegex
import swiperefresh.PullRefresh
import swiperefresh.rememberPullRefreshState
import fendano.dialog.FendaNoTemplateDialog
import theme.AppTheme
import ui.wheelpicker.WheelTimePicker

/**
 * The screen is registered with ARouter under this path, so callers open it by path and must pass
 * the pet id in the key_param1 extra.
 */
@Route(path = "/app/home/pet_info/fendano/manage")
class ManageFendaNoListActivity : BaseProjectActivity(), LoadDataListener {

    /**
     * Created on the first tap of the add button and reused after that, so the templates it has
     * loaded and its listener survive between openings.
     */
    internal var planDialog: FendaNoTemplateDialog? = null
    /**
     * Time in epoch milliseconds of the last accepted notification-time tap. While it is 0 the
     * first tap always passes the 1500 ms guard in chooseNotificationTime.
     */
    private var lastClickTime: Long = 0
    internal val viewModel: FendaNoViewModel by viewModel()
    /**
     * Every plan and template request is scoped to this id. It is set in onCreate before any
     * composition runs.
     */
    internal var petId: String = ""
    /**
     * Page cursor for the plan list, sent to loadAllPetPlans. Pull-down resets it to 1 and pull-up
     * raises it by one.
     */
    internal var currentPage = 1
    private var pageSize = 10
    /**
     * Page cursor for the template dialog, kept apart from currentPage so that paging templates
     * never moves the plan list.
     */
    private var pageNo = 1
    private val loadPageSize = 20
    /**
     * Accumulates templates across pages. onRefresh replaces it and onLoadMore appends to it, and
     * the dialog is handed the full list after each append.
     */
    private var planList: MutableList<FendaNoTemplate> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getStringExtra returns null when the extra is absent, and calling toString on that null
        // yields the four-letter text "null" rather than an empty string.
        petId = intent.getStringExtra("key_param1").toString()

        title = getString(R.string.pet_plan_manage)

        val view = ComposeView(this)
        view.setContent {
            AppTheme {
                // Tapping a row of the plan list hands that FendaNo to FendaNoSelectedHandler,
                // which is built around this activity.
                FendaNoManageLayout(onNavigateToFendaNoDetail = FendaNoSelectedHandler(this))
            }
        }
        setContentView(view)
    }

    /**
     * Registering this activity as the load listener at creation time is what routes the dialog's
     * refresh and load-more requests to onRefresh and onLoadMore.
     */
    private fun showTemplateListDialog() {
        if (planDialog == null) {
            planDialog = FendaNoTemplateDialog(this)
            planDialog?.setLoadDataListener(this)
        }
        planDialog?.show()
    }

    /**
     * Reads currentPage and pageSize at call time, so callers must move currentPage before
     * calling. For example, a pull-up from page 1 sets the cursor to 2 and then requests page 2
     * with 10 rows.
     */
    fun loadFendaNoList(isUseCache: Boolean) {
        viewModel.loadAllPetPlans(petId, currentPage, pageSize, isUseCache)
    }

    @Composable
    internal fun FendaNoManageLayout(
        onNavigateToFendaNoDetail: (FendaNo) -> Unit
    ) {
        val listState = rememberLazyListState()
        // Drives both pull directions of PullRefresh. It lives only as long as this composition.
        val refreshState = rememberPullRefreshState()
        // Every row, the loading overlay and the total text read this one state, so a single
        // emission from the view model updates all of them together.
        val fendaNoListState = viewModel.completePlanFlow.collectAsState()

        // One formatter per recomposition is shared by all rows. It is created here rather than in
        // each FendaNoItem.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Keyed on the state value, so each new emission from fendaNoListFlow shows or hides the
        // loading overlay.
        LaunchedEffect(fendaNoListState.value) {
            if (fendaNoListState.value.isLoading) showLoading() else dismissLoading()
        }
        // Keyed on Unit, so the first page loads once when the layout enters composition, without
        // the cache, and not again on recomposition.
        LaunchedEffect(Unit) {
            loadFendaNoList(false)
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.color_f7f7f7))
        ) {
            // The success payload must be a CompleteFendaNoList or null. A null payload, as when
            // loading or failed, gives dataCount 0 and shows the empty view.
            val success = fendaNoListState.value.isSuccess as CompleteFendaNoList?
            val dataList: List<FendaNo>? = success?.dataList
            val dataCount = dataList?.size ?: 0
            // Pull-to-refresh exists only while at least one plan is shown. With zero plans the
            // empty view replaces it, and no pull gesture is available.
            if (dataCount > 0) {
                PullRefresh(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(id = R.color.color_f7f7f7)),
                    onPullDown = {
                        currentPage = 1
                        loadFendaNoList(true)
                    },
                    onPullUp = {
                        currentPage += 1
                        loadFendaNoList(false)
                    },
                    pullRefreshState = refreshState,
                    isPullDownEnabled = true,
                    isPullUpEnabled = !fendaNoListState.value.isNoMoreData
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState
                    ) {
                        // getOrNull guards the index against a list that shrank between measuring
                        // dataCount and composing the row. Each row gets the full list, the shared
                        // state and the date formatter.
                        items(dataCount) { index ->
                            dataList?.getOrNull(index)?.let { plan ->
                                FendaNoManageGridItem(
                                    dataList, fendaNoListState, dataCount,
                                    { onNavigateToFendaNoDetail(plan) }, this@ManageFendaNoListActivity, sdf
                                ).Content(index)
                            }
                        }
                    }
                }
            } else {
                Box(modifier = Modifier.fillMaxSize()) {
                    EmptyView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        title = stringResource(id = R.string.pet_plan_empty),
                        imageRes = R.drawable.ic_empty_pet_plan
                    )
                }
            }

            // The add button is drawn only over a non-empty list. On the empty view no add button
            // is shown.
            if (dataCount > 0) {
                PrimaryButton(
                    modifier = Modifier
                        .padding(bottom = 30.dp)
                        .align(Alignment.BottomCenter)
                        .width(196.dp)
                        .height(48.dp),
                    enabled = true,
                    text = stringResource(id = R.string.add_pet_plan),
                    onClick = {
                        showTemplateListDialog()
                    }
                )
            }
        }
    }

    /**
     * Opens the create-or-edit form for one template. An empty startDate together with a null
     * fendaNo means a new plan, as onFendaNoClick passes. A non-null fendaNo means an existing
     * one.
     */
    internal fun showFendaNoTemplateDialog(
        startDate: String,
        fendaNo: FendaNo?,
        template: FendaNoTemplate,
        onPositiveBtnClick: () -> Unit,
        onNegativeBtnClick: () -> Unit
    ) {
        // The end date held in the view model is cleared before the form is composed, so a value
        // from an earlier form does not carry into this one.
        viewModel.setEndDate("")

        // The activity must hold a view with id root. findViewById returns a platform type, and
        // the assignment to a non-null View throws if the lookup finds nothing.
        val host: View = findViewById(R.id.root)
        val dialogHelper = CustomComposeDialog(this@ManageFendaNoListActivity, host)

        // Each dialog gets its own fresh show state starting at true, bound to that dialog only.
        val isDialogCreated = mutableStateOf(true)
        dialogHelper.setBackgroundRes(R.drawable.drawable_pet_plan_template)
        dialogHelper.setContent {
            // The form saves (create or update) and deletes through the view model; a save calls
            // onPositiveBtnClick.
            EditFendaNoDialog(template, this@ManageFendaNoListActivity, startDate, fendaNo, dialogHelper, onPositiveBtnClick)
        }
        dialogHelper.bindShowState(isDialogCreated)
        dialogHelper.show()
    }

    /**
     * Opens a wheel of day counts for a custom repeat cycle and reports the confirmed count
     * through onConfirm.
     */
    internal fun chooseDays(days: Int, onConfirm: (Int) -> Unit) {
        val host: View = findViewById(R.id.root)
        val dialogHelper = CustomComposeDialog(this@ManageFendaNoListActivity, host)
        val isDialogCreated = mutableStateOf(true)
        val dayList = ArrayList<String>()
        // Fills the wheel with the texts "1" through "3650". The range end 3651 is exclusive, so
        // index i always shows i + 1 days.
        for (day in 1 until 3651) {
            dayList.add(day.toString())
        }
        dialogHelper.setContent {
            CustomDaysLayout(days, dayList, onConfirm, onDismiss = { dialogHelper.dismiss() })
        }
        dialogHelper.bindShowState(isDialogCreated)
        dialogHelper.show()
    }

    @Composable
    private fun CustomDaysLayout(
        days: Int,
        dayList: ArrayList<String>,
        onConfirm: (Int) -> Unit,
        onDismiss: () -> Unit
    ) {
        // Holds the value confirm will report, as a day count rather than a wheel index.
        val selectedDays = remember { mutableStateOf(1) }
        Column {
            Text(
                text = stringResource(id = R.string.add_pet_plan_custom),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp),
                color = colorResource(id = R.color.black_85_transparent),
                fontSize = 17.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center
            )
            // The start index maps days to a wheel position, so 7 days starts at index 6. Zero,
            // negative values and anything from 3650 up start at index 0, the "1" entry.
            WheelTextPicker(
                modifier = Modifier.padding(start = 34.dp, top = 20.dp, end = 34.dp),
                startIndex = if (days > 0 && days < dayList.size) days - 1 else 0,
                itemSize = DpSize(322.dp, 208.dp),
                texts = dayList,
                visibleCount = 5,
                selectorProperties = WheelPickerDefaults.selectorProperties(
                    enabled = false,
                    unit = stringResource(id = R.string.common_unit_day)
                ),
                onIndexChanged = { selectedDays.value = it + 1; null }
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 30.dp)
            ) {
                SecondaryButton(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 6.dp)
                        .weight(1f),
                    enabled = true,
                    text = stringResource(id = R.string.cancel),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.line),
                        contentColor = colorResource(id = R.color.black_70_transparent)
                    ),
                    action = { onDismiss() }
                )
                PrimaryButton(
                    modifier = Modifier
                        .padding(start = 6.dp, end = 20.dp)
                        .weight(1f),
                    enabled = true,
                    text = stringResource(id = R.string.confirm),
                    onClick = {
                        onConfirm(selectedDays.value)
                        onDismiss()
                    }
                )
            }
        }
    }

    /**
     * Editable form for one plan. Template fields live in the caller-owned template state, while
     * alert settings live in local states that are passed to onNotificationTimeClick and onSave.
     * The caller handles navigation, repeat choice, saving and deleting.
     */
    @Composable
    internal fun EditFendaNoTemplate(
        isCustom: Boolean,
        plan: FendaNo?,
        startDate: String,
        template: MutableState<FendaNoTemplate>,
        onBack: () -> Unit,
        onRepeatClick: () -> Unit,
        onNotificationTimeClick: (MutableState<Int>, MutableState<String>) -> Unit,
        onSave: (MutableState<Int>, MutableState<String>) -> Unit,
        onDelete: () -> Unit
    ) {
        // startDate is rebuilt into selectedDate on every recomposition. A non-empty value must be
        // ISO yyyy-MM-dd, or LocalDate.parse throws, and it becomes midnight in the device's zone.
        // An empty value means now.
        val selectedDate = remember { mutableStateOf(ZonedDateTime.now()) }
        selectedDate.value = if (startDate.isEmpty()) {
            ZonedDateTime.now()
        } else {
            ZonedDateTime.of(
                LocalDate.parse(startDate, DateTimeFormatter.ISO_LOCAL_DATE),
                LocalTime.of(0, 0, 0),
                ZoneId.systemDefault()
            )
        }
        val showDatePicker = remember { mutableStateOf(false) }
        // These states start from the existing plan when one is given. A new plan starts with
        // alerts off, advance notice 1, and a notice time made from the current epoch seconds by
        // formatHourMinute.
        val notificationOpen = remember { mutableStateOf(plan?.notificationIsOpen() ?: false) }
        val advanceNotice = remember { mutableStateOf(plan?.advanceNotice ?: 1) }
        val noticeTime = remember {
            mutableStateOf(plan?.noticeTime ?: CalendarDateUtils.formatHourMinute(System.currentTimeMillis() / 1000))
        }
        // Kept beside the template copy so the edit dialogs open with the last confirmed text.
        val planName = remember { mutableStateOf(template.value.planName) }
        val encouragement = remember { mutableStateOf(template.value.encouragement) }
        val showNameDialog = remember { mutableStateOf(false) }
        val isEdited = remember { mutableStateOf(false) }
        val showEncouragementDialog = remember { mutableStateOf(false) }
        val cycleTypes = stringArrayResource(id = R.array.pet_plan_cycle_type)

        Box(modifier = Modifier.fillMaxSize()) {
            // cycleType is 1-based; the last type means a custom number of days
            val repeatText = if (template.value.cycleType <= cycleTypes.size && template.value.cycleType >= 1) {
                if (template.value.cycleType - 1 == cycleTypes.size - 1) {
                    template.value.cycleLength.toString() + getString(R.string.common_unit_day)
                } else {
                    cycleTypes[template.value.cycleType - 1]
                }
            } else {
                ""
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                ) {
                    image(
                        modifier = Modifier
                            .padding(vertical = 10.dp)
                            .clickableWithIndication(showIndication = false, onClick = { onBack() }),
                        resId = R.drawable.ic_nav_back,
                        contentDescription = ""
                    )
                    Text(
                        text = stringResource(id = R.string.edit_pet_plan_template),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        color = colorResource(id = R.color.black_85_transparent),
                        fontSize = 17.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The avatar, name and encouragement rows form one card: the first is clipped
                // round on top and the last round on the bottom.
                ListItem(
                    modifier = Modifier.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                    title = stringResource(id = R.string.pet_plan_template_avatar),
                    style = listItemStyle(
                        itemPaddingValues = PaddingValues(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 12.dp)
                    ),
                    content = {
                        TemplateIconContent(isCustom, template)
                    }
                )
                // An empty name shows the input prompt in a lighter colour. Otherwise the name
                // itself is shown in the value colour.
                ListItem(
                    title = stringResource(id = R.string.pet_plan_template_name),
                    subtitle = if (TextUtils.isEmpty(template.value.planName)) {
                        stringResource(id = R.string.pls_input)
                    } else {
                        template.value.planName
                    },
                    style = listItemStyle(
                        valueColor = colorResource(
                            id = if (TextUtils.isEmpty(template.value.planName)) R.color.black_20_transparent
                            else R.color.black_40_transparent
                        ),
                        leftWeight = 1f - 0.4f
                    ),
                    trailingIconRes = R.drawable.ic_left_arrow,
                    onClick = { showNameDialog.value = true }
                )
                ListItem(
                    modifier = Modifier.clip(RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp)),
                    title = stringResource(id = R.string.pet_plan_template_encourage),
                    subtitle = if (TextUtils.isEmpty(template.value.encouragement)) {
                        stringResource(id = R.string.pls_input)
                    } else {
                        template.value.encouragement
                    },
                    style = listItemStyle(
                        valueColor = colorResource(
                            id = if (TextUtils.isEmpty(template.value.encouragement)) R.color.black_20_transparent
                            else R.color.black_40_transparent
                        ),
                        leftWeight = 1f - 0.4f,
                        itemPaddingValues = PaddingValues(start = 16.dp, top = 19.dp, end = 16.dp, bottom = 27.dp)
                    ),
                    trailingIconRes = R.drawable.ic_left_arrow,
                    onClick = { showEncouragementDialog.value = true }
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Tapping the start row only flips showDatePicker. The picker dialog further down
                // observes that state and opens itself.
                ListItem(
                    modifier = Modifier.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                    title = stringResource(id = R.string.pet_plan_start_time),
                    subtitle = if (TextUtils.isEmpty(startDate)) {
                        stringResource(id = R.string.go_choose)
                    } else {
                        // convertWithRegex receives the same yyyy-MM-dd string that was parsed
                        // above.
                        startDate.convertWithRegex()
                    },
                    style = listItemStyle(
                        valueColor = colorResource(
                            id = if (TextUtils.isEmpty(startDate)) R.color.black_20_transparent
                            else R.color.black_40_transparent
                        ),
                        itemPaddingValues = PaddingValues(start = 16.dp, top = 27.dp, end = 16.dp, bottom = 19.dp)
                    ),
                    trailingIconRes = R.drawable.ic_left_arrow,
                    onClick = { showDatePicker.value = true }
                )
                // Choosing a repeat is left to the caller's onRefresh-style callback
                // onRepeatClick. The text shown is the repeatText derived above.
                ListItem(
                    modifier = Modifier.clip(RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp)),
                    title = stringResource(id = R.string.common_repeat),
                    subtitle = if (TextUtils.isEmpty(repeatText)) {
                        stringResource(id = R.string.go_choose)
                    } else {
                        repeatText
                    },
                    style = listItemStyle(
                        valueColor = colorResource(
                            id = if (TextUtils.isEmpty(repeatText)) R.color.black_20_transparent
                            else R.color.black_40_transparent
                        ),
                        leftWeight = 1f - 0.4f,
                        itemPaddingValues = PaddingValues(start = 16.dp, top = 19.dp, end = 16.dp, bottom = 27.dp)
                    ),
                    trailingIconRes = R.drawable.ic_left_arrow,
                    onClick = { onRepeatClick() }
                )
                Spacer(modifier = Modifier.height(12.dp))
                // With alerts on, this switch row becomes the top half of a card whose bottom half
                // is the notification-time row. With alerts off it stands alone and is fully
                // rounded.
                ListItem(
                    modifier = Modifier.clip(
                        if (notificationOpen.value) RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                        else RoundedCornerShape(20.dp)
                    ),
                    title = stringResource(id = R.string.open_app_notification),
                    style = listItemStyle(
                        itemPaddingValues = PaddingValues(
                            start = 16.dp,
                            top = 27.dp,
                            end = 16.dp,
                            bottom = if (notificationOpen.value) 19.dp else 27.dp
                        )
                    ),
                    content = {
                        Switch(
                            checked = notificationOpen.value,
                            onCheckedChange = { notificationOpen.value = it }
                        )
                    }
                )
                // Runs on every recomposition: turning alerts off forces advanceNotice to 0.
                // Turning them back on leaves it at 0, so the time row shows the choose prompt
                // until a new choice is confirmed.
                advanceNotice.value = if (notificationOpen.value) advanceNotice.value else 0
                val notificationTimes = stringArrayResource(id = R.array.pet_plan_notification_time)
                // advanceNotice is a 1-based index into the notification-time array. For example,
                // 2 with a notice time of 08:30 shows the second entry, a space, then 08:30. A
                // value of 0, or one past the array size, gives an empty text.
                val notificationText = if (advanceNotice.value > 0 && advanceNotice.value <= notificationTimes.size) {
                    notificationTimes[advanceNotice.value - 1] + " " + noticeTime.value
                } else {
                    ""
                }
                if (notificationOpen.value) {
                    ListItem(
                        modifier = Modifier.clip(RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp)),
                        title = stringResource(id = R.string.app_notification_time),
                        subtitle = if (TextUtils.isEmpty(notificationText)) {
                            stringResource(id = R.string.go_choose)
                        } else {
                            notificationText
                        },
                        style = listItemStyle(
                            valueColor = colorResource(
                                id = if (TextUtils.isEmpty(notificationText)) R.color.black_20_transparent
                                else R.color.black_40_transparent
                            ),
                            leftWeight = 1f - 0.4f,
                            itemPaddingValues = PaddingValues(start = 16.dp, top = 19.dp, end = 16.dp, bottom = 27.dp)
                        ),
                        trailingIconRes = R.drawable.ic_left_arrow,
                        onClick = { onNotificationTimeClick(advanceNotice, noticeTime) }
                    )
                }
                // Start dates can be chosen from today up to ten years ahead.
                wheelDatePickDialog(
                    showDialog = showDatePicker,
                    dateTime = selectedDate.value,
                    title = stringResource(id = R.string.pet_plan_start_time),
                    minDate = LocalDate.now(),
                    maxDate = LocalDate.now().plusYears(10),
                    onConfirm = DateSelectedCallback(selectedDate, this@ManageFendaNoListActivity)
                )
                // The length limit is 30 characters in the intl variant and 10 otherwise, and the
                // hint shows the same number. On confirm the text goes both into planName and into
                // a copy of the template, so the caller's template state changes too.
                EditDialog(
                    dialogState = showNameDialog,
                    text = planName.value,
                    title = stringResource(id = R.string.pet_plan_template_name),
                    hint = String.format(
                        stringResource(id = R.string.input_max_length),
                        if (AccountUtils.isIntl()) 30 else 10
                    ),
                    maxLength = if (AccountUtils.isIntl()) 30 else 10,
                    onConfirm = { text ->
                        showNameDialog.value = false
                        isEdited.value = true
                        planName.value = text
                        template.value = template.value.copy(planName = text)
                    }
                )
                // Same flow as the name dialog, with limits of 50 and 20 characters.
                EditDialog(
                    dialogState = showEncouragementDialog,
                    text = encouragement.value,
                    title = stringResource(id = R.string.pet_plan_template_encourage),
                    hint = String.format(
                        stringResource(id = R.string.input_max_length),
                        if (AccountUtils.isIntl()) 50 else 20
                    ),
                    maxLength = if (AccountUtils.isIntl()) 50 else 20,
                    onConfirm = { text ->
                        showEncouragementDialog.value = false
                        isEdited.value = true
                        encouragement.value = text
                        template.value = template.value.copy(encouragement = text)
                    }
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 30.dp)
            ) {
                // Delete is offered only when editing an existing plan. Without it, the save
                // button takes the full row and its start padding widens from 6 dp to 20 dp.
                if (plan != null) {
                    SecondaryButton(
                        modifier = Modifier
                            .padding(start = 20.dp, end = 6.dp)
                            .weight(1f),
                        enabled = true,
                        text = stringResource(id = R.string.delete_weight_record),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.line),
                            contentColor = colorResource(id = R.color.primary_red)
                        ),
                        action = { onDelete() }
                    )
                }
                PrimaryButton(
                    modifier = Modifier
                        .padding(start = if (plan != null) 6.dp else 20.dp, end = 20.dp)
                        .weight(1f),
                    enabled = true,
                    text = stringResource(id = R.string.pet_plan_save),
                    // An empty name, start date or repeat is toasted and nothing is saved.
                    onClick = PlanSubmitAction(planName, startDate, repeatText, onSave, advanceNotice, noticeTime)
                )
            }
        }
    }

    /**
     * Taps arriving within 1500 ms of the last accepted one are dropped, so repeated taps cannot
     * stack several time dialogs. Each accepted tap builds a new CustomComposeDialog.
     */
    internal fun chooseNotificationTime(advanceNotice: MutableState<Int>, noticeTime: MutableState<String>) {
        if (lastClickTime > 0 && System.currentTimeMillis() - lastClickTime < 1500) {
            return
        }
        lastClickTime = System.currentTimeMillis()

        val host: View = findViewById(R.id.root)
        val dialogHelper = CustomComposeDialog(
            this@ManageFendaNoListActivity,
            host
        )

        val isDialogCreated = mutableStateOf(true)

        dialogHelper.setContent {
            NotificationTimeLayout(
                data = stringArrayResource(id = R.array.pet_plan_notification_time),
                advanceNotice = advanceNotice,
                noticeTime = noticeTime,
                onNegativeBtnClick = { dialogHelper.dismiss() },
                onPositiveBtnClick = { dialogHelper.dismiss() }
            )
        }

        dialogHelper.bindShowState(isDialogCreated)
        dialogHelper.show()
    }

    @Composable
    private fun NotificationTimeLayout(
        data: Array<String>,
        advanceNotice: MutableState<Int>,
        noticeTime: MutableState<String>,
        onNegativeBtnClick: () -> Unit,
        onPositiveBtnClick: () -> Unit
    ) {
        // noticeTime.value must parse as HH:mm, or parse throws. The parsed hour and minute seed
        // the time wheel, and the same pattern formats the chosen time back to text.
        val sdf: DateFormat = SimpleDateFormat("HH:mm")
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        val calendar = Calendar.getInstance()
        calendar.time = sdf.parse(noticeTime.value) as Date

        // Pending choices are kept apart from the caller's states so that scrolling alone does not
        // change the form. They are copied over only on confirm.
        val timePickText = remember { mutableStateOf(noticeTime.value) }
        val timePickIndex = remember { mutableStateOf(advanceNotice.value) }

        Column {
            Text(
                text = stringResource(id = R.string.add_pet_plan_custom),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp),
                color = colorResource(id = R.color.black_85_transparent),
                fontSize = 17.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
            ) {
                WheelTextPicker(
                    modifier = Modifier
                        .weight(1.8f)
                        .padding(top = 20.dp),
                    startIndex = if (advanceNotice.value - 1 < 0) 0 else advanceNotice.value - 1,
                    itemSize = DpSize(120.dp, 210.dp),
                    texts = data.toList(),
                    visibleCount = 5,
                    selectorProperties = WheelPickerDefaults.selectorProperties(enabled = false),
                    onIndexChanged = { timePickIndex.value = it + 1; null }
                )
                // The wheel starts at the committed notice time, not at the pending timePickText.
                val time = LocalTime.of(
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
                WheelTimePicker(
                    modifier = Modifier
                        .weight(3.6f)
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    selectedTime = time,
                    rowCount = 5,
                    onTimeSelected = { snappedTime ->
                        timePickText.value = snappedTime.format(formatter)
                    }
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 30.dp)
            ) {
                SecondaryButton(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 6.dp)
                        .weight(1f),
                    enabled = true,
                    text = stringResource(id = R.string.cancel),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.line),
                        contentColor = colorResource(id = R.color.black_70_transparent)
                    ),
                    action = { onNegativeBtnClick() }
                )
                PrimaryButton(
                    modifier = Modifier
                        .padding(start = 6.dp, end = 20.dp)
                        .weight(1f),
                    enabled = true,
                    text = stringResource(id = R.string.confirm),
                    onClick = {
                        advanceNotice.value = timePickIndex.value
                        noticeTime.value = timePickText.value
                        onPositiveBtnClick()
                    }
                )
            }
        }
    }

    /**
     * A template picked in the list dialog opens the form as a new plan, with no start date and no
     * existing FendaNo. Both button callbacks are empty lambdas.
     */
    override fun onFendaNoClick(fendaNoTemplate: FendaNoTemplate) {
        showFendaNoTemplateDialog("", null, fendaNoTemplate, {

        }, {

        })
    }

    /**
     * Restarts template paging at page 1 and replaces the accumulated list. The dialog update is
     * skipped through the safe call if planDialog is still null.
     */
    override fun onRefresh(smartRefreshLayout: SmartRefreshLayout, useCache: Boolean) {
        pageNo = 1
        viewModel.loadRecommendTemplates(petId, pageNo, loadPageSize, useCache) {
            planList = it.fendaNoTemplateList()
            planDialog?.setTemplates(it.fendaNoTemplateList())
            // The no-more-data flag is true when fewer than loadPageSize (20) templates came back.
            smartRefreshLayout.setNoMoreData(it.fendaNoTemplateList().size < loadPageSize)
            smartRefreshLayout.finishRefresh()
        }
    }

    /**
     * Requests the next page of 20 and appends it. For example, 20 templates on page 2 make a list
     * of 40 and leave load-more enabled, while 7 would mark the end.
     */
    override fun onLoadMore(smartRefreshLayout: SmartRefreshLayout) {
        pageNo++
        viewModel.loadRecommendTemplates(petId, pageNo, loadPageSize, false) {
            planList.addAll(it.fendaNoTemplateList())
            planDialog?.setTemplates(planList)
            smartRefreshLayout.setNoMoreData(it.fendaNoTemplateList().size < loadPageSize)
            smartRefreshLayout.finishLoadMore()
        }
    }

    /**
     * The plan grid's second row: how many plans the pet has in all, the list's totalCount (0 until
     * the list has loaded).
     */
    @Composable
    internal fun TotalTextLayout(state: androidx.compose.runtime.State<com.mibetro.hiigge.base.data.model.UiState<Any>>) {
        // Uses the same cast as the list layout, so the success payload must be a
        // CompleteFendaNoList or null.
        val total = (state.value.isSuccess as CompleteFendaNoList?)?.totalCount ?: 0
        Text(
            text = stringResource(id = R.string.pet_plan_total, total),
            color = colorResource(id = R.color.black_40_transparent),
            fontSize = 13.sp
        )
    }
}
