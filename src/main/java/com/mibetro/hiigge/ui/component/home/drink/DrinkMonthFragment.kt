/*
 * Shows a set of daily drink records as a scrollable bar chart with three summary texts.
 * onCreateView builds the chart from the recycler view's config: a y axis, an x axis, a decoration
 * that draws them, an adapter over the entries list, and a touch listener. updateData needs the
 * views that onCreateView assigns, so it must run after it. It refills entries from the record
 * list, rescales the y axis, refreshes the adapter, and, while firstLoad holds, schedules
 * highlightBar to select the last valid record.
 */
package com.mibetro.hiigge.ui.component.home.drink

import app.chart.DrinkStatsUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.drink.itemdecoration.BaseChartItemDecoration
import com.mibetro.hiigge.ui.component.home.drink.itemdecoration.DrinkChartItemDecoration
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkData
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkEntry
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkYAxis
import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry
import com.mibetro.hiigge.ui.component.home.drink.model.XAxis
import com.mibetro.hiigge.ui.component.home.drink.recycler.DrinkChartAdapter
import com.mibetro.hiigge.ui.component.home.drink.recycler.RecyclerItemGestureListener
import com.mibetro.hiigge.ui.component.home.drink.utils.SpeedRatioLayoutManager
import com.mibetro.hiigge.ui.component.home.drink.view.BarChartRecyclerView
import com.mibetro.midrive.base.ui.fragmentation.SupportFragment
import kotlin.jvm.internal.Ref
import org.joda.time.LocalDate
import chartconfig.BarChartConfig
import chartformatter.BarEntryFormatter
import chartformat.DrinkBarLabelFormatter
import chartformat.DrinkValueFormatter
import chartformat.ChartLabelFormatter
import app.chart.listener.BaseItemClickListener

class DrinkMonthFragment : SupportFragment() {

    /**
     * The same list object is passed to the adapter, and updateData clears and refills it in place
     * rather than reassigning it.
     */
    private val entries: MutableList<DrinkEntry> = ArrayList()
    private var chartAdapter: DrinkChartAdapter? = null

    /**
     * Stays true until highlightBar finds a view for its position, so every updateData before that
     * schedules another auto-selection.
     */
    private var firstLoad = true

    /**
     * Read from the arguments in onCreateView and copied onto the chart config.
     */
    private var param1Flag = false

    private var labelFormatter: BarEntryFormatter? = null

    private var yAxis: DrinkYAxis? = null
    private var xAxis: XAxis? = null
    private var chartDecoration: BaseChartItemDecoration<*, *>? = null
    private var chartStyle: BarChartConfig? = null
    lateinit var tvDrinkCount: TextView
    lateinit var tvDrinkDailyCount: TextView
    lateinit var tvDrinkAvgCount: TextView
    lateinit var recyclerView: BarChartRecyclerView
    lateinit var mItemGestureListener: RecyclerItemGestureListener<*>

