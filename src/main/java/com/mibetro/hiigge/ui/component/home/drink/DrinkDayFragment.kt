/*
 * Shows one day of a pet's drinking as a paged bar chart, a today-status summary with
 * water-quality notes, and a seven-day scatter chart of drinking frequency by hour. Callers run
 * bind, which resets paging and starts loadOneDayData. Each page from DrinkViewModel is sorted
 * newest first, flagged for clashing hour-minute labels, padded if short, and appended to
 * drinkEntries. The chart then rescales its axes and redraws through DrinkChartAdapter and the
 * item decoration. A scroll that stops at the left edge requests the next page through the gesture
 * listener. bindThirtyDays separately sorts each day's records into six size buckets and renders
 * them as single-point scatter datasets. Both bind methods use views set in onCreateView, so they
 * must run after it.
 */
package com.mibetro.hiigge.ui.component.home.drink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import chartconfig.BarChartConfig
import chartformat.AxisFormatter
import chartformat.DrinkBarLabelFormatter
import chartformat.DayAxisFormatter
import chartformat.DrinkValueFormatter
import chartformat.PlaceholderAxisFormatter
import chartgesture.GestureCallback
import app.chart.ChartGeometry
import app.chart.DrinkStatsUtils
import com.mibetro.hiigge.base.ui.widget.compose.dpToPx
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.PetDrink
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.drink.itemdecoration.BaseChartItemDecoration
import com.mibetro.hiigge.ui.component.home.drink.itemdecoration.DrinkDayChartItemDecoration
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkData
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkEntry
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkViewModel
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkYAxis
import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry
import com.mibetro.hiigge.ui.component.home.drink.model.ThirtyDaysDataList
import com.mibetro.hiigge.ui.component.home.drink.model.XAxis
import com.mibetro.hiigge.ui.component.home.drink.recycler.DrinkChartAdapter
import com.mibetro.hiigge.ui.component.home.drink.recycler.RecyclerItemGestureListener
import com.mibetro.hiigge.ui.component.home.drink.utils.SpeedRatioLayoutManager
import com.mibetro.hiigge.ui.component.home.drink.view.BarChartRecyclerView
import com.mibetro.hiigge.ui.component.home.drink.view.DrinkMarkView
import com.mibetro.hiigge.ui.component.home.drink.view.DrinkScatterChart
import com.mibetro.midrive.base.ui.fragmentation.SupportFragment
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ScreenUtils
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BaseDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Collections
import java.util.Date
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import kotlin.math.max

/**
 * Fragment for displaying a single day's drink chart
 */
class DrinkDayFragment : SupportFragment() {

    /**
     * Injected through Koin; loadOneDayData is its only user here, and it fetches each page of
     * records.
     */
    private val viewModel: DrinkViewModel by viewModel()
    /**
     * Read from recyclerView.config in onCreateView and given to the layout manager, axes,
     * decoration and adapter; loads write visibleCount and tdsAxisMaximum into it.
     */
    var chartConfig: BarChartConfig? = null
        private set
    /**
     * Its maximum is reset by loadOneDayData only when the computed duration ceiling differs from
     * the current mAxisMaximum, and it is then pushed back into itemDecoration.
     */
    var yAxis: DrinkYAxis? = null
        private set
    /**
     * Rebuilt after every load with the new entry count, using DayAxisFormatter for real data or
     * PlaceholderAxisFormatter for the placeholder, and then handed to itemDecoration.
     */
    var xAxis: XAxis? = null
    private var xAxisFormatter: AxisFormatter? = null
    private var itemDecoration: BaseChartItemDecoration<*, *>? = null
    /**
     * Created over drinkEntries, so every load changes that list and then calls
     * notifyDataSetChanged on this adapter.
     */
    var chartAdapter: DrinkChartAdapter? = null
        private set
    lateinit var recyclerView: BarChartRecyclerView
    lateinit var tvTdsValue: TextView // 当前TDS
    lateinit var tvLine: View // 当前TDS分割线
    lateinit var tvStatusTitle: TextView
    lateinit var tvSecondLineTds: TextView
    lateinit var tvAlarmText: TextView // 提醒
    lateinit var tvDrinkCount: TextView // 饮水次数
    lateinit var tvDrinkAvgTime: TextView // 平均饮水时长
    lateinit var scatterChart: DrinkScatterChart
    lateinit var clLast30: View
    lateinit var mItemGestureListener: RecyclerItemGestureListener<*>
    lateinit var layoutTodayStatus: ConstraintLayout
    /**
     * Holds the startTs of the oldest record in the last full page and is sent as the cursor for
     * the next request; 0 means the next load is a first page and clears drinkEntries.
     */
    private var pageCursor: Long = 0L
    /**
     * Set false before each request and true only when the response holds exactly pageSize
     * records, so the scroll listener requests no more while a request is pending or after a short
     * page.
     */
    private var hasMore = false
    /**
     * Set from the sign of the last dx in onScrolled; the next-page request needs it to be true.
     */
    private var atLatest = false // 最近一次横向滚动是否向左
    private lateinit var layoutManager: SpeedRatioLayoutManager
    /**
     * Read from the "key_param1" argument; when false, entries carry -1 instead of a TDS value and
     * the TDS text views stay hidden.
     */
    private var showTds = false
    /**
     * Cleared inside the first posted scroll-and-select, and nothing shown sets it back, so that
     * auto-selection happens at most once per fragment instance.
     */
    private var scrollToTop = true

