/*
 * Shows a week of feeding records as a scrollable bar chart with three summary values, each with a
 * change against the previous week. As in the month chart, onCreateView builds the axes,
 * decoration, adapter and gesture listener around one shared config and the entries list, and it
 * must run before bindData. bindData refills entries, recomputes a Y-axis maximum rounded to an
 * even number, refreshes the adapter, queues a delayed default selection while pendingScroll is
 * set, and fills the text views. Each comparison view is hidden when its value is null. Otherwise
 * it shows the compare_lastweek string followed by a signed number, or by the same string for
 * zero.
 */
package com.mibetro.hiigge.ui.component.home.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import chartconfig.BarChartConfig
import chart.data.FeedSummary
import chart.data.FeedXAxis
import chart.data.MaxYAxis
import chartformat.FeedValueFormatter
import chartformat.LabelFormatter
import chartformat.FeedBarLabelFormatter
import chartformat.WeekLabelFormatter
import app.chart.DrinkStatsUtils
import com.mibetro.hiigge.base.utils.CalendarDateUtils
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
 * 喂食周期
 */
class FeedWeekFragment : SupportFragment() {


    companion object {

        private const val KEY_PARAM1 = "key_param1"

        /**
         * The flag goes into the arguments Bundle rather than a field, and onCreateView reads it
         * back from there.
         */
        fun create(hasParam1: Boolean): FeedWeekFragment {
            val fragment = FeedWeekFragment()
            val args = Bundle()
            args.putBoolean(KEY_PARAM1, hasParam1)
            fragment.arguments = args
            return fragment
        }
    }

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
     * These are bound in onCreateView and written by bindData, which also shows or hides the three
     * comparison views on each call.
     */
    lateinit var tvFeedCount: TextView
    lateinit var tvFeedCompareLastDay: TextView
    lateinit var tvFeedDailyCount: TextView
    lateinit var tvDailyFeedCompareLastWeek: TextView
    lateinit var tvFeedAvgTime: TextView
    lateinit var tvFeedTimeCompareLastTime: TextView

    private fun createDecoration(
        yAxis: MaxYAxis?,
        label: FeedXAxis?,
        config: BarChartConfig?
    ): BaseChartItemDecoration<*, *> {
        val decoration = FeedChartItemDecoration(yAxis, label, config)
        decoration.setLabelFormatter(FeedBarLabelFormatter(activity, 1))
        return decoration
    }

    /**
     * highlightChild writes the default bar's entry and position into this listener.
     */
    lateinit var mItemGestureListener: RecyclerItemGestureListener<FeedEntry>