    companion object {
        // Stores the flag under the key that onCreateView reads back, which defaults to false.
        fun newInstance(param1: Boolean): DrinkMonthFragment {
            return DrinkMonthFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("key_param1", param1)
                }
            }
        }
    }

    /**
     * An empty subclass passed to the gesture listener as its tap callback; it declares no members
     * of its own.
     */
    private class GestureTapCallback : BaseItemClickListener()

    private fun highlightBar(fragment: DrinkMonthFragment, position: Ref.IntRef) {
        /**
         * The index is an adapter position. The flag is cleared only once its view exists, so the
         * auto-selection is tried again on the next update otherwise.
         */
        val element = fragment.recyclerView.layoutManager?.findViewByPosition(position.element)
        if (element != null) {
            fragment.firstLoad = false
            // The tag must be a RecyclerBarEntry, or this cast throws.
            val entry = element.tag as RecyclerBarEntry
            fragment.mItemGestureListener.selectedEntry = entry
            fragment.mItemGestureListener.selectedPosition = position.element
            entry.isSelected = true
            // The position is taken from the found view, so notifyItemChanged redraws only that
            // bar with its new selected state.
            fragment.chartAdapter?.notifyItemChanged(fragment.recyclerView.getChildAdapterPosition(element))
        }
    }

    private fun createDecoration(yAxis: DrinkYAxis?, xAxis: XAxis?, style: BarChartConfig?): BaseChartItemDecoration<*, *> {
        return DrinkChartItemDecoration(yAxis, xAxis, style).apply {
            // The formatter is set before the decoration is returned, so it is in place when
            // onCreateView adds the decoration.
            setFormatter(DrinkBarLabelFormatter(activity, 2))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments or a missing key both give false.
        this.param1Flag = arguments?.getBoolean("key_param1", false) ?: false
        val view = inflater.inflate(R.layout.fragment_drink_month, container, false)

        this.recyclerView = view.findViewById(R.id.recycler_drink)
        this.tvDrinkCount = view.findViewById(R.id.tv_drink_count)
        this.tvDrinkDailyCount = view.findViewById(R.id.tv_drink_daily_count)
        this.tvDrinkAvgCount = view.findViewById(R.id.tv_drink_avg_time)

        // If the config is not a BarChartConfig, the cast fails; if it is null, the safe calls
        // below skip the flag and value-mark settings.
        this.chartStyle = recyclerView.config as BarChartConfig?
        this.chartStyle?.param1Flag = param1Flag
        this.labelFormatter = ChartLabelFormatter(activity)

        val layoutManager = SpeedRatioLayoutManager(activity, chartStyle)
        yAxis = DrinkYAxis(chartStyle)
        this.xAxis = XAxis(chartStyle, entries.size, labelFormatter)

        // Set before the decoration is created from this config.
        chartStyle?.valueMarkEnabled = false
        chartDecoration = createDecoration(yAxis, xAxis, chartStyle)
        yAxis?.valueFormatter = DrinkValueFormatter()
        // createDecoration always returns an object, so this non-null assertion does not throw.
        recyclerView.addItemDecoration(chartDecoration!!)

        this.chartAdapter = DrinkChartAdapter(activity, entries, recyclerView, xAxis, chartStyle, 2).apply {
            setFillWidth(true)
        }
        recyclerView.adapter = this.chartAdapter
        recyclerView.layoutManager = layoutManager

        // The listener holds selectedEntry and selectedPosition, which highlightBar writes when it
        // auto-selects a bar.
        mItemGestureListener = RecyclerItemGestureListener<DrinkEntry>(activity, recyclerView, GestureTapCallback())
        recyclerView.addOnItemTouchListener(mItemGestureListener)
        return view
    }

    fun updateData(data: DrinkData, localDate: LocalDate) {
        entries.clear()
        // Adapter position: it starts at the last record, the fallback when no record is valid.
        val recordIndex = Ref.IntRef().apply { element = (data.oneDayDataList?.size ?: 0) - 1 }

        var max = 0f
        // A null or empty list leaves entries empty, max at 0 and the y axis unchanged.
        if (data.oneDayDataList != null && data.oneDayDataList.size > 0) {
            var existData = false
            var index = 0
            // The loop keeps the last valid index: with five records valid at 1 and 3, recordIndex
            // ends at 3.
            for (item in data.oneDayDataList) {
                if (item.valid == 1) {
                    // 饮水记录有效
                    recordIndex.element = index
                    existData = true
                }
                index++
            }

            index = 0
            // Each record becomes one entry whose x is its position in the list, 0, 1, 2 and so
            // on, and whose y is its drinking duration.
            for (item in data.oneDayDataList) {
                entries.add(
                    DrinkEntry((index++).toFloat(), item.drinkingDuration.toFloat(), item.startTs / 1000, item.getTds(), 2, false)
                )
            }
            // initYAxisMax
            if (existData) {
                max = DrinkStatsUtils.maxValue(entries)
                // Adds ten percent headroom above the tallest bar: a maximum of 40 becomes 44.
                max += max / 10
                // The axis and decoration are reset only when the new maximum differs from the
                // current one.
                if (max != yAxis?.mAxisMaximum) {
                    yAxis?.setMaxY(max)
                    yAxis?.setLabelCount(2)
                    chartDecoration?.setYAxis(yAxis)
                }
            }
        }

        // Runs even when no records came in, so the chart is cleared.
        chartAdapter?.notifyDataSetChanged()
        // Updates auto-select a bar until highlightBar finds it and clears the flag.
        if (firstLoad) {
            // The 500 ms delay lets the refreshed list lay out its views before highlightBar looks
            // one up by position.
            recyclerView.postDelayed({
                highlightBar(this, recordIndex)
            }, 500)
        }
        tvDrinkCount.text = data.allDrinkingFrequency.toString()
        tvDrinkDailyCount.text = data.averageDrinkingFrequency.toString()
        // Only the average duration is formatted; the two frequencies are shown as plain numbers.
        tvDrinkAvgCount.text = DrinkStatsUtils.formatDuration(data.averageDrinkingDuration.toFloat())
    }


}
