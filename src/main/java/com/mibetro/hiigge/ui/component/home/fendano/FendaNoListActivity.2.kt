package com.mibetro.hiigge.ui.component.home.fendano

import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.GestureDetector
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ext.OnLifecycleEvent
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.compose.EditDialog
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.SwitchListItem
import com.mibetro.hiigge.base.ui.widget.compose.button
import com.mibetro.hiigge.base.ui.widget.compose.colorButton
import com.mibetro.hiigge.base.ui.widget.compose.customClickable
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.ui.widget.compose.wheelDatePickDialog
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.u_2
import fendano.wheelpicker.LoadDataListener
import helper.convertWithRegex
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@Route(path = "/app/home/pet_info/fendano")
class FendaNoListActivity : BaseProjectActivity(), GestureDetector.OnGestureListener, LoadDataListener {
    /**
     * Indexed by noticeDays - 1, so entry 0 is the label for a notice day value of 1.
     */
    internal lateinit var noticeTimeLabels: List<String>
    /**
     * Indexed by cycleType - 1. The last entry stands for a custom cycle, shown as cycleLength
     * plus the day unit instead of the list text.
     */
    private lateinit var cycleTypes: List<String>

    /**
     * Editing form for one plan template. When entity is null the plan is new: there is no delete
     * button and notice settings start from defaults. Save reports the current notice days and
     * time through onItemSelect.
     */
    @Composable
    private fun EditFendaNoTemplate(
        initTimeSelect: Boolean,
        entity: FendaNo?,
        startTime: String,
        planTemplate: MutableState<FendaNoTemplate>,
        back: () -> Unit,
        onSelectedRepeat: () -> Unit,
        onSelectedNotice: (noticeDays: Int, noticeTime: String) -> Unit,
        onItemSelect: (noticeDays: Int, noticeTime: String) -> Unit,
        onCheckedDelete: () -> Unit
    ) {
        val startTimeSelectDate = remember { mutableStateOf(ZonedDateTime.now()) }
        // Reassigned on every recomposition, so the picker always reopens at startTime and not at
        // a stale pick. startTime must be ISO yyyy-MM-dd or parse throws. Empty means now.
        // Otherwise it is midnight in the system zone.
        startTimeSelectDate.value =
            if (startTime.isEmpty()) ZonedDateTime.now() else ZonedDateTime.of(
                LocalDate.parse(startTime, DateTimeFormatter.ISO_LOCAL_DATE),
                LocalTime.of(0, 0, 0),
                ZoneId.systemDefault()
            )
        val timePickVisible = remember { mutableStateOf(false) }
        // These defaults are read once; remember keeps them even if entity changes later.
        val noticeIsOpen = remember { mutableStateOf(entity?.notificationIsOpen() ?: false) }
        // A new plan starts with notice day 1, the first entry of noticeTimeLabels.
        val noticeDays = remember { mutableStateOf(entity?.advanceNotice ?: 1) }
        val noticeTimeValue = remember {
            mutableStateOf(
                entity?.noticeTime ?: CalendarDateUtils.formatHourMinute(System.currentTimeMillis() / 1000)
            )
        }
        // Seeded once from the template. The edit dialogs update both this and planTemplate, so
        // the two stay equal while only this screen edits them.
        val name = remember { mutableStateOf(planTemplate.value.planName) }
        val encourage = remember { mutableStateOf(planTemplate.value.encouragement) }
        val dialogVisible = remember { mutableStateOf(false) }
        val encouragementDialogVisible = remember { mutableStateOf(false) }
        val nameDialogVisible = remember { mutableStateOf(false) }
        val groupAlertPermission = remember { mutableStateOf(u_2.a()) }

        // page lifecycle
        OnLifecycleEvent { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Rechecked on resume so that returning from the system notification settings
                // opened below enables the switch without recreating the screen.
                groupAlertPermission.value = u_2.a()
            }
        }

        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            val cycleValue = when {
                // Out-of-range types give "", which shows the choose placeholder and keeps Save
                // disabled. Example with four cycleTypes: type 2 shows cycleTypes[1], and type 4
                // with cycleLength 3 shows "3" plus the day unit.
                planTemplate.value.cycleType > cycleTypes.size || planTemplate.value.cycleType < 0 -> ""
                planTemplate.value.cycleType - 1 == cycleTypes.size - 1 ->
                    planTemplate.value.cycleLength.toString() + getString(R.string.common_unit_day)
                else -> cycleTypes[planTemplate.value.cycleType - 1]
            }
            Column(Modifier.fillMaxSize().padding(16.dp, 0.dp)) {
                Box(Modifier.fillMaxWidth().padding(0.dp, 20.dp, 0.dp, 0.dp)) {
                    image(
                        Modifier.padding(vertical = 10.dp).customClickable(indication = false) { back() },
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
                // The top and bottom rows clip their outer corners so the three rows read as one
                // rounded card.
                ListItem(
                    modifier = Modifier.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                    title = stringResource(R.string.pet_plan_template_avatar),
                    style = listItemStyle(contentPadding = PaddingValues(16.dp, 20.dp, 16.dp, 12.dp)),
                    trailingContent = {
                        PlanTemplateAvatar(initTimeSelect, planTemplate)
                    }
                )
                ListItem(
                    title = stringResource(R.string.pet_plan_template_name),
                    contentValue =
                        if (TextUtils.isEmpty(planTemplate.value.planName))
                            stringResource(id = R.string.pls_input)
                        else planTemplate.value.planName,
                    style = listItemStyle(
                        contentColor = colorResource(
                            if (TextUtils.isEmpty(planTemplate.value.planName)) R.color.black_20_transparent
                            else R.color.black_40_transparent
                        ),
                        contentWeight = 0.4f
                    ),
                    arrowResId = R.drawable.ic_left_arrow,
                    onClick = {
                        nameDialogVisible.value = true
                    }
                )
                ListItem(
                    modifier = Modifier.clip(RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)),
                    title = stringResource(R.string.pet_plan_template_encourage),
                    contentValue =
                        if (TextUtils.isEmpty(planTemplate.value.encouragement))
                            stringResource(id = R.string.pls_input)
                        else planTemplate.value.encouragement,
                    style = listItemStyle(
                        contentColor = colorResource(
                            if (TextUtils.isEmpty(planTemplate.value.encouragement)) R.color.black_20_transparent
                            else R.color.black_40_transparent
                        ),
                        contentWeight = 0.4f,
                        contentPadding = PaddingValues(16.dp, 19.dp, 16.dp, 27.dp)
                    ),
                    arrowResId = R.drawable.ic_left_arrow,
                    onClick = {
                        encouragementDialogVisible.value = true
                    }
                )

                Spacer(modifier = Modifier.height(12.dp))
                val contentTimeValue = if (TextUtils.isEmpty(startTime))
                    stringResource(R.string.go_choose) else startTime.convertWithRegex()
                ListItem(
                    modifier = Modifier.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                    title = stringResource(R.string.pet_plan_start_time),
                    contentValue = contentTimeValue,
                    style = listItemStyle(
                        contentColor = colorResource(
                            if (TextUtils.isEmpty(startTime)) R.color.black_20_transparent
                            else R.color.black_40_transparent
                        ),
                        contentPadding = PaddingValues(16.dp, 27.dp, 16.dp, 19.dp)
                    ),
                    arrowResId = R.drawable.ic_left_arrow,
                    onClick = {
                        timePickVisible.value = true
                    }
                )
                val repeatValue =
                    if (TextUtils.isEmpty(cycleValue)) stringResource(R.string.go_choose) else cycleValue
                ListItem(
                    modifier = Modifier.clip(RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)),
                    title = stringResource(R.string.common_repeat),
                    contentValue = repeatValue,
                    style = listItemStyle(
                        contentColor = colorResource(
                            if (TextUtils.isEmpty(cycleValue)) R.color.black_20_transparent
                            else R.color.black_40_transparent
                        ),
                        contentWeight = 0.4f,
                        contentPadding = PaddingValues(16.dp, 19.dp, 16.dp, 27.dp)
                    ),
                    arrowResId = R.drawable.ic_left_arrow,
                    onClick = { onSelectedRepeat() }
                )

                Spacer(modifier = Modifier.height(12.dp))
                // With notice off this row stands alone and is fully rounded. With notice on, the
                // time row below closes the card.
                SwitchListItem(
                    modifier = Modifier.clip(
                        if (noticeIsOpen.value) RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                        else RoundedCornerShape(20.dp)
                    ),
                    title = stringResource(R.string.open_app_notification),
                    style = listItemStyle(
                        contentPadding = PaddingValues(
                            16.dp,
                            27.dp,
                            16.dp,
                            if (noticeIsOpen.value) 19.dp else 27.dp
                        )
                    ),
                    checked = noticeIsOpen,
                    onCheckedChange = { checked ->
                        if (checked && !groupAlertPermission.value) {
                            // Turning on without permission opens the system settings and leaves
                            // the switch off. The user must come back and toggle again.
                            this@FendaNoListActivity.startActivity(
                                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                            )
                        } else {
                            noticeIsOpen.value = checked
                        }
                    }
                )
                // Runs during composition. Turning notice off forces 0, which onItemSelect then
                // receives. Turning it back on keeps 0 until a new notice time is picked, so the
                // label shows the placeholder.
                noticeDays.value = if (noticeIsOpen.value) noticeDays.value else 0
                // Valid values run from 1 to noticeTimeLabels.size. Example: noticeDays 2 and time
                // "08:30" give labels[1] + " 08:30". Anything else yields "" and the placeholder.
                val noticeTitle =
                    if (noticeDays.value > 0 && noticeDays.value <= noticeTimeLabels.size) {
                        noticeTimeLabels[noticeDays.value - 1] + " " + noticeTimeValue.value
                    } else {
                        ""
                    }
                if (noticeIsOpen.value) {
                    ListItem(
                        modifier = Modifier.clip(RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)),
                        title = stringResource(R.string.app_notification_time),
                        contentValue = if (TextUtils.isEmpty(noticeTitle))
                            stringResource(R.string.go_choose) else noticeTitle,
                        style = listItemStyle(
                            contentColor = colorResource(
                                if (TextUtils.isEmpty(noticeTitle)) R.color.black_20_transparent
                                else R.color.black_40_transparent
                            ),
                            contentWeight = 0.4f,
                            contentPadding = PaddingValues(16.dp, 19.dp, 16.dp, 27.dp)
                        ),
                        arrowResId = R.drawable.ic_left_arrow,
                        onClick = { onSelectedNotice(noticeDays.value, noticeTimeValue.value) }
                    )
                }

