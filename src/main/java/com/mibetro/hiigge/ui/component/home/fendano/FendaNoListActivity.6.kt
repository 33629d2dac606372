package com.mibetro.hiigge.ui.component.home.fendano

import android.os.Bundle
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import ui.calendar.CalendarAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.model.FendaNo
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import fendano.dialog.FendaNoTemplateDialog
import fendano.wheelpicker.LoadDataListener
import org.joda.time.DateTime
import org.joda.time.LocalDate
import swiperefresh.PullRefresh
import swiperefresh.rememberPullRefreshState

@Route(path = "/app/home/pet_info/fendano")
class FendaNoListActivity() : BaseProjectActivity(), GestureDetector.OnGestureListener,
    LoadDataListener {

    private var templateDialog: FendaNoTemplateDialog? = null
    lateinit var flipper1: ViewFlipper
    lateinit var gridView: GridView
    lateinit var gestureDetector: GestureDetector
    lateinit var dateAdapter: CalendarAdapter
    private var currentPage = 0
    private var weekDateList: List<LocalDate> = emptyList()
    lateinit var tvDate: TextView
    lateinit var weekLayout: LinearLayout
    private var petId = ""
    /**
     * This is captured once, so it stays on the creation day if the screen is left open past
     * midnight.
     */
    private var nowDate = LocalDate.now()

    private var selectedDate = nowDate
    /**
     * Weeks reached by fling are offsets from the week end of the day the activity was created,
     * not from the date in the view model.
     */
    private var startDate = CalendarDateUtils.getWeekEnd(nowDate)
    private var pageIndex = 1//默认从第一页开始
    private var firstPage = 0
    private val largePageSize: Int = 0//默认页大小
    private var cycleTypes: List<String>? = null
    private var noticeTimeLabels: List<String>? = null
    /**
     * This is assigned only in the onRefresh callback, and onLoadMore appends to it. A refresh
     * must complete before any load-more.
     */
    private lateinit var templateList: MutableList<FendaNoTemplate>

    @Composable
    fun PlanList() {
        val state = rememberPullRefreshState()
        val listState = rememberLazyListState()
        val fendaNoUiState by getViewModel().getFendaNoFlow().collectAsState()
        val startDate by getViewModel().getStartDateFlow().collectAsState()

        // Keyed on the loading flag, so the collector restarts only when loading starts or stops.
        LaunchedEffect(fendaNoUiState.isLoading()) {
            LoadingStateCollector(fendaNoUiState) {
                this@FendaNoListActivity
            }
        }

        PullRefresh(pullRefreshState = state,
            onPullDown = {
                pageIndex = 1
                callFetchPetPlans(startDate, true)
            },
            onPullUp = {
                pageIndex++
                callFetchPetPlans(startDate, false)
            },
            isPullDownEnabled = true,
            isPullUpEnabled = !fendaNoUiState.isNoMoreData(),
            content = {
                if (fendaNoUiState.isSuccess()) {
                    val list =
                        (fendaNoUiState as UiState.Success<List<FendaNo>>).data as MutableList<FendaNo>
                    //当日无有效计划，显示无计划
                    if (list.isNullOrEmpty()) {
                        PlanListEmpty()
                    } else {
                        //当日有有效计划，显示列表
                        PlanListLayout(selectDate = startDate,
                            listState = listState,
                            planList = list,
                            onItemAction = { dateTime, plan ->
                                if (dateTime.isBefore(DateTime.now())) {
                                    showToast(getString(R.string.pet_plan_action_overdue_warning))
                                } else {
                                    openPlanAction(plan.id, plan, null, {}, {})
                                }
                            },
                            onMoreAction = { planId ->
                                navigateToManage(planId)
                            })
                    }
                }
            })
    }


    /**
     * 刷新
     */
    override fun onRefresh(refreshLayout: SmartRefreshLayout, success: Boolean) {
        // 重置页码
        firstPage = 1

        getViewModel().loadRecommendTemplates(
            petId = petId,
            pageNum = firstPage,
            pageSize = largePageSize,
            tips = success
        ) { result ->
            templateList = result.fendaNoTemplateList()
            // On refresh the dialog receives dataList, while on load-more it receives the
            // accumulated templateList.
            templateDialog?.setTemplates(result.dataList ?: ArrayList())
            // The flag is true only when a page returns fewer than largePageSize items. With
            // largePageSize at 0, it is never true.
            refreshLayout.D(result.fendaNoTemplateList().size < largePageSize)
            refreshLayout.o()
        }
    }

    override fun onRetry() {
        // The home refresh effect is launched on the IO scope before the base retry runs.
        getViewModel().launchOnIO {
            RefreshHomeEventEffect()
        }
        super.onRetry()
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(refreshLayout: SmartRefreshLayout) {
        // The page number is raised before the request, so the first load-more after a refresh
        // asks for page 2.
        firstPage++

        getViewModel().loadRecommendTemplates(
            petId = petId,
            pageNum = firstPage,
            pageSize = largePageSize,
            tips = false
        ) { result ->
            templateList.addAll(result.fendaNoTemplateList())
            templateDialog?.setTemplates(templateList)
            refreshLayout.D(result.fendaNoTemplateList().size < largePageSize)
            refreshLayout.j()
        }
    }

    override fun onFendaNoClick(fendaNoTemplate: FendaNoTemplate) {
        //新建
        openPlanAction("", null, fendaNoTemplate, {}, {})
    }

    override fun onResume() {
        super.onResume()
        // 重置页码
        pageIndex = 1
        // onResume always follows onCreate, so on first launch loadPlans runs twice.
        callFetchPetPlans(getViewModel().getStartDateFlow().value, false)
        loadPlans()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pet_plan_list)
        setTitle(getString(R.string.pet_play))
        // Any missing extra becomes the text "null" through toString(), not an empty string.
        petId = intent.getStringExtra("key_param1").toString()
        val planId = intent.getStringExtra("key_param2").toString()
        val openAdd = intent.getBooleanExtra("key_param3", false)
        cycleTypes = StringUtils.getStringArray(R.array.pet_plan_cycle_type).toList()
        noticeTimeLabels = StringUtils.getStringArray(R.array.pet_plan_notification_time).toList()
        if (openAdd) {
            openAddPlan()
        }
        setMoreButton1(R.drawable.ic_pet_plan_detail) {
            navigateToCompleted()
        }
        setMoreButton2(R.drawable.ic_edit_pet_plan) {
            navigateToManage()
        }
        val weekArray = CalendarDateUtils.getWeekdayNames()
        selectedDate = nowDate
        getViewModel().setStartDate(selectedDate.toString())
        if (planId != "") {
            fetchPlan(planId)
        }

        tvDate = findViewById<View>(R.id.tv_selected_date_show) as TextView
        weekLayout = findViewById(R.id.ll_week)


        // Each weekday name gets one equally weighted, centred label, so the columns line up with
        // the grid.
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
        gestureDetector = GestureDetector(this)

        flipper1 = findViewById<View>(R.id.flipper1) as ViewFlipper
        val ivReload = findViewById<ImageView>(R.id.iv_set_target)
        ivReload.setOnClickListener {
            // 跳转到本周
            if (selectedDate == nowDate) {
                // In this branch the rebuilt grid is not added to the flipper.
                currentPage = 0
                initGridView()
                dateAdapter.setDays(buildWeekDates(nowDate))
                weekDateList = dateAdapter.weekDateList
                gridView.adapter = dateAdapter
                gridView.setSelection(0)
            } else {
                currentPage = 0
                initGridView()
                dateAdapter.setDays(buildWeekDates(nowDate))
                weekDateList = dateAdapter.weekDateList
                gridView.adapter = dateAdapter
                flipper1.addView(gridView, 0)
            }
        }
        val composeView = findViewById<ComposeView>(R.id.composeView)

        composeView.setContent {
            PlanList()
        }
        dateAdapter = CalendarAdapter(this)
        initGridView()
        dateAdapter.setDays(buildWeekDates(nowDate))
        weekDateList = dateAdapter.weekDateList
        gridView.adapter = dateAdapter
        gridView.setSelection(0)
        flipper1.addView(gridView, 0)
        loadPlans()
    }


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

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // A left swing of more than 80 px advances one week and a right swing of more than 80 px
        // goes back one. Smaller or vertical flings fall through and return false.
        if (e1!!.x - e2.x > 80f) {//向左滑动，显示下一周
            // currentPage stays within 0..3, so paging forward stops three weeks after startDate.
            if (currentPage >= 0 && currentPage < 3) {
                currentPage++
                initGridView()
                // The shown week is startDate plus currentPage weeks. For example, currentPage 2
                // builds the week two weeks after startDate.
                dateAdapter.setDays(buildWeekDates(startDate.plusWeeks(currentPage)))
                gridView.adapter = dateAdapter
                // The new grid goes in at index 1 before the flip so that the animation runs from
                // the old grid to it. Removing index 0 afterwards leaves the flipper holding only
                // the new grid.
                flipper1.addView(gridView, 1)
                flipper1.inAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_in)
                flipper1.outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_out)
                flipper1.showNext()
                flipper1.removeViewAt(0)
                return true
            }

        } else if (e1.x - e2.x < -80f) {//向右滑动，显示上一周
            // Paging back stops at 0, so no week before startDate can be shown.
            if (currentPage > 0) {
                currentPage--

                initGridView()
                dateAdapter.setDays(buildWeekDates(startDate.plusWeeks(currentPage)))
                gridView.adapter = dateAdapter
                flipper1.addView(gridView, 1)
                flipper1.inAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in)
                flipper1.outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out)
                // With two children, showPrevious wraps from index 0 to index 1, so the new grid
                // is shown here as well.
                flipper1.showPrevious()
                flipper1.removeViewAt(0)
                return true
            }

        }

        return false
    }

}