    /**
     * Bar entries for the selected day, newest first, possibly led by filler entries; cleared by
     * bind and by any first-page load.
     */
    var drinkEntries: MutableList<DrinkEntry> = mutableListOf()
        private set
    /**
     * Frequency buckets for the scatter chart: records with a thisPartDrinkingFrequency of 1
     * through 5 go to the matching list, and any other non-zero value goes to scatterSix.
     */
    private val scatterOnce = ArrayList<Entry>()
    private val scatterTwice = ArrayList<Entry>()
    private val scatterThrice = ArrayList<Entry>()
    private val scatterFour = ArrayList<Entry>()
    private val scatterFive = ArrayList<Entry>()
    private val scatterSix = ArrayList<Entry>()
    /**
     * Twenty-five invisible points at y = 0 for x = 0..24, added to every scatter data set list.
     */
    private val baselineEntries = ArrayList<Entry>()
    /**
     * Rebuilt by bindThirtyDays as the seven days ending at its localDate.
     */
    private val dates = ArrayList<LocalDate>()
    /**
     * Filled by buildTimeLabels in onCreateView and passed to DrinkMarkView; formatXLabel indexes
     * it by hour.
     */
    private var timeLabels = ArrayList<String>()

    private var petId = ""
    /**
     * Records requested per page. A response of exactly this size means more may follow, and the
     * snap after scrolling runs only when drinkEntries holds exactly this many.
     */
    private val pageSize = 12
    /**
     * The minimum bar count: short first pages are padded up to it, the placeholder shows this
     * many bars, and it becomes visibleCount after real data loads.
     */
    private val ENTRY_COUNT = 8
    private var selectedDate = LocalDate.now()

