package com.mibetro.hiigge.ui.component.home.fendano

import android.view.GestureDetector
import android.widget.GridView
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.compose.NormalButton
import com.mibetro.hiigge.base.ui.widget.compose.PrimaryButton
import com.mibetro.hiigge.intl.R

import datepicker.WheelTimePicker
import fendano.wheelpicker.LoadDataListener
import wheelpicker.WheelPickerDefaults
import fendano.wheelpicker.WheelTextPicker

import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

@Route(path = "/app/home/pet_info/fendano")
class FendaNoListActivity: BaseProjectActivity(), GestureDetector.OnGestureListener, LoadDataListener {
    private val pageSize: Int = 0
    lateinit var gridView: GridView
    lateinit var textView: TextView

    /**
     * Picker content for a day and a time of day. Edits reach dayState and timeState only when
     * confirm is pressed.
     */
    @Composable
    private fun NotificationTimeLayout(days: MutableList<String>, dayState: MutableState<Int>,
                                       timeState: MutableState<String>,
                                       onCancle: () -> Unit, onConfirm: () -> Unit) {
        val spf = SimpleDateFormat("HH:mm")
        val dtf = DateTimeFormatter.ofPattern("HH:mm")
        val c = Calendar.getInstance()
        // timeState must hold an "HH:mm" string. Any other text makes parse throw a ParseException
        // before anything is drawn.
        c.time = spf.parse(timeState.value) as Date
        // Picker changes go only into these drafts, so cancel leaves the caller's day and time
        // unchanged. Without keys, remember captures the starting values once, so later outside
        // changes to timeState or dayState do not reset the drafts.
        val tempTimeState = remember { mutableStateOf(timeState.value) }
        // dayState is 1-based and the wheel index is 0-based, so day 3 selects index 2; a value of
        // 0 or below is clamped to index 0. The day picker adds one back to the index it reports.
        val num = if ((dayState.value - 1) < 0) 0 else dayState.value - 1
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
                    listItems = days,
                    throttleTime = 5,
                    selectorProperties = WheelPickerDefaults.selectorProperties(enabled = false),
                    onLoadData = { index -> tempDayState.value = index + 1 }
                )
                // Hour and minute come from the parsed calendar. The snapped time is written back
                // with the same "HH:mm" pattern, so "07:05" comes back as "07:05".
                WheelTimePicker(
                    Modifier
                        .weight(3.6f)
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    time = LocalTime.of(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)),
                    throttleTime = 5,
                    onLoadData = { snappedTime -> tempTimeState.value = snappedTime.format(dtf) }
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                NormalButton(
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
                // Both states are written before onConfirm runs, so the callback reads the newly
                // picked day and time.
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
}
