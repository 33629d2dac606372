/*
 * Shows one pet's feeding for a chosen day as a paged, horizontally scrolling bar chart, along
 * with a seven-day scatter chart and today's status texts. onCreateView wires the RecyclerView's
 * BarChartConfig into a shared MaxYAxis, FeedXAxis, item decoration, adapter and gesture listener,
 * and sets up the scatter chart, so the bind methods must run after it. bindFeedSummary resets
 * paging and calls loadFeedData. The load callback sorts each page newest first, flags entries
 * that share an hour-minute, appends them to feedEntries and rescales the axes. Scrolling to the
 * left edge requests the next page while hasMoreData holds, and days without usable data get
 * placeholder bars instead. bindSevenDaysData sorts points by value into six marker sizes and
 * plots one data set per point.
 */
package com.mibetro.hiigge.ui.component.home.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import chart.data.ChartData
import chart.data.FeedSummary
import chart.data.FeedXAxis
import chart.data.MaxYAxis
import chartconfig.BarChartConfig
import chartformatter.FeedDayBarLabelFormatter
import chartformatter.DefaultLabelFormatter
import chartformat.LabelFormatter
import chartformatter.PlaceholderLabelFormatter
import chartformatter.ValueLabelFormatter
import feed.listener.RecyclerEventListenerAdapter
import app.chart.DrinkStatsUtils
import chartutils.ChartRectUtils
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.feed.itemdecoration.BaseChartItemDecoration
import com.mibetro.hiigge.ui.component.home.feed.itemdecoration.FeedDayChartItemDecoration
import com.mibetro.hiigge.ui.component.home.feed.model.FeedEntry
import com.mibetro.hiigge.ui.component.home.feed.model.FeedViewModel
import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry
import com.mibetro.hiigge.ui.component.home.feed.recycler.FeedChartAdapter
import com.mibetro.hiigge.ui.component.home.feed.recycler.RecyclerItemGestureListener
import com.mibetro.hiigge.ui.component.home.feed.utils.SpeedRatioLayoutManager
import com.mibetro.hiigge.ui.component.home.feed.view.BarChartRecyclerView
import com.mibetro.hiigge.ui.component.home.feed.view.FeedMarkView
import com.mibetro.hiigge.ui.component.home.feed.view.FeedScatterChart
import com.mibetro.midrive.base.ui.fragmentation.SupportFragment
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BaseDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedDayFragment : SupportFragment() {

    /**
     * Scatter points grouped by feed value: 1 to 5 each get their own list and any other non-zero
     * value goes to the last list. Each list is later drawn with the circle size in its field name
     * and is refilled by bindSevenDaysData.
     */
    private val entriesSize12 = ArrayList<Entry>()
    private val entriesSize18 = ArrayList<Entry>()
    private val entriesSize24 = ArrayList<Entry>()
    private val entriesSize30 = ArrayList<Entry>()
    private val entriesSize36 = ArrayList<Entry>()
    private val entriesSize42 = ArrayList<Entry>()
    /**
     * Invisible points at whole hours 0 to 24 with y 0, so the scatter data spans the whole day
     * even when there are no real points.
     */
    private val dummyEntries = ArrayList<Entry>()

    /**
     * Seven days ending at the bound date, oldest first. A date's index here is its row on the
     * right axis and the input to computeEntryY.
     */
    private val dateLabels = ArrayList<LocalDate>()
    /**
     * Holds 24 HH:mm strings from buildHourLabels. The field is reassigned in onCreateView, so
     * anything that keeps a reference to it, such as the marker view, must be created afterwards.
     */
    private var hourLabels = ArrayList<String>()


    private var petId = ""

    // ========== 分页相关变量 ==========
    private val pageSize = 12  // 每页加载12条数据
    /**
     * A value of 0 makes the next loadFeedData a first page that clears feedEntries; otherwise it
     * holds the oldest startTs of the last full page.
     */
    private var lastTimestamp: Long = 0L  // 记录最后一条数据的时间戳，用于下次请求
    /**
     * Becomes true only when the last page returned exactly pageSize items, and gates loading more
     * while scrolling.
     */
    private var hasMoreData = false  // 标记是否有更多数据可以加载
    /**
     * Cleared by the first non-empty load, so the newest bar is auto-selected once per fragment
     * instance.
     */
    private var initialLoad = true  // 标记是否是首次加载

    /**
     * The day sent to the view model on every page request; set by bindFeedSummary.
     */
    private var currentDate: LocalDate = LocalDate.now()

    companion object {
        fun newInstance() = FeedDayFragment().apply {
            arguments = Bundle()
        }
    }

    private val viewModel: FeedViewModel by viewModel()
    lateinit var recyclerView: BarChartRecyclerView
    private var itemDecoration: BaseChartItemDecoration<*, *>? = null
    /**
     * Built in onCreateView with the feedEntries list instance, which is why feedEntries is only
     * changed in place and then followed by notifyDataSetChanged.
     */
    var chartAdapter: FeedChartAdapter? = null
        private set
    private lateinit var layoutManager: SpeedRatioLayoutManager
    var chartConfigInstance: BarChartConfig? = null
        private set
    var maxYAxisInstance: MaxYAxis? = null
        private set
    /**
     * Rebuilt whenever the number of entries changes, because FeedXAxis takes the size when it is
     * constructed; each new instance is passed to the item decoration.
     */
    var xAxisInstance: FeedXAxis? = null
    private var valueLabelFormatter: LabelFormatter? = null

    // 数据容器
    var feedEntries: MutableList<FeedEntry> = mutableListOf()  // 喂食数据列表
        private set

    // 视图引用，在 onCreateView 中初始化
    lateinit var tvStatusTitle: TextView
    lateinit var tvAlarmText: TextView
    lateinit var tvFeedCount: TextView
    lateinit var tvFeedAvgTime: TextView
    lateinit var scatterChart: FeedScatterChart
    /**
     * Minimum bar count: short pages are padded up to this number, and it becomes the chart's
     * visible count for real data.
     */
    private val maxCount = 8
    lateinit var mItemGestureListener: RecyclerItemGestureListener<RecyclerBarEntry>

    lateinit var layoutTodayStatus: ConstraintLayout
    lateinit var clLast30: View
    /**
     * Set by onScrolled: true when the last horizontal delta was negative, that is, leftward.
     */
    private var scrolledToEnd = false


    /**
     * Index i holds hour i; the scatter x-axis formatter and FeedMarkView read these strings.
     */
    private fun buildHourLabels(): ArrayList<String> {
        // 每个整点一个标签（00:00–23:00）
        val result = ArrayList<LocalTime>()
        for (hour in 0 until 24) {
            result.add(LocalTime.of(hour, 0))
        }
        val hourFormatter = DateTimeFormatter.ofPattern("HH:mm")
        return ArrayList(result.map { it.format(hourFormatter) })
    }

    // 图表数据配置,设置初始值
    private fun createItemDecoration(
        yAxis: MaxYAxis?,
        xAxis: FeedXAxis?,
        config: BarChartConfig?
    ): BaseChartItemDecoration<*, *> {
        // The bar label formatter is attached here, so the decoration formats labels the same way
        // from the start.
        return FeedDayChartItemDecoration(yAxis, xAxis, config).apply {
            this.setLabelFormatter(FeedDayBarLabelFormatter(activity, 0))
        }
    }

    /**
     * 分页加载当天的喂食明细数据
     */
    private fun loadFeedData() {
        // A zero cursor means a first page or a refresh, so earlier bars are dropped before new
        // ones are appended.
        if (lastTimestamp == 0L) {
            // 首次加载或刷新，清空现有数据
            feedEntries.clear()
        }

        // Cleared before the request, so a failed request stops further paging until a full page
        // arrives.
        hasMoreData = false  // 重置更多数据标记

        viewModel.loadOneDayDetail(
            petId,
            currentDate.year,
            currentDate.monthOfYear,
            currentDate.dayOfMonth,
            pageSize,
            lastTimestamp,
            { list ->
                // 判断是否还有更多数据：返回数量等于pageSize才可能还有
                hasMoreData = list.isNotEmpty() && list.size == pageSize
                // run gives this block a label, so the all-invalid case can return early and still
                // reach the auto-selection step below.
                run {
                    if (list.isNotEmpty()) {
                        // Sorts newest first by comparing the sign of the Long difference; for
                        // example, startTs 2000 is ordered before 1000.
                        list.sortWith { o1, o2 ->
                            val t1 = o1.startTs
                            val t2 = o2.startTs
                            val sub = t1 - t2
                            when {
                                sub > 0 -> -1
                                sub < 0 -> 1
                                else -> 0
                            }
                        }
                        // 记录最后一条数据的时间戳（用于下次请求）
                        if (hasMoreData) {
                            // The oldest item of a full page becomes the cursor for the next
                            // request; for example, a 12-item page with startTs from 9000 down to
                            // 3000 stores 3000.
                            lastTimestamp = list[list.size - 1].startTs
                        }

                        // 没有有效数据时显示占位数据
                        if (list.none { it.valid == 1 }) {
                            // This only takes effect while feedEntries is still empty, so an
                            // all-invalid later page adds nothing.
                            showPlaceholderEntries()
                            return@run
                        }

                        // Across a page boundary, the last bar already shown and the first new
                        // item are both flagged when they share an hour-minute. Stored timestamps
                        // are in seconds while startTs is in milliseconds, hence the division.
                        if (feedEntries.size > 0 && list.isNotEmpty()){
                            if (CalendarDateUtils.formatHourMinute(feedEntries[feedEntries.size - 1].timestamp) == CalendarDateUtils.formatHourMinute(list[0].startTs / 1000)) {
                                list[0].duplicate = true
                                feedEntries[feedEntries.size - 1].duplicate = true
                            }
                        }

                        // Within a page, every item whose hour-minute string repeats is flagged;
                        // for example, two feeds at 08:15 both become duplicates.
                        val feedDoubleList = list.groupBy {
                            CalendarDateUtils.formatHourMinute(it.startTs / 1000)
                        }
                        for ((hour, dataList) in feedDoubleList) {
                            if (dataList.size > 1) {
                                for (data in dataList) {
                                    data.duplicate = true
                                }
                            }
                        }
                        // While the list is short and the page holds 1 to 7 items, filler bars
                        // with x -1 are added first so that at least maxCount bars exist; for
                        // example, a first page of 5 adds 3 fillers.
                        if (feedEntries.size < maxCount && list.size in 1..<maxCount) {
                            val nullCount = maxCount - list.size
                            for (i in 0 until nullCount) {
                                val entry = FeedEntry(-1f, 0f, 0, 2, false)
                                feedEntries.add(entry)
                            }
                        }
                        // x is the index within this page and y is the eaten value; the timestamp
                        // is converted to seconds.
                        list.forEachIndexed { index, feed ->
                            val entry =
                                FeedEntry(
                                    index.toFloat(),
                                    feed.eatingValue.toFloat(),
                                    feed.startTs / 1000,
                                    2,
                                    feed.duplicate
                                )
                            feedEntries.add(entry)
                        }

                        // Scales the y maximum to 120% of the largest value, rounds it down to an
                        // even number and sets a floor of 10. For example, a max of 23 gives 27.6,
                        // then 27, then 26; a max of 5 gives 6, then 10.
                        val maxY = (DrinkStatsUtils.getMaxValue(feedEntries) * 1.2).toInt()
                        val evenNextMax = (maxY / 2 * 2).toFloat()
                        val highestValue = maxOf(evenNextMax, 10f)

                        // The axis and decoration are updated only when the rounded maximum
                        // differs from the current one.
                        if (highestValue != this.maxYAxisInstance?.mAxisMaximum) {
                            this.maxYAxisInstance?.setMaxY(highestValue)
                            this.maxYAxisInstance?.axisMinimum = 0f
                            this.maxYAxisInstance?.setLabelCount(2)
                            this.itemDecoration?.setYAxis(this.maxYAxisInstance)
                        }
                        this.chartConfigInstance?.visibleCount = maxCount
                        val config = this.chartConfigInstance
                        this.xAxisInstance =
                            FeedXAxis(config, feedEntries.size, DefaultLabelFormatter())
                        this.itemDecoration?.setXAxis(this.xAxisInstance)
                        // Reverse layout puts adapter position 0, the newest bar, at the right
                        // edge; the placeholder path turns this off.
                        layoutManager.setReverseLayout(true)
                        recyclerView.layoutManager = layoutManager
                        chartAdapter?.setPadded(false)
                        chartAdapter?.notifyDataSetChanged()
                    } else if (feedEntries.size == 0) {
                        showPlaceholderEntries()
                    }
                }

                if (initialLoad && list.isNotEmpty()) {
                    // Posted so it runs after the new items are laid out. It takes the child
                    // list.size back from the end of the attached children, marks its
                    // RecyclerBarEntry as selected with state 1 and redraws only that item.
                    recyclerView.post {
                        // 首次加载后默认选中最新的一条数据
                        initialLoad = false
                        recyclerView.scrollToPosition(0)
                        val childAt = recyclerView.getChildAt(recyclerView.childCount - list.size)
                        if (childAt != null) {
                            val entry = childAt.tag as RecyclerBarEntry
                            mItemGestureListener.selectedEntry = entry
                            mItemGestureListener.selectedPosition = recyclerView.childCount - list.size
                            entry.state = 1
                            val position = recyclerView.getChildAdapterPosition(childAt)
                            chartAdapter?.notifyItemChanged(position)
                        }
                    }
                }
            },
            {
                // A failed request also falls back to the placeholder, which again acts only on an
                // empty list.
                showPlaceholderEntries()
            })
    }

    private fun setupScatterChart() {
        scatterChart.apply {
            description.isEnabled = false
            setDrawGridBackground(false)
            setTouchEnabled(true)
            isDragEnabled = false
            setScaleEnabled(false)

            // A value of zero turns off the value text drawn next to points.
            setMaxVisibleValueCount(0)

            val leftAxis = axisLeft
            val rightAxis = axisRight

            // Hide left axis
            leftAxis.setEnabled(false)
            leftAxis.axisMinimum = 0f
            // The left axis is hidden but gets the same 0 to 8 range as the right axis, so both
            // describe the same rows.
            leftAxis.axisMaximum = 8f
            leftAxis.setLabelCount(8, true)
            leftAxis.setDrawLabels(true)

            // Move XAxis to bottom
            xAxis.position = XAxis.XAxisPosition.BOTTOM


            // Keep right axis for date labels only
            rightAxis.setAxisMinimum(0.0f)
            rightAxis.setAxisMaximum(8.0f)
            rightAxis.setLabelCount(8, true)
            rightAxis.setTextColor(
                ContextCompat.getColor(_mActivity, R.color.black_40_transparent)
            )
            rightAxis.setDrawLabels(true)
            rightAxis.setDrawZeroLine(false)
            rightAxis.setDrawAxisLine(false)
            rightAxis.setGridColor(ContextCompat.getColor(_mActivity, R.color.bg_e5e5e5))
            rightAxis.setZeroLineColor(ContextCompat.getColor(_mActivity, R.color.bg_e5e5e5))

            // Right axis: date labels
            rightAxis.setValueFormatter { f, a ->
                val idx = f.toInt()
                // Maps a row index to its date label; rows beyond the seven dates get no text.
                if (idx < dateLabels.size) {
                    CalendarDateUtils.formatFullDateTime(dateLabels[idx])
                } else ""
            }

            // Bottom X: hour labels at 00, 06, 12, 18 and 24:00 at the last slot
            xAxis.setAvoidFirstLastClipping(true)
            xAxis.setLabelCount(24)
            xAxis.setDrawGridLines(true)
            xAxis.setDrawAxisLine(false)
            xAxis.setTextColor(
                ContextCompat.getColor(_mActivity, R.color.black_40_transparent)
            )
            // Only hours 0, 6, 12 and 18 get labels, and index 23 is labelled as the end of the
            // day.
            xAxis.setValueFormatter { f, a ->
                val i = f.toInt()
                when (i) {
                    0, 6, 12, 18 -> hourLabels[i]
                    23 -> "24:00"
                    else -> ""
                }
            }

            // Highlight the data set of the selected point
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                // Every data set is first repainted in the normal colour, then the set that owns
                // the highlight gets the accent colour. Because bindSevenDaysData gives each point
                // its own set, only the tapped point changes colour.
                override fun onValueSelected(e: Entry, h: Highlight?) {
                    scatterChart.highlightValue(h)
                    val data = scatterChart.data.dataSets
                    for (set in data) {
                        (set as BaseDataSet<*>).setColor(
                            ContextCompat.getColor(
                                scatterChart.context,
                                R.color.drink_scatter_point_normal_color
                            )
                        )
                        scatterChart.invalidate()
                    }
                    if (h != null) {
                        val dataSetIndex = h.dataSetIndex
                        val dataSet = scatterChart.data.getDataSetByIndex(dataSetIndex)
                        (dataSet as BaseDataSet<*>).setColor(
                            ContextCompat.getColor(
                                scatterChart.context,
                                R.color.color_0092BF
                            )
                        )
                        scatterChart.invalidate()
                    }
                }

                override fun onNothingSelected() {
                    // 什么也不做
                }
            })
        }
    }

    /**
     * Appends a set built from dummyEntries; its size-0 shape and translucent colour hide it,
     * while its x values still widen the data range.
     */
    private fun addDummySeries(list: ArrayList<IScatterDataSet>) {
        val dummySet = ScatterDataSet(dummyEntries, "").apply {
            setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            //透明色
            setColor(
                ContextCompat.getColor(
                    _mActivity,
                    R.color.translucent
                )
            )
            setScatterShapeSize(0f) // 设置点大小为0，使其不可见
        }
        list.add(dummySet)
    }

    /**
     * Returns a date's row on the 0 to 8 axis: its index in dateLabels plus an offset that grows
     * with the index, with unknown dates treated as index 0. For example, index 3 gives 4.0 and
     * index 6 gives 7.4.
     */
    private fun computeEntryY(date: LocalDate): Float {
        val idx = dateLabels.indexOf(date).coerceAtLeast(0)
        return when (idx) {
            0 -> idx + 0.6f
            1 -> idx + 0.7f
            2 -> idx + 0.8f
            3 -> idx + 1.0f
            4 -> idx + 1.2f
            5 -> idx + 1.3f
            6 -> idx + 1.4f
            else -> idx + 0.8f
        }
    }

    /**
     * Adds eight entries with timestamps 0–7 only when feedEntries is empty. It is used for empty
     * data, all-invalid data and request failure.
     */
    private fun showPlaceholderEntries() {
        if (feedEntries.isNotEmpty()) return
        val config = this.chartConfigInstance
        // Unlike the real-data path, only two bars are made visible, and the layout runs left to
        // right with padding.
        config?.visibleCount = 2
        for (i in 0..7) {
            val entry = FeedEntry(0f, 0f, i.toLong(), 2, false)
            feedEntries.add(entry)
        }
        // The x axis is rebuilt for the eight placeholder entries with a placeholder label
        // formatter.
        val xAxis = FeedXAxis(config, feedEntries.size, PlaceholderLabelFormatter())
        this.xAxisInstance = xAxis
        itemDecoration?.setXAxis(xAxis)
        layoutManager.setReverseLayout(false)
        recyclerView.layoutManager = layoutManager
        chartAdapter?.setPadded(true)
        chartAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_feed_day,
            container,
            false
        )
        recyclerView = view.findViewById(R.id.recycler_feed)
        tvStatusTitle = view.findViewById(R.id.tv_status_title)
        tvAlarmText = view.findViewById(R.id.tv_alarm_text)
        tvFeedCount = view.findViewById(R.id.tv_feed_count)
        tvFeedAvgTime = view.findViewById(R.id.tv_feed_avg_amount)
        scatterChart = view.findViewById(R.id.scatterChart)
        layoutTodayStatus = view.findViewById(R.id.layout_today_status)
        clLast30 = view.findViewById(R.id.cl_last_30)

        // All chart helpers share this config read from the RecyclerView, so visibleCount changes
        // made in the load paths reach the axes, the decoration and the layout manager.
        val chartConfig = this.recyclerView.config as BarChartConfig?
        this.chartConfigInstance = chartConfig
        this.valueLabelFormatter = DefaultLabelFormatter()
        layoutManager = SpeedRatioLayoutManager(activity, chartConfig)
        this.maxYAxisInstance = MaxYAxis(chartConfig)
        this.xAxisInstance =
            FeedXAxis(this.chartConfigInstance, feedEntries.size, this.valueLabelFormatter)
        chartConfig?.valueDisplayEnabled = false
        this.itemDecoration = createItemDecoration(
            this.maxYAxisInstance,
            this.xAxisInstance,
            chartConfig
        )
        maxYAxisInstance?.setValueFormatter(ValueLabelFormatter())
        // itemDecoration is assigned just above, so it is non-null at this point.
        recyclerView.addItemDecoration(itemDecoration!!)
        // The adapter gets the fragment's own feedEntries instance together with the current x
        // axis and config.
        this.chartAdapter = FeedChartAdapter(
            activity,
            this.feedEntries,
            recyclerView,
            xAxisInstance,
            chartConfigInstance,
            0
        )
        recyclerView.adapter = this.chartAdapter
        // Starts in reverse layout, matching the real-data path of loadFeedData.
        layoutManager.setReverseLayout(true)
        recyclerView.layoutManager = layoutManager

        mItemGestureListener =
            RecyclerItemGestureListener(
                context,
                recyclerView,
                object : RecyclerEventListenerAdapter() {
                    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                        // Scroll callbacks are ignored once the hosting activity is finishing.
                        if (activity?.isFinishing == true) {
                            return
                        }
                        scrolledToEnd = dx < 0
                    }

                    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                        if (activity?.isFinishing == true) {
                            return
                        }
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // 目前是滑动到了开头 scrolledToEnd = dx < 0
                            if (!rv.canScrollHorizontally(-1) && scrolledToEnd && hasMoreData) {
                                loadFeedData()
                            } else if (!rv.canScrollHorizontally(1) && !scrolledToEnd && hasMoreData) {
                            }
                            val config = chartConfigInstance
                            // When the config reports atEnd and exactly one page of entries is
                            // loaded, the list is scrolled by the offset ChartRectUtils computes
                            // for the visible count.
                            if (config != null && config.atEnd && feedEntries.size == pageSize) {
                                val consume = ChartRectUtils.computeScrollOffset(
                                    this@FeedDayFragment.recyclerView, (this@FeedDayFragment.recyclerView.config as BarChartConfig
                                        ).visibleCount
                                )
                                this@FeedDayFragment.recyclerView.scrollBy(consume, 0)
                            }
                        }
                    }
                })

        // The gesture listener handles touch on bars and also carries the selection state used
        // after the first load.
        this.recyclerView.addOnItemTouchListener(this.mItemGestureListener)
        setupScatterChart()
        // The axis formatters read this field when they draw, so filling it after
        // setupScatterChart is enough for them.
        this.hourLabels = buildHourLabels()
        return view
    }

    fun bindSevenDaysData(
        localDate: LocalDate,
        feedSevenDaysDataList: ChartData
    ) {
        // Every list is cleared first so that repeated binds do not stack points.
        dateLabels.clear()
        entriesSize12.clear()
        entriesSize18.clear()
        entriesSize24.clear()
        entriesSize30.clear()
        entriesSize36.clear()
        entriesSize42.clear()
        dummyEntries.clear()

        var hasRealData = false
        val points = feedSevenDaysDataList.entries
        // Real data exists when any entry has count 1; only those entries are plotted below.
        for (point in points) {
            if (point.count == 1) {
                hasRealData = true
                break
            }
        }
        val nTodayDate = localDate
        // Builds the dates from six days before localDate up to localDate; for example, for the
        // 10th, indices 0 to 6 hold the 4th to the 10th.
        for (i in 6 downTo 1) {
            dateLabels.add(nTodayDate.minusDays(i))
        }
        dateLabels.add(nTodayDate)
        // Attach marker view
        val markerView = FeedMarkView(activity, dateLabels, hourLabels)
        markerView.chartView = scatterChart
        scatterChart.marker = markerView

        if (hasRealData) {
            for (data in feedSevenDaysDataList.entries) {
                if (data.count == 1) {
                    for (point in data.points) {
                        val timestamp = point.timestamp
                        // point.timestamp is read as milliseconds; the point's hour becomes x,
                        // plus 0.5 so the point sits in the middle of its hour slot.
                        val date = Date(timestamp)
                        val hourOfDay = LocalDateTime.fromDateFields(date).hourOfDay
                        // Example: hour 10 → 10.5, hour 0 → 0.5.
                        val xValue = hourOfDay + 0.5f
                        val feedValue = point.value
                        // A value of 0 is skipped; 1 to 5 pick the matching list and any other
                        // value goes to the largest size.
                        if (feedValue != 0) {
                            val target = when (feedValue) {
                                1 -> entriesSize12
                                2 -> entriesSize18
                                3 -> entriesSize24
                                4 -> entriesSize30
                                5 -> entriesSize36
                                else -> entriesSize42
                            }
                            // The row comes from the entry's own timestamp rather than the
                            // point's, so all points of one entry share a row.
                            val yOnTop = computeEntryY(CalendarDateUtils.fromMillis(data.timestamp))
                            target.add(Entry(xValue, yOnTop, feedValue))
                        }
                    }
                }
            }
        }
        // Adds 25 invisible points, one at each whole hour from 0 to 24.
        for (i in 0..24) {
            dummyEntries.add(Entry(i.toFloat(), 0f))
        }
        val dataSets = ArrayList<IScatterDataSet>()
        if (hasRealData) {
            val sizeAndEntries = listOf(
                12f to entriesSize12,
                18f to entriesSize18,
                24f to entriesSize24,
                30f to entriesSize30,
                36f to entriesSize36,
                42f to entriesSize42
            )
            // Each point becomes its own data set so the selection listener can recolour it alone;
            // each set takes its list's circle size.
            for ((sizeDp, entry) in sizeAndEntries) {
                for (e in entry) {
                    val ds = ArrayList<Entry>()
                    ds.add(e)
                    val set = ScatterDataSet(ds, "").apply {
                        setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                        setColor(
                            ContextCompat.getColor(
                                _mActivity,
                                R.color.drink_scatter_point_normal_color
                            )
                        )
                        setScatterShapeSize(sizeDp)
                        setDrawVerticalHighlightIndicator(false)
                        setDrawHorizontalHighlightIndicator(false)
                    }
                    dataSets.add(set)
                }
            }
            if (dummyEntries.size > 0) {
                addDummySeries(dataSets)
            }
        } else {
            // With no real data, only the invisible series is drawn, which leaves an empty grid.
            addDummySeries(dataSets)
        }
        val data = ScatterData(dataSets)
        scatterChart.data = data
        scatterChart.legend.setEnabled(false)
        scatterChart.invalidate()
        // The seven-day section is shown once its chart data is set.
        clLast30.visibility = View.VISIBLE
    }

    fun bindFeedSummary(
        data: FeedSummary,
        localDate: LocalDate,
        petId: String
    ) {
        // Clearing the list and resetting the cursor makes loadFeedData treat this request as a
        // first page.
        this.feedEntries.clear()
        lastTimestamp = 0
        this.petId = petId
        currentDate = localDate
        loadFeedData()
        // The status block is built only when the date is today and lineColor is set; otherwise
        // the title shows the summary text and the block is hidden.
        if (CalendarDateUtils.isToday(localDate) && data.lineColor != null) {
            val instance = Calendar.getInstance()
            instance.add(Calendar.HOUR_OF_DAY, 0)
            val hours = instance.get(Calendar.HOUR_OF_DAY)
            val details = StringBuilder()
            var color: Int = ContextCompat.getColor(_mActivity, R.color.black_85_transparent)
            // A non-negative rightMargin gets the feed_minus prefix and a negative one gets
            // feed_plus, each followed by the absolute value. For example, -3 becomes the
            // feed_plus text plus 3, while 0 uses the same text instead.
            var amount: CharSequence = if (data.rightMargin != null) {
                val rightMargin = data.rightMargin!!
                val string = getString(if (rightMargin >= 0) R.string.feed_minus else R.string.feed_plus)
                details.append(string).append(Math.abs(data.rightMargin!!))
                StringUtils.getString(
                    R.string.feed_normal, hours, if (data.rightMargin == 0) {
                        getString(R.string.same)
                    } else {
                        details.toString()
                    }
                ) ?: StringUtils.getString(R.string.feed_unknown)
            } else {
                StringUtils.getString(R.string.feed_unknown)
            }
            // lineColor 0 to 3 choose the status text and its colour. A value of 3 also clears
            // amount, which hides the status block, and any other value leaves the title
            // unchanged.
            val statusText: CharSequence = when (data.lineColor) {
                0 -> {

                    color = ColorUtils.getColor(R.color.textColorPrimary)
                    getString(R.string.normal)
                }

                1 -> {
                    color = ColorUtils.getColor(R.color.primary)
                    getString(R.string.need_attention)
                }

                2 -> {
                    color = ColorUtils.getColor(R.color.primary_red)
                    StringUtils.getString(R.string.abnormal)
                }

                3 -> {
                    color = ColorUtils.getColor(R.color.textColorPrimary)
                    amount = ""
                    StringUtils.getString(R.string.attention_no_feed_data)
                }

                else -> ""
            }
            // The title is rewritten only when a status text was chosen, with that text coloured
            // to match the status.
            if (statusText.length > 0) {
                SpanUtils.with(tvStatusTitle)
                    .append(getString(R.string.today_status))
                    .append(statusText)
                    .setForegroundColor(color)
                    .create()
            }
            // An empty amount hides the status block, which happens for lineColor 3.
            if (amount.length > 0) {
                tvAlarmText.text = amount
                layoutTodayStatus.visibility = View.VISIBLE
            } else {
                layoutTodayStatus.visibility = View.GONE
            }
        } else {
            tvStatusTitle.text = getString(R.string.summary)
            layoutTodayStatus.visibility = View.GONE
        }

        // Null values show as two dashes.
        tvFeedCount.text = data.topMargin?.toString() ?: "--"
        tvFeedAvgTime.text = data.textColor?.toString() ?: "--"
    }
}