    companion object {
        // Stores showTds under "key_param1"; onCreateView reads that same key back, defaulting to
        // false.
        fun newInstance(showTds: Boolean): DrinkDayFragment {
            val fragment = DrinkDayFragment()
            val args = Bundle()
            args.putBoolean("key_param1", showTds)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns 24 labels, "00:00" through "23:00", so index h is the label for hour h.
     */
    private fun buildTimeLabels(): ArrayList<String> {
        val result = ArrayList<String>()
        val labels = (0 until 24).map { LocalTime.of(it, 0) }
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        labels.forEach { result.add(it.format(formatter)) }
        return result
    }

    /**
     * Wires the bar chart in dependency order: config from the RecyclerView, then layout manager
     * and axes built on it, then the decoration built from those axes, then the adapter and the
     * gesture listener.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        showTds = arguments?.getBoolean("key_param1", false) ?: false
        val view = inflater.inflate(R.layout.fragment_drink_day, container, false)
        recyclerView = view.findViewById(R.id.recycler_drink)
        tvTdsValue = view.findViewById(R.id.tv_tds_value)
        tvLine = view.findViewById(R.id.line)
        tvStatusTitle = view.findViewById(R.id.tv_status_title)
        tvAlarmText = view.findViewById(R.id.tv_alarm_text)
        tvDrinkCount = view.findViewById(R.id.tv_drink_count)
        tvDrinkAvgTime = view.findViewById(R.id.tv_drink_avg_time)
        scatterChart = view.findViewById(R.id.scatterChart)
        tvSecondLineTds = view.findViewById(R.id.tv_second_line_tds)
        layoutTodayStatus = view.findViewById(R.id.layout_today_status)
        clLast30 = view.findViewById(R.id.cl_last_30)
        // This may be null, so every later use goes through a safe call.
        chartConfig = recyclerView.config as BarChartConfig?
        /**
         * 初始化
         */
        chartConfig?.showTds = showTds
        xAxisFormatter = DayAxisFormatter()
        layoutManager = SpeedRatioLayoutManager(activity, chartConfig)
        yAxis = DrinkYAxis(chartConfig)
        // Built while drinkEntries is still empty; loadOneDayData and showPlaceholderChart replace
        // it once the real count is known.
        xAxis = XAxis(chartConfig, drinkEntries.size, xAxisFormatter)
        chartConfig?.valueDisplayEnabled = false
        itemDecoration = createItemDecoration(yAxis, xAxis, chartConfig)

        yAxis?.setValueFormatter(DrinkValueFormatter())
        // createItemDecoration always returns an object, so this non-null assertion holds at this
        // point.
        recyclerView.addItemDecoration(itemDecoration!!)
        chartAdapter = DrinkChartAdapter(activity, drinkEntries, recyclerView, xAxis, chartConfig, 0)
        recyclerView.setAdapter(chartAdapter)
        // A reversed layout puts adapter position 0, the newest entry, at the right edge, so older
        // pages extend to the left.
        layoutManager.setReverseLayout(true)
        recyclerView.layoutManager = layoutManager
        mItemGestureListener =
            RecyclerItemGestureListener<RecyclerBarEntry>(context, recyclerView, object : GestureCallback {
                override fun onScrolled(view: RecyclerView?, dx: Int, dy: Int) {
                    if (activity != null && activity?.isFinishing == true) {
                        return
                    }
                    // A negative dx means the content moved in the direction that reveals older
                    // entries; only the last value before the scroll stops is used.
                    atLatest = dx < 0
                }

                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    if (activity != null && activity?.isFinishing == true) {
                        return
                    }
                    // Only a settled scroll is considered. A new page is requested only if the
                    // list cannot scroll further left, the last movement had negative dx, and
                    // hasMore is true.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滑到最左端且还有更多数据时加载下一页
                        if (rv.canScrollHorizontally(-1) || !atLatest || !hasMore) {
                            // 不需要请求
                        } else {
                            loadOneDayData(showTds)
                        }
                        if (!rv.canScrollHorizontally(1) && !atLatest && !hasMore) {

                        }
                        // 滚动停止后对齐
                        if (chartConfig?.alignEnabled == true && drinkEntries.size == pageSize) {
                            // Snapping applies only when drinkEntries holds exactly pageSize
                            // entries. It scrolls by whatever ChartGeometry.alignOffset returns
                            // for the configured visibleCount.
                            val requiredItemCount =
                                (recyclerView.config as BarChartConfig).visibleCount
                            val alignOffset = ChartGeometry.alignOffset(
                                recyclerView,
                                requiredItemCount
                            )
                            recyclerView.scrollBy(alignOffset, 0)
                        }
                    }
                }
            })
        // Registered as a touch listener, so the same object also receives the scroll callbacks
        // defined above.
        recyclerView.addOnItemTouchListener(mItemGestureListener)
        // The scatter chart is styled here but gets its data only when bindThirtyDays runs.
        setupScatterChart()
        timeLabels = buildTimeLabels()
        return view
    }

    /**
     * Wraps DrinkDayChartItemDecoration with a DrinkBarLabelFormatter; the yAxis and xAxis passed
     * in are later replaced through setYAxis and setXAxis.
     */
    private fun createItemDecoration(
        yAxis: DrinkYAxis?,
        xAxis: XAxis?,
        tadsCardChartConfig: BarChartConfig?
    ): BaseChartItemDecoration<*, *> {
        val itemDecoration = DrinkDayChartItemDecoration(yAxis, xAxis, tadsCardChartConfig)
        itemDecoration.setFormatter(
            DrinkBarLabelFormatter(
                activity, 0
            )
        )


        return itemDecoration;
    }

    /**
     * Fetches one page of records for selectedDate from pageCursor, then appends bars and rescales
     * the chart. An empty or all-invalid first page shows the placeholder, and a failed request
     * does the same when nothing is loaded.
     */
    private fun loadOneDayData(showTds: Boolean) {
        // A zero cursor marks a first page, so earlier bars are dropped before the response
        // arrives.
        if (pageCursor == 0L) {
            drinkEntries.clear()
        }
        hasMore = false
        viewModel.getOneDayDataDetail(
            petId,
            1,
            selectedDate.year,
            selectedDate.monthOfYear,
            selectedDate.dayOfMonth,
            1,
            pageSize,
            pageCursor,
            {
                // Example: with pageSize 12, a 12-record page sets hasMore true and a 7-record
                // page sets it false.
                hasMore =
                    it.isNotEmpty() && it.size == pageSize
                if (it.isEmpty()) {
                    // 空数据
                    if (drinkEntries.size == 0) {
                        showPlaceholderChart()
                    }
                } else {
                    // Sorts by startTs descending, treating a null record or missing startTs as 0,
                    // so it[0] is the newest record.
                    Collections.sort(
                        it,
                        Comparator { p1: PetDrink?, p2: PetDrink? ->
                            val diff = (p1?.startTs ?: 0L) - (p2?.startTs ?: 0L)
                            when {
                                diff > 0 -> -1
                                diff < 0 -> 1
                                else -> 0
                            }
                        }
                    )
                    // After the descending sort, the last record is the oldest one, and its
                    // startTs becomes the cursor for the next page.
                    if (hasMore) {
                        pageCursor = it[it.size - 1].startTs
                    }
                    // A page counts as placeholder data when no record has valid == 1; it adds no
                    // bars, and it only triggers the placeholder when the list is still empty.
                    val isPlaceholder = it.none { item -> item.valid == 1 }
                    if (isPlaceholder) {
                        if (drinkEntries.size == 0) {
                            showPlaceholderChart()
                        }
                    } else {
                        // Compares the oldest bar already shown with the newest new record, both
                        // turned into seconds and formatted with
                        // CalendarDateUtils.formatHourMinute. A match flags both, so their labels
                        // are known to clash across the page boundary.
                        if (drinkEntries.size > 0 && it.isNotEmpty()) {
                            if (CalendarDateUtils.formatHourMinute(drinkEntries[drinkEntries.size - 1].timestamp) == CalendarDateUtils.formatHourMinute(
                                    it[0].startTs / 1000
                                )
                            ) {
                                it[0].duplicate = true
                                drinkEntries[drinkEntries.size - 1].duplicate = true
                            }
                        }
                        // Inside the page, every record sharing a formatted hour-minute with
                        // another record is flagged duplicate, and the flag is copied into its
                        // DrinkEntry below.
                        val groupedByTime = it.groupBy {
                            CalendarDateUtils.formatHourMinute(it.startTs / 1000)
                        }
                        groupedByTime.forEach { (timeLabel, entries) ->
                            if (entries.size > 1) {
                                entries.forEach { entry -> entry.duplicate = true }
                            }
                        }
                        // Pads a short page with filler entries placed ahead of the real ones. For
                        // example, an empty list and a 3-record page give 5 fillers with x -1 and
                        // timestamp 0, then 3 real entries, for 8 in total.
                        if (drinkEntries.size < ENTRY_COUNT && it.size in 1..<ENTRY_COUNT) {
                            for (i in 0..ENTRY_COUNT - it.size - 1) {
                                drinkEntries.add(
                                    DrinkEntry(
                                        -1f,
                                        0f,
                                        0L,
                                        -1,
                                        2,
                                        false
                                    )
                                )
                            }
                        }
                        // Tracks the largest TDS in the page, with missing values counted as -1.
                        // It is computed even when showTds is false, although entries then store
                        // -1.
                        var maxTds = 0
                        it.forEachIndexed { index, item ->
                            maxTds =
                                kotlin.math.max(
                                    maxTds,
                                    item.tdsValue
                                        ?: -1
                                )

                            drinkEntries.add(
                                DrinkEntry(
                                    index.toFloat(),
                                    item.drinkingDuration.toFloat(),
                                    item.startTs / 1000,
                                    if (showTds && item.tdsValue != null) item.tdsValue!! else -1,
                                    2,
                                    item.duplicate
                                )
                            )
                        }
                        // TDS ceiling: 150 when no positive TDS was seen, otherwise 1.2 times the
                        // maximum, truncated and rounded down to an even number. For example, 101
                        // gives 121.2, then 121, then 120.
                        var tdsAxisMax = 150
                        if (maxTds > 0) {
                            tdsAxisMax =
                                ((maxTds * 1.2).toInt() / 2) * 2
                        }
                        // The duration ceiling uses the same 1.2-times, even-number rule on
                        // DrinkStatsUtils.maxDuration over all entries, with a floor of 10. For
                        // example, 23 gives 27.6, then 27, then 26.
                        var outputAxisMax: Float = max(
                            ((DrinkStatsUtils.maxDuration(drinkEntries) * 1.2).toInt() / 2 * 2).toFloat(),
                            10f
                        )
                        // Rescales the Y axis only when the ceiling changed, keeping a 0 minimum
                        // and two labels, and pushes the axis back into the decoration so bars and
                        // labels use it.
                        if (outputAxisMax != yAxis?.mAxisMaximum) {
                            yAxis?.setMaxY(outputAxisMax)
                            yAxis?.setAxisMinimum(0f)
                            yAxis?.setLabelCount(2)
                            itemDecoration?.setYAxis(yAxis)
                        }
                        // Undoes the placeholder settings (visibleCount 2 and fill width) so real
                        // data shows ENTRY_COUNT bars with normal widths.
                        chartConfig?.visibleCount = ENTRY_COUNT
                        chartConfig?.tdsAxisMaximum = max(tdsAxisMax.toFloat(), 10f)
                        // A new XAxis is needed because it is built with the entry count, which
                        // just grew.
                        xAxis = XAxis(chartConfig, drinkEntries.size, DayAxisFormatter())
                        itemDecoration?.setXAxis(xAxis)
                        // Reassigning the layout manager re-applies the reversed layout, which
                        // showPlaceholderChart turns off.
                        layoutManager.setReverseLayout(true)
                        recyclerView.layoutManager = layoutManager
                        chartAdapter?.setFillWidth(false)
                        chartAdapter?.notifyDataSetChanged()
                    }
                }
                // Runs after any non-empty response while scrollToTop is set, posted so that the
                // RecyclerView has laid out its children first.
                if (scrollToTop && it.isNotEmpty()) {
                    recyclerView.post {
                        scrollToTop = false
                        recyclerView.scrollToPosition(0)
                        // Picks the child at childCount minus the page size. For example, with 8
                        // children and a 3-record page, child 5 is marked selected in both the
                        // gesture listener and its tag, and its adapter position is redrawn.
                        val firstItem =
                            recyclerView.getChildAt(recyclerView.childCount - it.size)
                        firstItem?.let { view ->
                            val tag = (view.tag as RecyclerBarEntry)
                            mItemGestureListener.selectedEntry = tag
                            mItemGestureListener.selectedPosition =
                                recyclerView.childCount - it.size
                            tag.isSelected = true
                            val position = recyclerView.getChildAdapterPosition(view)
                            chartAdapter?.notifyItemChanged(position)
                        }
                    }
                }
            },
            {
                // A failed request shows the placeholder chart when nothing is loaded yet.
                if (drinkEntries.size == 0) {
                    showPlaceholderChart()
                }
            })
    }

    /**
     * 各杯饮水水质异常所对应的tds阈值
     */
    private fun tdsThreshold(tdsValue: Int): Int {
        // Maps the current TDS to the allowed rise over the minimum: 20 up to 50, then 5 more for
        // each further band of 50, and 50 above 300. Negative input falls through to the final 20.
        when (tdsValue) {
            in 0..50 -> return 20
            in 51..100 -> return 25
            in 101..150 -> return 30
            in 151..200 -> return 35
            in 201..250 -> return 40
            in 251..300 -> return 45
            else -> {
                if (tdsValue > 300) {
                    return 50
                }
            }
        }
        return 20
    }

    // 设置散点图基础样式
    private fun setupScatterChart() {
        // The scatter chart is fixed in place: taps can still select points, but dragging and
        // scaling are off, and value text is suppressed.
        scatterChart.description.isEnabled = false
        scatterChart.setDrawGridBackground(false)
        scatterChart.setTouchEnabled(true)
        scatterChart.isDragEnabled = false
        scatterChart.setScaleEnabled(false)
        scatterChart.setMaxVisibleValueCount(0)

        // Both Y axes span 0 to 8 so the day rows from dateOffset, 0.6 to 7.4, fit. Only the right
        // axis is shown, and it carries the date labels.
        val leftAxis = scatterChart.axisLeft
        val rightAxis = scatterChart.axisRight
        leftAxis.isEnabled = false
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 8f
        leftAxis.setLabelCount(8, true)
        leftAxis.setDrawLabels(true)
        scatterChart.xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM)

        rightAxis.axisMinimum = 0f
        rightAxis.axisMaximum = 8f
        rightAxis.setLabelCount(8, true)
        rightAxis.textColor = ContextCompat.getColor(_mActivity, R.color.black_40_transparent)
        rightAxis.setDrawLabels(true)
        rightAxis.setDrawZeroLine(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.gridColor = ContextCompat.getColor(_mActivity, R.color.bg_e5e5e5)
        rightAxis.setZeroLineColor(
            ContextCompat.getColor(_mActivity, R.color.bg_e5e5e5)
        )
        // Each right-axis label is the date at the integer part of the value; a value of 7 or more
        // yields no text.
        rightAxis.setValueFormatter { value, axis ->
            formatYLabel(value, axis)
        }
        val xAxis = scatterChart.xAxis
        xAxis.setAvoidFirstLastClipping(true)
        // Requests 24 X labels with vertical grid lines, but formatXLabel fills in text only at
        // hours 0, 6, 12, 18 and 23.
        xAxis.labelCount = 24
        xAxis.setDrawGridLines(true) // 显示竖线
        xAxis.setDrawAxisLine(false)
        xAxis.textColor = ContextCompat.getColor(_mActivity, R.color.black_40_transparent)
        xAxis.setValueFormatter { value, axis ->
            formatXLabel(value, axis)
        }
        // Selection repaints every data set in the normal colour, then the selected set in the
        // highlight colour. Each point is its own set, so only the tapped point changes.
        scatterChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                scatterChart.highlightValue(h)
                val data: ScatterData =
                    scatterChart.data
                data.dataSets.forEach {
                    (it as BaseDataSet<*>).setColor(
                        ContextCompat.getColor(
                            scatterChart.context,
                            R.color.drink_scatter_point_normal_color
                        )
                    )
                    scatterChart.invalidate()
                }
                if (h != null) {
                    val dataset = h.dataSetIndex
                    val scatterDataSet: BaseDataSet<*> =
                        data.getDataSetByIndex(dataset) as BaseDataSet<*>
                    scatterDataSet.setColor(
                        ContextCompat.getColor(
                            scatterChart.context,
                            R.color.color_0092BF
                        )
                    )
                    scatterChart.invalidate()
                }
            }

            override fun onNothingSelected() {

            }
        })
    }

    // 设置日期与饮水频次匹配y坐标
    private fun formatYLabel(value: Float, axis: AxisBase?): String {
        // The value is truncated, so 3.9 reads dates[3]. Values from 7 up return an empty label.
        if (value.toInt() < dates.size) {
            return CalendarDateUtils.formatFullDateTime(dates[value.toInt()])
        }
        return ""
    }

    // 设置每小时标识
    private fun formatXLabel(value: Float, axis: AxisBase?): String {

        // Example: 6 gives timeLabels[6], "06:00"; 23 is drawn as "24:00" to close the day; other
        // hours are blank.
        return when (value.toInt()) {
            0, 6, 12, 18 -> timeLabels[value.toInt()]
            23 -> "24:00"
            else -> ""
        }
    }

    /**
     * The baseline is a transparent circle set with size 0: its points are kept in the chart data
     * but drawn invisibly.
     */
    private fun addBaselineSet(dataSets: ArrayList<IScatterDataSet>) {
        ScatterDataSet(baselineEntries, "").apply {
            setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            setColor(
                ContextCompat.getColor(
                    _mActivity,
                    R.color.translucent
                )
            ) // 透明零基点
            setScatterShapeSize(0f)
            dataSets.add(this)
        }
    }

    // 日期偏移
    private fun dateOffset(date: LocalDate): Float {
        // Finds the position of date in dates. A date not in the list keeps index 0, so its row is
        // the same as the oldest day's.
        var index = 0
        dates.forEachIndexed { i, localDate ->
            if (date == localDate) {
                index = i
                return@forEachIndexed
            }
        }
        // Turns the day index into a row height: 0 → 0.6, 1 → 1.7, 2 → 2.8 (the else branch), 3 →
        // 4.0, 4 → 5.2, 5 → 6.3, 6 → 7.4.
        return when (index) {
            0 -> 0.6f + index
            1 -> 0.7f + index
            3 -> 1.0f + index
            4 -> 1.2f + index
            5 -> 1.3f + index
            6 -> 1.4f + index
            else -> 0.8f + index
        }
    }

    /**
     * Every caller in this class checks that drinkEntries is empty before calling, so this leaves
     * exactly ENTRY_COUNT zero-height bars with timestamps 0 to 7.
     */
    private fun showPlaceholderChart() {
        tvTdsValue.text = "${getString(R.string.current_tds)}--"
        // The placeholder uses its own settings: 2 visible bars, a TDS ceiling of 150, a normal
        // layout direction and fill width. The next real load resets all of these.
        chartConfig?.visibleCount = 2
        chartConfig?.tdsAxisMaximum = 150f
        // 占位数据
        for (i in 0..<ENTRY_COUNT) {
            drinkEntries.add(
                DrinkEntry(
                    0F,
                    0F,
                    i.toLong(),
                    -1,
                    2,
                    false
                )
            )
        }
        // PlaceholderAxisFormatter labels these bars instead of the time-of-day formatter used for
        // real data.
        xAxis = XAxis(chartConfig, drinkEntries.size, PlaceholderAxisFormatter())
        itemDecoration?.setXAxis(xAxis)
        layoutManager.setReverseLayout(false)
        recyclerView.layoutManager = layoutManager
        chartAdapter?.setFillWidth(true)
        chartAdapter?.notifyDataSetChanged()
    }

    /**
     * Rebuilds the seven-day scatter chart: each valid day's hourly parts become points sized by
     * drinking frequency, and the baseline points are always added. It finally makes the last-30
     * section visible.
     */
    fun bindThirtyDays(localDate: LocalDate, thirtyDaysDataList: ThirtyDaysDataList) {
        dates.clear()
        scatterOnce.clear()
        scatterTwice.clear()
        scatterThrice.clear()
        scatterFour.clear()
        scatterFive.clear()
        scatterSix.clear()
        baselineEntries.clear()
        // True when at least one day has valid == 1. Only then are points collected and per-point
        // data sets built; otherwise the chart holds only the baseline.
        val isEmpty = thirtyDaysDataList.thirtyDaysDataList.any { it.valid == 1 }
        // dates holds seven entries: localDate.minusDays(6) down to localDate.minusDays(1), then localDate itself
        // at index 6. formatYLabel and dateOffset both index into this list.
        for (i in 6 downTo 1) {
            dates.add(localDate.minusDays(i))
        }
        dates.add(localDate)
        // The marker gets the current dates and timeLabels; timeLabels is filled in onCreateView,
        // so this must run after view creation.
        val marker: MarkerView = DrinkMarkView(activity, dates, timeLabels)
        marker.setChartView(scatterChart)
        scatterChart.setMarker(marker)
        if (isEmpty) {
            thirtyDaysDataList.thirtyDaysDataList.forEachIndexed { index, item ->
                if (item.valid == 1) {
                    for (oneDayData in item.oneDayDataList) {
                        val endTs = oneDayData.endTs
                        // Shifts the hour of endTs back by one, wrapping at midnight, so a part
                        // ending at 05:xx lands in column 4 and one ending at 00:xx lands in
                        // column 23.
                        val day =
                            (LocalDateTime.fromDateFields(Date(endTs))
                                .hourOfDay + 23) % 24
                        // Adds half a unit so the point sits between hour grid lines; for example,
                        // column 4 is drawn at x 4.5.
                        val x: Float = day + 0.5f
                        val thisPartDrinkingFrequency = oneDayData.thisPartDrinkingFrequency
                        // The row comes from the day of the item's startTs, not from endTs, so
                        // every part of one day shares a row.
                        val yWithOff: Float = item.startTs.let { startTs ->
                            val itemDate: LocalDate =
                                CalendarDateUtils.fromMillis(startTs)
                            dateOffset(itemDate)
                        }
                        // A frequency of 0 draws nothing; 1 to 5 pick their own bucket, and
                        // anything else goes to scatterSix.
                        when (thisPartDrinkingFrequency) {
                            0 -> {}
                            1 -> scatterOnce.add(
                                Entry(
                                    x,
                                    yWithOff,
                                    thisPartDrinkingFrequency
                                )
                            )
                            2 -> scatterTwice.add(
                                Entry(
                                    x,
                                    yWithOff,
                                    thisPartDrinkingFrequency
                                )
                            )
                            3 -> scatterThrice.add(
                                Entry(
                                    x,
                                    yWithOff,
                                    thisPartDrinkingFrequency
                                )
                            )
                            4 -> scatterFour.add(
                                Entry(
                                    x,
                                    yWithOff,
                                    thisPartDrinkingFrequency
                                )
                            )
                            5 -> scatterFive.add(
                                Entry(
                                    x,
                                    yWithOff,
                                    thisPartDrinkingFrequency
                                )
                            )
                            else -> scatterSix.add(
                                Entry(
                                    x,
                                    yWithOff,
                                    thisPartDrinkingFrequency
                                )
                            )
                        }
                    }
                }
            }
        }
        // 零基点
        (0.rangeTo(24)).forEach {
            baselineEntries.add(Entry(it.toFloat(), 0f))
        }
        // Dot diameter grows by 6 per bucket, from 12 for one drink to 42 for six or more. All
        // buckets share the normal colour and have no highlight lines.
        val dataSets = ArrayList<IScatterDataSet>()
        if (isEmpty) {
            // 每个点单独成为一个数据集
            scatterOnce.forEachIndexed { index, _ ->
                ScatterDataSet(arrayListOf(scatterOnce[index]), "").apply {
                    // 在 ScatterDataSet 上直接设置形状与颜色，以应用于数据集中的所有条目
                    setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                    setColor(ContextCompat.getColor(_mActivity, R.color.drink_scatter_point_normal_color))
                    setScatterShapeSize(12f)
                    setDrawVerticalHighlightIndicator(false)
                    setDrawHorizontalHighlightIndicator(false)
                    dataSets.add(this)
                }
            }
            scatterTwice.forEachIndexed { index, _ ->
                ScatterDataSet(arrayListOf(scatterTwice[index]), "").apply {
                    // 在 ScatterDataSet 上直接设置形状与颜色，以应用于数据集中的所有条目
                    setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                    setColor(ContextCompat.getColor(_mActivity, R.color.drink_scatter_point_normal_color))
                    setScatterShapeSize(18f)
                    setDrawVerticalHighlightIndicator(false)
                    setDrawHorizontalHighlightIndicator(false)
                    dataSets.add(this)
                }
            }
            scatterThrice.forEachIndexed { index, _ ->
                ScatterDataSet(arrayListOf(scatterThrice[index]), "").apply {
                    // 在 ScatterDataSet 上直接设置形状与颜色，以应用于数据集中的所有条目
                    setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                    setColor(ContextCompat.getColor(_mActivity, R.color.drink_scatter_point_normal_color))
                    setScatterShapeSize(24f)
                    setDrawVerticalHighlightIndicator(false)
                    setDrawHorizontalHighlightIndicator(false)
                    dataSets.add(this)
                }
            }
            scatterFour.forEachIndexed { index, _ ->
                ScatterDataSet(arrayListOf(scatterFour[index]), "").apply {
                    // 在 ScatterDataSet 上直接设置形状与颜色，以应用于数据集中的所有条目
                    setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                    setColor(ContextCompat.getColor(_mActivity, R.color.drink_scatter_point_normal_color))
                    setScatterShapeSize(30f)
                    setDrawVerticalHighlightIndicator(false)
                    setDrawHorizontalHighlightIndicator(false)
                    dataSets.add(this)
                }
            }
            scatterFive.forEachIndexed { index, _ ->
                ScatterDataSet(arrayListOf(scatterFive[index]), "").apply {
                    // 在 ScatterDataSet 上直接设置形状与颜色，以应用于数据集中的所有条目
                    setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                    setColor(ContextCompat.getColor(_mActivity, R.color.drink_scatter_point_normal_color))
                    setScatterShapeSize(36f)
                    setDrawVerticalHighlightIndicator(false)
                    setDrawHorizontalHighlightIndicator(false)
                    dataSets.add(this)
                }
            }
            scatterSix.forEachIndexed { index, _ ->
                ScatterDataSet(arrayListOf(scatterSix[index]), "").apply {
                    // 在 ScatterDataSet 上直接设置形状与颜色，以应用于数据集中的所有条目
                    setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                    setColor(ContextCompat.getColor(_mActivity, R.color.drink_scatter_point_normal_color))
                    setScatterShapeSize(42f)
                    setDrawVerticalHighlightIndicator(false)
                    setDrawHorizontalHighlightIndicator(false)
                    dataSets.add(this)
                }
            }
            if (baselineEntries.size > 0) {
                addBaselineSet(dataSets)
            }
        } else {
            addBaselineSet(dataSets)
        }


        // The legend is turned off, since the data sets carry empty labels.
        val data = ScatterData(dataSets)
        scatterChart.data = data
        scatterChart.getLegend().setEnabled(false)
        scatterChart.invalidate()
        clLast30.visibility = View.VISIBLE
    }

    /**
     * Resets paging, stores the pet and date, and starts the first page load, then fills the
     * summary views from data. The today-status block appears only when localDate is today and
     * todayStatus is present.
     */
    fun bind(data: DrinkData, localDate: LocalDate, petId: String) {
        drinkEntries.clear()
        pageCursor = 0L
        this.petId = petId
        selectedDate = localDate
        loadOneDayData(showTds)
        // A null comparison value is replaced by 0.0 and written back into the passed DrinkData.
        val averageDrinkingDurationCompareWithLast =
            data.averageDrinkingDurationCompareWithLast ?: 0.0
        data.averageDrinkingDurationCompareWithLast = averageDrinkingDurationCompareWithLast
        if (CalendarDateUtils.isToday(localDate) && data.todayStatus != null) {
            // Adding 0 hours leaves the calendar unchanged, so hour is the current hour of the
            // day.
            val hour = Calendar.getInstance().apply {
                add(Calendar.HOUR_OF_DAY, 0)
            }.get(Calendar.HOUR_OF_DAY)
            var status = ""
            var arlertText = ""
            var colors = ContextCompat.getColor(_mActivity, R.color.black_85_transparent)
            // Starts with the drink_minus text for zero or more and drink_plus for less, followed
            // by the magnitude. For example, -3 gives the drink_plus text followed by 3.
            val compareDrinkTime: String = getString(
                if (data.todayStatus.toInt() >= 0) R.string.drink_minus else R.string.drink_plus
            ) + abs(data.todayStatus.toInt())
            // Above 4, and while historyAvgFrequency is null or non-zero, 9 or more is abnormal in
            // red and 5 to 8 needs attention. Anything else, including a history frequency of 0,
            // is normal.
            if (data.todayStatus.toInt() > 4 && (data.historyAvgFrequency == null || data.historyAvgFrequency != 0)) {
                if (data.todayStatus.toInt() > 8) {
                    status = getString(R.string.abnormal)
                    colors = ContextCompat.getColor(_mActivity, R.color.primary_red)
                    arlertText =
                        StringUtils.getString(R.string.drink_abnormal, hour, compareDrinkTime)
                } else if (data.todayStatus.toInt() in 5..<9) {
                    status = getString(R.string.need_attention)
                    colors = ContextCompat.getColor(_mActivity, R.color.primary)
                    arlertText =
                        StringUtils.getString(R.string.drink_attention, hour, compareDrinkTime)
                }
            } else {
                // The normal message shows the "same" string when todayStatus is 0, and otherwise
                // the signed count plus the times unit.
                status = getString(R.string.normal)
                colors = ContextCompat.getColor(_mActivity, R.color.textColorPrimary)
                arlertText = StringUtils.getString(
                    R.string.drink_normal, hour, if (data.todayStatus == null
                        || data.todayStatus != 0
                    ) {
                        "${compareDrinkTime}${getString(R.string.common_unit_times)}"
                    } else {
                        getString(R.string.same)
                    }
                )
            }

            // 根据当前TDS追加水质提示
            if ((data.nowTDS != null && data.minTDS != null && (data.nowTDS - data.minTDS.toInt()) > tdsThreshold(
                    data.nowTDS.toInt()
                ))
            ) {
                // Example: nowTDS 180 and minTDS 140 give a rise of 40, above the 35 threshold for
                // the 151 to 200 band, so the unusual-water line is added. A smaller rise with
                // nowTDS of 200 or more adds the bad-water line instead.
                arlertText += "\n${getString(R.string.unusual_water)}"
            } else if (data.nowTDS != null && data.nowTDS >= 200
            ) {
                arlertText += "\n${getString(R.string.bad_water)}"
            }
            // 0次
            if (data.allDrinkingFrequency != null && data.allDrinkingFrequency == 0) {
                // Zero drinks today overrides only the status word; the colour and alert text
                // chosen above stay.
                status = getString(R.string.zero_drink_time)
            }

            // The heading and status are appended as one span, and only the status part is tinted.
            SpanUtils.with(tvStatusTitle).append(getString(R.string.today_status))
                .append(status).setForegroundColor(colors).create()
            tvAlarmText.text = arlertText
            if (showTds) {
                // lastTDS falls back to "--". Both TDS views get the same text, so switching
                // between one line and two only changes visibility.
                val tdsTextValue =
                    "${getString(R.string.current_tds)}${data.lastTDS ?: "--"}"
                // The TDS text moves to a second line when ScreenUtils.getAppScreenWidth() is smaller than 138dp plus the
                // measured widths of the TDS text and the status title.
                val tdsTextShowInNewLine: Boolean =
                    (ScreenUtils.getAppScreenWidth() < dpToPx(138.dp.value) + tvTdsValue.paint.measureText(
                        tdsTextValue
                    ) + tvStatusTitle.paint.measureText(
                        "${getString(R.string.today_status)}${status}"
                    ))
                tvTdsValue.text = tdsTextValue
                tvSecondLineTds.text = tdsTextValue
                // On two lines, the title stretches to the parent end and the second-line view
                // appears; otherwise the title wraps its content, ends at the divider, and the
                // inline value and divider show.
                if (tdsTextShowInNewLine) {
                    tvStatusTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = 0
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        endToStart = ConstraintLayout.LayoutParams.UNSET
                    }
                    tvSecondLineTds.visibility = View.VISIBLE
                    tvLine.visibility = View.GONE
                    tvTdsValue.visibility = View.GONE
                } else {
                    tvStatusTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        endToEnd = ConstraintLayout.LayoutParams.UNSET
                        endToStart = tvLine.id
                    }
                    tvLine.visibility = View.VISIBLE
                    tvTdsValue.visibility = View.VISIBLE
                    tvSecondLineTds.visibility = View.GONE
                }
            } else {
                // Without TDS, the title takes the full width and all TDS views are hidden.
                tvStatusTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = 0
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                }
                tvLine.visibility = View.GONE
                tvTdsValue.visibility = View.GONE
                tvSecondLineTds.visibility = View.GONE
            }
            layoutTodayStatus.visibility = View.VISIBLE
        } else {
            // For past days or a missing todayStatus, the title reads as a summary and the status
            // block and TDS views are hidden.
            tvLine.visibility = View.GONE
            tvTdsValue.visibility = View.GONE
            tvStatusTitle.text = getString(R.string.summary)
            layoutTodayStatus.visibility = View.GONE
            tvSecondLineTds.visibility = View.GONE
        }
        // A null frequency is shown as the text "null" by this template.
        tvDrinkCount.text = "${data.allDrinkingFrequency}"
        // averageDrinkingDuration is converted to Float and formatted by
        // DrinkStatsUtils.formatDuration.
        tvDrinkAvgTime.text = DrinkStatsUtils.formatDuration(
            data.averageDrinkingDuration.toFloat()
        )
    }
}