                // Dates are limited to today through ten years ahead. The pick is written as
                // yyyy-MM-dd with zero padding (month 3, day 5 become "03" and "05"), the same
                // format parsed when startTimeSelectDate is rebuilt above.
                wheelDatePickDialog(
                    visible = timePickVisible,
                    selectDate = startTimeSelectDate.value,
                    title = stringResource(R.string.pet_plan_start_time),
                    minDate = LocalDate.now(),
                    maxDate = LocalDate.now().plusYears(10),
                    onSelected = {
                        startTimeSelectDate.value = it
                        val builder = StringBuilder()
                            .append(it.year).append("-")
                            .append(String.format("%02d", it.monthValue)).append("-")
                            .append(String.format("%02d", it.dayOfMonth))
                        updateStartTime(builder.toString())
                    }
                )


                // The name limit is 30 characters for VIP accounts and 10 otherwise; the hint
                // shows the same number.
                val textMaxLength = if (AccountUtils.isIntl()) 30 else 10
                EditDialog(
                    visible = nameDialogVisible,
                    text = name.value,
                    placeHolder = stringResource(id = R.string.pet_plan_template_name),
                    hint = String.format(stringResource(id = R.string.input_max_length), textMaxLength),
                    maxLength = textMaxLength,
                    onTextChanged = {
                        nameDialogVisible.value = false
                        dialogVisible.value = false
                        name.value = it
                        planTemplate.value = planTemplate.value.copy(planName = it)
                    }
                )
                // The encouragement limit is 50 characters for VIP accounts and 20 otherwise.
                val textMaxLength1 = if (AccountUtils.isIntl()) 50 else 20
                EditDialog(
                    visible = encouragementDialogVisible,
                    text = encourage.value,
                    placeHolder = stringResource(id = R.string.pet_plan_template_encourage),
                    hint = String.format(
                        stringResource(id = R.string.input_max_length),
                        textMaxLength1
                    ),
                    maxLength = textMaxLength1,
                    onTextChanged = {
                        encouragementDialogVisible.value = false
                        dialogVisible.value = false
                        encourage.value = it
                        planTemplate.value = planTemplate.value.copy(encouragement = it)
                    }
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(0.dp, 0.dp, 0.dp, 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only an existing plan can be deleted. With no entity the Save button takes the
                // full row width.
                entity?.run {
                    colorButton(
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
                button(
                    Modifier.padding(
                        start = if (startTime.isEmpty()) 20.dp else 6.dp,
                        end = 20.dp
                    ).weight(1f),
                    enabled = name.value.isNotEmpty() && startTime.isNotEmpty() && cycleValue.isNotEmpty(),
                    text = stringResource(R.string.pet_plan_save),
                    onClick = { onItemSelect(noticeDays.value, noticeTimeValue.value) }
                )
            }
        }
    }
}
