package com.mibetro.hiigge.ui.component.home.fendano

import android.graphics.drawable.ColorDrawable
import android.view.GestureDetector
import android.view.Gravity
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import ui.calendar.CalendarAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog
import com.mibetro.hiigge.base.utils.TimeDateUtils
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.intl.R
import fendano.dialog.FendaNoTemplateDialog
import org.joda.time.m_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import fendano.wheelpicker.LoadDataListener

@Route(path = "/app/home/pet_info/fendano")
class FendaNoListActivity : BaseProjectActivity(), GestureDetector.OnGestureListener, LoadDataListener {

    lateinit var viewFlipper: ViewFlipper
    lateinit var gridView: GridView
    lateinit var gestureDetector: GestureDetector
    lateinit var adapter: CalendarAdapter
    lateinit var textView: TextView
    lateinit var headerLayout: LinearLayout
    private val viewModel: FendaNoViewModel by viewModel()

    private var historyItems: List<FendaNo> = emptyList()
    private var petId: String = ""
    private var nowDate = m_2.E()
    /**
     * Both dates start from the same value, and startDate is the first day of that week.
     */
    private var selectedDate = nowDate
    private var startDate = TimeDateUtils.getWeekFirstDay(nowDate)
    private var pageIndex = 1

    private val largePageSize: Int = 0
    private var dateDialog: FendaNoTemplateDialog? = null

    private var lastClickTime: Long = 0

    private var cycleTypes: List<CycleTypeVO>? = null

    private var noticeTimeLabels: List<NoticeTimeVO>? = null

    private var planList: List<PlanVO>? = null


    private fun openPlanAction(
        planId: String,
        dto: FendaNo?,
        vo: FendaNoTemplate?,
        confirmHandler: () -> Unit,
        deleteHandler: () -> Unit
    ) {
        // The end date is cleared before every edit dialog, so a value from an earlier edit is not
        // carried over.
        viewModel.setEndDate("")
        val dialog = CustomComposeDialog(
            this@FendaNoListActivity,
            findViewById(R.id.root)
        )
        val dialogState = mutableStateOf(true)
        dialog.setBackgroundRes(R.drawable.drawable_pet_plan_template)
        // The edit dialog cannot be closed with back; it closes only through its own finish or
        // cancel actions.
        dialog.blockBackPress()
        dialog.setContent {
            EditFendaNoDialog(
                vo,
                this@FendaNoListActivity,
                planId, dto,
                dialogHost = dialog,
                finishAction = confirmHandler,
                cancelAction = deleteHandler
            )
        }
        dialog.bindShowState(dialogState)
        dialog.show()
    }

    private fun fetchPlan(
        planId: String
    ) {
        showLoading()
        // Loading is dismissed on both success and failure, so the spinner never stays up after
        // the request ends.
        viewModel.loadFendaNoInfo(planId, ifSuccess = { result ->
            dismissLoading()
            val past =
                isPastSelected(result.startDate?.let { m_2.F(it) })
            val dialog = CustomComposeDialog(
                this@FendaNoListActivity,
                findViewById(R.id.root)
            )
            val dialogState = mutableStateOf(true)
            dialog.setBackgroundRes(0)
            dialog.setContent {
                // The first callback sets dialogState to false, which the bound dialog uses to
                // close.
                fendaNoDetail(
                    result, dialogState, past,
                    { dialogState.value = false },
                    {
                        // The detail dialog closes before the edit dialog opens. Confirming the
                        // edit reloads plans for the selected date; deleting only dismisses this
                        // detail dialog again.
                        dialog.dismiss()
                        openPlanAction(
                            planId,
                            result,
                            null,
                            deleteHandler = {
                                dialog.dismiss()
                            },
                            confirmHandler = {
                                dialog.dismiss()
                                loadPlans(selectedDate.toString(), false)
                            }
                        )
                    }
                )
            }

            dialog.bindShowState(dialogState)
            dialog.show()
        }, ifFailure = {
            dismissLoading()
        })
    }