    private fun highlightChild(position: Int) {
        // This is cleared only when a child is found, so the default selection is tried again on the
        // next data load otherwise.
        val ch = recyclerView.getChildAt(position)
        if (ch != null) {
            pendingScroll = false
            val tag = ch.tag
            // The view's tag must hold its RecyclerBarEntry, or this cast throws
            // ClassCastException.
            val entry = tag as RecyclerBarEntry
            mItemGestureListener.selectedEntry = entry
            mItemGestureListener.selectedPosition = position
            entry.state = 1
            // The refresh uses the adapter position read from the view, because position here is a
            // child index.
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
    class WeekItemClickListener : RecyclerEventListenerAdapter()

    /**
     * Weekday names from CalendarDateUtils, computed once when the fragment is constructed.
     */
    private val labels = CalendarDateUtils.getWeekdayNames()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        /**
         * A missing argument bundle or missing key gives false.
         */
        hasParam1 = arguments?.getBoolean(KEY_PARAM1, false) ?: false
        val view = inflater.inflate(R.layout.fragment_feed_week, container, false)
        recyclerView = view.findViewById(R.id.recycler_feed)
        tvFeedCount = view.findViewById(R.id.tv_feed_count)
        tvFeedCompareLastDay = view.findViewById(R.id.tv_feed_compare_last_day)
        tvFeedDailyCount = view.findViewById(R.id.tv_feed_daily_count)
        tvDailyFeedCompareLastWeek = view.findViewById(R.id.tv_daily_feed_compare_last_week)
        tvFeedAvgTime = view.findViewById(R.id.tv_feed_avg_amount)
        tvFeedTimeCompareLastTime = view.findViewById(R.id.tv_feed_amount_compare_last_time)

        /**
         * The same config instance is passed to the layout manager, both axes, the decoration and
         * the adapter, so the flags set on it here apply to all of them.
         */
        chartConfig = recyclerView.config as BarChartConfig?
        chartConfig?.param1Flag = hasParam1
        labelFormatter = WeekLabelFormatter()
        val mLayoutManager =
            SpeedRatioLayoutManager(activity, chartConfig)

        yAxis = MaxYAxis(chartConfig)
        /**
         * entries is still empty here, so the X axis starts with a count of 0, and bindData later
         * fills the same list instance the adapter holds.
         */
        xAxis = FeedXAxis(chartConfig, entries.size, labelFormatter)
        chartConfig?.valueDisplayEnabled = false
        chartDecoration = createDecoration(yAxis, xAxis, chartConfig)
        yAxis?.setValueFormatter(FeedValueFormatter())

        /**
         * The !! holds because createDecoration always returns a decoration.
         */
        recyclerView.addItemDecoration(chartDecoration!!)
        /**
         * The 1 matches the FeedBarLabelFormatter value in createDecoration. The month chart uses 2 in both
         * places.
         */
        adapter = FeedChartAdapter(
            activity,
            entries,
            recyclerView,
            xAxis,
            chartConfig,
            1
        ).apply {
            setPadded(true)
        }
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(mLayoutManager)
        mItemGestureListener = RecyclerItemGestureListener(
            activity, recyclerView, WeekItemClickListener()
        )
        recyclerView.addOnItemTouchListener(mItemGestureListener)
        return view
    }

    /**
     * Unlike the month chart, index starts at -1 whatever the list size is, and -1 later means
     * "use the last attached child".
     */
    fun bindData(data: FeedSummary, localDate: LocalDate) {
        entries.clear()
        //默认显示的日期序号,初始化为last
        var index = -1
        if (!data.labelList.isNullOrEmpty()) {
            var hasFeed = false
            // The last label whose valid is 1 wins. For example, valid flags [0,1,1,0] give index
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
            if (hasFeed) {
                // The maximum gets 20% headroom, is rounded down to an even integer, and is never
                // below 10. A largest value of 23 gives 27.6, then 26; a largest value of 5 gives
                // 6, then 10.
                val value = DrinkStatsUtils.getMaxValue(entries) * 1.2
                var max: Float = (value.toInt() / 2 * 2).toFloat()
                if (max < 10f) {
                    max = 10f
                }
                // The axis is reset and handed to the decoration again only when the maximum
                // changes. With no valid label, the previous maximum stays.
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
            // With no valid label, the last attached child is chosen. With no children that index
            // is -1, getChildAt returns null, nothing is selected, and pendingScroll stays set for
            // the next bind.
            recyclerView.postDelayed({
                //默认选中
                highlightChild(if (index < 0) recyclerView.childCount - 1 else index)
            }, 500)
        }

        // Each summary shows "--" when its value is null.
        tvFeedCount.text = data.topMargin?.toString() ?: "--"

        // Visibility is set before the text, so a null value hides the view and leaves its old
        // text in place.
        tvFeedCompareLastDay.isVisible = data.bottomMargin != null

        if (data.bottomMargin != null) {
            // 上周对比
            tvFeedCompareLastDay.text = getString(R.string.compare_lastweek) + (if (data.bottomMargin != 0) {
                // Positive values get an explicit "+", negative values already carry "-", and zero
                // shows the same string instead. For example, 3 gives "+3" and -2 gives "-2".
                if (data.bottomMargin!! > 0) "+" + data.bottomMargin else data.bottomMargin
            } else {
                getString(R.string.same)
            })
        }

        tvFeedDailyCount.text = data.textColor?.toString() ?: "--"

        // This visibility and text follow the same null and sign rules as the first comparison,
        // applied to gridColor.
        tvDailyFeedCompareLastWeek.isVisible = data.gridColor != null

        if (data.gridColor != null) {
            // 上周对比
            tvDailyFeedCompareLastWeek.text = getString(R.string.compare_lastweek) + (if (data.gridColor != 0) {
                if (data.gridColor!! > 0) "+" + data.gridColor else data.gridColor
            } else {
                getString(R.string.same)
            }
                    )
        }

        // The average shows "--" when leftMargin is null.
        tvFeedAvgTime.text = data.leftMargin?.toString() ?: "--"

        // rightMargin uses the same rules, with the negative number turned into text explicitly
        // before it is appended.
        tvFeedTimeCompareLastTime.isVisible = data.rightMargin != null
        if (data.rightMargin != null) {
            // 上周对比
            tvFeedTimeCompareLastTime.text = getString(R.string.compare_lastweek) + if (data.rightMargin != 0) {
                if (data.rightMargin!! > 0) "+" + data.rightMargin else data.rightMargin.toString()
            } else {
                getString(R.string.same)
            }
        }
    }
}
