/*
 * Shows a month of feeding records as a scrollable bar chart with three summary numbers.
 * onCreateView must run before bindData: it reads the flag from the arguments, takes the
 * BarChartConfig from the RecyclerView, and builds the axes, decoration, adapter, layout manager
 * and gesture listener around the shared entries list. bindData then refills that list in place,
 * refreshes the adapter, may reset the Y-axis maximum and, while pendingScroll is set, selects a
 * default bar after a delay. highlightChild clears pendingScroll once that selection succeeds.
 */
package com.mibetro.hiigge.ui.component.home.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import chartconfig.BarChartConfig
import chart.data.FeedSummary
import chart.data.FeedXAxis
import chart.data.MaxYAxis
import chartformat.FeedValueFormatter
import chartformat.LabelFormatter
import chartformat.FeedBarLabelFormatter
import chartformat.MonthLabelFormatter
import app.chart.DrinkStatsUtils
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.feed.itemdecoration.BaseChartItemDecoration
import com.mibetro.hiigge.ui.component.home.feed.itemdecoration.FeedChartItemDecoration
import com.mibetro.hiigge.ui.component.home.feed.model.FeedEntry
import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry
import com.mibetro.hiigge.ui.component.home.feed.recycler.FeedChartAdapter
import com.mibetro.hiigge.ui.component.home.feed.recycler.RecyclerItemGestureListener
import com.mibetro.hiigge.ui.component.home.feed.utils.SpeedRatioLayoutManager
import com.mibetro.hiigge.ui.component.home.feed.view.BarChartRecyclerView
import com.mibetro.midrive.base.ui.fragmentation.SupportFragment
import feed.listener.RecyclerEventListenerAdapter
import org.joda.time.LocalDate

/**
 * 月喂食周期
 */
class FeedMonthFragment : SupportFragment() {