    private fun showTemplateDialog() {
        // The template dialog is built once and reused. Its listener is attached only on creation.
        if (dateDialog == null) {
            val templateDialog = FendaNoTemplateDialog(this)
            dateDialog = templateDialog
            templateDialog.setListener(this)
        }
        dateDialog?.show()
    }

    private fun createGridView() {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        gridView = GridView(this)
        gridView.numColumns = 7
        gridView.gravity = Gravity.CENTER_VERTICAL
        gridView.selector = ColorDrawable(resources.getColor(R.color.translucent))
        gridView.verticalSpacing = 1
        gridView.horizontalSpacing = 1
        // gestureDetector is lateinit, so it must be assigned before the grid receives touches.
        // Its result is returned, so events it consumes skip the grid's own handling.
        gridView.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        // The selected date must be set before the adapter, title and view model read it, and
        // pageIndex goes back to 1 so the reload starts from the first page.
        gridView.setOnItemClickListener { _, _, position, _ ->
            selectedDate = adapter.getDates()[position]
            adapter.setSelectedDate(selectedDate)
            adapter.notifyDataSetChanged()
            textView.text = formatTitle()
            viewModel.setSelectedDate(selectedDate.toString())
            pageIndex = 1
            loadPlans(selectedDate.toString(), false)
        }
        gridView.layoutParams = params
    }

    private fun chooseDays(selectedDays: Int, callback: (String) -> Unit) {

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
            customDaysLayout(selectedDays, countdayList, callback, { dialog.dismiss() })
        }
        dialog.bindShowState(dialogState)
        dialog.show()
    }

    private fun chooseNotificationTime(
        showNoticeTime: MutableState<Boolean>,
        showTimeError: MutableState<Boolean>
    ) {
        // Ignore repeated taps within 1.5 seconds.
        if (lastClickTime > 0 && System.currentTimeMillis() - lastClickTime < 1500) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        val dialog = CustomComposeDialog(
            this@FendaNoListActivity,
            findViewById(R.id.root)
        )
        val dialogState = mutableStateOf(true)
        dialog.setContent {
            notificationTimeLayout(
                noticeTimeLabels,
                showNoticeTime,
                showTimeError,
                { dialog.dismiss() },
                { dialog.dismiss() }
            )
        }
        dialog.bindShowState(dialogState)
        dialog.show()
    }

    private fun formatSelectedDate(): String =
        TimeDateUtils.getDateMMddFormat(selectedDate)

    private fun loadPlanCounts() {
        // The end day is derived from startDate, so the counts cover the week shown in the grid.
        val endDay = startDate.K(5).A(1)
        viewModel.loadCalendarFendaNoCount(
            petId,
            startDate.toString(),
            endDay.toString(),
            nowDate.toString()
        ) {
            adapter.setFendaNoCounts(it)
        }
    }


    private fun formatTitle(): String {
        // The short format is used only when y() of the selected date equals that of m_2.E().
        return if (m_2.E().y() == selectedDate.y()) {
            TimeDateUtils.formatDateShort(selectedDate)
        } else {
            TimeDateUtils.formatTime(selectedDate)
        }
    }

    /**
     * Always returns exactly 7 dates starting from TimeDateUtils.getWeekFirstDay(weekStart), so
     * any day in a week yields the same list. This matches the grid's 7 columns.
     */
    private fun buildWeekDates(weekStart: m_2): List<m_2> {
        val result = ArrayList<m_2>()
        var weekFirstDay = TimeDateUtils.getWeekFirstDay(weekStart)
        repeat(7) {
            result.add(weekFirstDay)
            weekFirstDay = weekFirstDay.I(1)
        }
        return result
    }

    /**
     * Past if the selected date is past, or if a start date is given and that is past. With a null
     * start date, only the selected date decides.
     */
    private fun isPastSelected(startDate: m_2? = null) = if (startDate != null)
        TimeDateUtils.isPastDate(selectedDate) || TimeDateUtils.isPastDate(startDate)
    else TimeDateUtils.isPastDate(selectedDate)
}
