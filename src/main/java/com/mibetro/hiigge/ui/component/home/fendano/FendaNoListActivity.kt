package com.mibetro.hiigge.ui.component.home.fendano

import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.mibetro.hiigge.base.ui.widget.compose.mainButton
import com.mibetro.hiigge.base.ui.widget.compose.secondaryButton
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import fendano.dialog.FendaNoTemplateDialog
import fendano.wheelpicker.LoadDataListener
import fendano.wheelpicker.WheelPickerDefaults
import fendano.wheelpicker.WheelTextPicker
import ui.calendar.CalendarAdapter

/**
 * The completed and manage routes extend this path.
 */
@Route(path = "/app/home/pet_info/fendano")
class FendaNoListActivity : BaseProjectActivity(),
    GestureDetector.OnGestureListener, LoadDataListener {

    private val viewModel: FendaNoViewModel by viewModel()
    private lateinit var adapter: FendaNoTemplateDialog

    lateinit var viewFlipper: ViewFlipper
    lateinit var gridView: GridView
    lateinit var gestureDetector: GestureDetector
    lateinit var adapter2: CalendarAdapter
    lateinit var textView: TextView
    lateinit var headerLayout: LinearLayout
    private var currentPage = 0
    private var lastClickTime: Long = 0
    private var plans: List<FendaNoTemplate> = emptyList()
    private var petId: String = ""

    /**当前选中的日期*/
    private var selectedDate: org.joda.time.m_2 = org.joda.time.m_2.E()

    /**
     * Takes the date held by selectedDate at construction; assigning selectedDate later does not
     * change currentDate.
     */
    private var currentDate = selectedDate

    /**当前正在查看的周日历的起始日期，即包含selectedDate这一天的一周时间的第一天*/
    private var weekStartDate = CalendarDateUtils.getWeekEnd(selectedDate)
    private var pageIndex = 1
    private val pageSize = 10
    /**
     * A second paging pair with twice the page size, 20, kept apart from pageIndex/pageSize.
     */
    private var largePageIndex = 1
    private val largePageSize = 20
    private var cycleTypes: List<String> = ArrayList()
    private var planItems: List<Any> = ArrayList()
    private var templateItems: List<Any> = ArrayList()

    private fun navigateToCompleted(view: View) {
        val b = Bundle()
        // The completed and manage routes both read petId under "key_param1".
        b.putString("key_param1", petId)
        RouteNavigator.navigate(this, "/app/home/pet_info/fendano/completed", b)
    }

    private fun navigateToManage(view: View) {
        val b = Bundle()
        b.putString("key_param1", petId)
        RouteNavigator.navigate(this, "/app/home/pet_info/fendano/manage", b)
    }

    private fun onReloadClick(view: View) {
        openAddPlan()
    }

    private fun loadPlans(source: String, showLoading: Boolean) {
        // The request date is selectedDate.toString(), and paging uses pageIndex with pageSize, 10
        // per page.
        viewModel.searchPetPlans(petId, source, selectedDate.toString(), pageIndex, pageSize, showLoading)
    }

    @Composable
    private fun CustomDaysLayout(
        currentValue: Int,
        pickerList: ArrayList<String>,
        onValueChange: (Int) -> Unit,
        onClickCancel: () -> Unit
    ) {
        // Holds the last index the wheel reported through loadTextListener; confirm passes
        // whatever it holds to onValueChange.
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
            WheelTextPicker(
                modifier = Modifier.padding(
                    start = 34.dp, top = 20.dp, end = 34.dp
                ),
                startIndex = if (currentValue > 0 && currentValue < pickerList.size) currentValue else 0,
                size = DpSize(322.dp, 208.dp),
                texts = pickerList,
                rowCount = 5,
                suffix = WheelPickerDefaults.suffix(false, text = stringResource(R.string.common_unit_day)),
                loadTextListener = { index ->
                    curIndex = index
                }
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons weigh 1f, so they split the row equally; 20.dp outer padding on
                // each side and 6.dp on each inner side leave a 12.dp gap.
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
}