    companion object {

        private const val KEY_PARAM1 = "key_param1"

        /**
         * The flag goes into the arguments Bundle rather than a field, and onCreateView reads it
         * back from there.
         */
        fun create(hasParam1: Boolean): FeedMonthFragment {
            val fragment = FeedMonthFragment()
            val args = Bundle()
            args.putBoolean(KEY_PARAM1, hasParam1)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * These are bound in onCreateView, so calling bindData before it throws when an uninitialized
     * lateinit property is read.
     */
    lateinit var tvFeedCount: TextView
    lateinit var tvFeedDailyCount: TextView
    lateinit var tvFeedAvgCount: TextView

    /**
     * 喂食记录
     */
    private val entries = mutableListOf<FeedEntry>()

    /**
     * 参数 key_param1 的值，传给图表配置
     */
    private var hasParam1: Boolean = false

    lateinit var recyclerView: BarChartRecyclerView

    private var labelFormatter: LabelFormatter? = null

    private var yAxis: MaxYAxis? = null

    private var xAxis: FeedXAxis? = null

    private var chartDecoration: BaseChartItemDecoration<*, *>? = null

    private var adapter: FeedChartAdapter? = null

    private var chartConfig: BarChartConfig? = null

    /**
     * highlightChild writes the default bar's entry and position into this listener.
     */
    lateinit var mItemGestureListener: RecyclerItemGestureListener<FeedEntry>

    private fun highlightChild(position: Int) {
        // This is cleared only once a view exists at position, so the default selection is tried
        // again on the next bind otherwise.
        val ch =
            recyclerView.layoutManager?.findViewByPosition(position)
        // findViewByPosition returns null when that position is not laid out, which includes -1
        // for an empty label list, so nothing is selected then.
        if (ch != null) {
            pendingScroll = false
            val tag = ch.tag
            // The view's tag must hold its RecyclerBarEntry, or this cast throws
            // ClassCastException.
            val entry = tag as RecyclerBarEntry
            mItemGestureListener.selectedEntry = entry
            mItemGestureListener.selectedPosition = position
            // The entry's state is set to 1, and then only that one item is rebound so the change
            // is drawn.
            entry.state = 1
            // position is an adapter position; the adapter position is also looked up from the
            // view itself for the refresh.
            adapter?.notifyItemChanged(recyclerView.getChildAdapterPosition(ch))
        }
    }

    /**
     * 首次加载数据后默认选中一个 item
     */
    private var pendingScroll = true

    /**
     * It adds nothing to RecyclerEventListenerAdapter and is handed to the gesture listener as its
     * event listener.
     */
    class MonthItemClickListener : RecyclerEventListenerAdapter()

    private fun createDecoration(
        yAxis: MaxYAxis?,
        label: FeedXAxis?,
        config: BarChartConfig?
    ): BaseChartItemDecoration<*, *> {
        val decoration = FeedChartItemDecoration(yAxis, label, config)
        decoration.setLabelFormatter(FeedBarLabelFormatter(activity, 2))
        return decoration
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing argument bundle or missing key gives false.
        hasParam1 = arguments?.getBoolean(KEY_PARAM1, false) ?: false
        val view = inflater.inflate(R.layout.fragment_feed_month, container, false)
        recyclerView = view.findViewById(R.id.recycler_feed)
        tvFeedCount = view.findViewById(R.id.tv_feed_count)
        tvFeedDailyCount = view.findViewById(R.id.tv_feed_daily_count)
        tvFeedAvgCount = view.findViewById(R.id.tv_feed_avg_amount)

        // The same config instance is passed to the layout manager, both axes, the decoration and
        // the adapter, so the flags set on it here apply to all of them.
        chartConfig = recyclerView.config as BarChartConfig?
        chartConfig?.param1Flag = hasParam1
        labelFormatter = MonthLabelFormatter(activity)
        val mLayoutManager =
            SpeedRatioLayoutManager(activity, chartConfig)

        yAxis = MaxYAxis(chartConfig)
        // entries is still empty here, so the X axis starts with a count of 0, and bindData later
        // fills the same list instance the adapter holds.
        xAxis = FeedXAxis(chartConfig, entries.size, labelFormatter)
        chartConfig?.valueDisplayEnabled = false
        chartDecoration = createDecoration(yAxis, xAxis, chartConfig)
        yAxis?.setValueFormatter(FeedValueFormatter())

        // The !! holds because createDecoration always returns a decoration.
        recyclerView.addItemDecoration(chartDecoration!!)
        // The 2 matches the FeedBarLabelFormatter value in createDecoration. The week chart uses 1 in both
        // places.
        adapter = FeedChartAdapter(
            activity,
            entries,
            recyclerView,
            xAxis,
            chartConfig,
            2
        ).apply {
            setPadded(true)
        }
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(mLayoutManager)
        mItemGestureListener = RecyclerItemGestureListener(
            activity, recyclerView, MonthItemClickListener()
        )
        recyclerView.addOnItemTouchListener(mItemGestureListener)
        return view
    }

    /**
     * Rebuilds entries from data.labelList, with one entry per label and x equal to the label's
     * index.
     */
    fun bindData(data: FeedSummary, localDate: LocalDate) {
        entries.clear()
        //默认显示的日期序号,初始化为last
        var index = (data.labelList?.size ?: 0) - 1
        if (!data.labelList.isNullOrEmpty()) {
            var hasFeed = false
            // The last label whose valid is 1 wins. For example, valid flags [1,0,1,0] give index
            // 2.
            data.labelList!!.forEachIndexed { _index, e ->
                if (e.valid == 1) {
                    index = _index
                    hasFeed = true
                }
            }
            // Every label becomes an entry, valid or not, so entry i always matches label i.
            // startTs is divided by 1000.
            data.labelList!!.forEachIndexed { _index, item ->
                entries += FeedEntry(
                    _index.toFloat(),
                    item.eatingValue.toFloat(),
                    item.startTs / 1000,
                    2,
                    false
                )
            }
            // When no label is valid, the Y axis keeps whatever maximum it already had.
            if (hasFeed) {
                val value = DrinkStatsUtils.getMaxValue(entries)
                // This adds 10% headroom: a largest value of 40 gives 44, and a largest value of 0
                // gives 0.
                var max: Float = value + value / 10
                // The axis is reset and handed to the decoration again only when the maximum
                // changes.
                if (max != yAxis?.mAxisMaximum) {
                    yAxis?.setMaxY(max)
                    yAxis?.setLabelCount(2)
                    chartDecoration?.setYAxis(yAxis)
                }
            }

        }
        // This also runs for a null or empty list, so the chart then shows the cleared entries.
        adapter?.notifyDataSetChanged()
        if (pendingScroll) {
            // The delay lets the RecyclerView lay out the new items first. Binds reach here until
            // highlightChild finds a view and clears pendingScroll.
            recyclerView.postDelayed({
                //默认选中
                highlightChild(index)
            }, 500)

        }
        // Each summary shows "--" when its value is null.
        tvFeedCount.text = data.topMargin?.toString() ?: "--"
        tvFeedDailyCount.text = data.textColor?.toString() ?: "--"
        tvFeedAvgCount.text = data.leftMargin?.toString() ?: "--"
    }
}
