/*
 * Shows a week of drinking statistics as a bar chart in a RecyclerView, with summary text views
 * beside it. onCreateView inflates the layout, reads the chart config from the recycler view, and
 * builds the axes, decoration, adapter, layout manager and touch listener around the entries list.
 * bindData rebuilds entries from a DrinkData, rescales the Y axis, flags low-frequency days, fills
 * the comparison texts and, after a delay, preselects a bar. onCreateView must run first, because
 * bindData uses lateinit views and the gesture listener.
 */
package com.mibetro.hiigge.ui.component.home.drink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chart.DrinkStatsUtils
import chartconfig.BarChartConfig
import chartformatter.BarEntryFormatter
import chartformat.DrinkBarLabelFormatter
import chartformat.DrinkValueFormatter
import app.chart.formatter.DrinkWeekLabelFormatter
import com.mibetro.hiigge.base.utils.CalendarDateUtils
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
import kotlin.math.max
import org.joda.time.LocalDate

class DrinkWeekFragment : SupportFragment() {

    companion object {

        /**
         * Stores the flag under key_param1; onCreateView reads it back into compactMode and the
         * chart config, and uses false when it is absent.
         */
        fun newInstance(b: Boolean): DrinkWeekFragment {
            val fragment = DrinkWeekFragment()
            val args = Bundle()
            args.putBoolean("key_param1", b)
            fragment.arguments = args
            return fragment
        }
    }

    private var chartDecoration: BaseChartItemDecoration<*, *>? = null

    private var chartAdapter: DrinkChartAdapter? = null

    lateinit var recyclerView: BarChartRecyclerView

    lateinit var tvAbnormalText: TextView
    lateinit var tvDrinkCount: TextView
    lateinit var tvDrinkCompareLastDay: TextView
    lateinit var tvDrinkDailyCount: TextView
    lateinit var tvDailyDrinkCompareLastWeek: TextView
    lateinit var tvDrinkAvgTime: TextView
    lateinit var tvDrinkTimeCompareLastTime: TextView

    /**
     * Set in onCreateView; the delayed selection in bindData writes the chosen entry and position
     * into it.
     */
    lateinit var mItemGestureListener: RecyclerItemGestureListener<*>

    private lateinit var labelFormatter: BarEntryFormatter
    private var yAxis: DrinkYAxis? = null
    private var xAxis: XAxis? = null
    private var config: BarChartConfig? = null
    private var compactMode = false

    /**
     * The list handed to DrinkChartAdapter; bindData clears and refills this same object and then
     * notifies the adapter, rather than passing a new list.
     */
    private val entries: MutableList<DrinkEntry> = ArrayList()

    /**
     * bindData indexes this by day position, so the day list must not be longer than it; the !!
     * there throws if it is null.
     */
    private var weekdayNames = CalendarDateUtils.getWeekdayNames()

    /**
     * Stays true until a delayed selection finds a child view, so a failed attempt is retried on
     * the next bind.
     */
    private var autoSelect = true

    fun bindData(data: DrinkData, localDate: LocalDate) {
        val ratio = data.averageDrinkingFrequency
        entries.clear()
        var abnormalText = ""
        // A Ref so that the delayed lambda below can read the index the loop picked and replace
        // it.
        val position = Ref.IntRef()
        // No default yet; the loop moves it to the last day whose valid == 1, else the last
        // visible child is taken once laid out.
        position.element = -1
        if (data.oneDayDataList != null && data.oneDayDataList.size > 0) {
            // Only rescale the Y axis when at least one day has valid data
            var hasValidData = false
            for ((i, drink) in data.oneDayDataList.withIndex()) {
                if (drink.valid == 1) {
                    position.element = i
                    hasValidData = true
                }
                // Day frequency as a whole percentage of the average: an average of 6 and a day of
                // 3 gives floor(50) = 50. The division is floating point, so a zero average yields
                // infinity or NaN instead of throwing, and then no day is flagged.
                val itemRatio = Math.floor((drink.drinkFrequency.toFloat() / ratio * 100).toDouble())
                // Days with no drinking are never flagged; other days at or below half the average
                // are appended, giving e.g. names[0]、names[2].
                if (drink.drinkFrequency > 0 && itemRatio <= 50) {
                    abnormalText = if (abnormalText == "") {
                        weekdayNames!![i]
                    } else {
                        "$abnormalText、${weekdayNames!![i]}"
                    }
                }
                // Every day gets an entry, valid or not, at x = its index, with the drinking
                // duration as its height.
                entries.add(
                    DrinkEntry(
                        i.toFloat(),
                        drink.drinkingDuration.toFloat(),
                        drink.startTs / 1000,
                        drink.getTds(),
                        2,
                        false
                    )
                )
            }
            if (hasValidData) {
                // Adds 20% headroom to the largest value DrinkStatsUtils reports and rounds down
                // to an even number: 23 gives 27.6, then 27, then 26; the next line lifts 5
                // (giving 6) to 10.
                var maxY = (((DrinkStatsUtils.getMaxValue(entries) * 1.2).toInt() / 2) * 2).toFloat()
                maxY = max(maxY, 10f)
                // The axis and decoration are only touched when the ceiling changes, and then
                // always get two labels.
                if (maxY != yAxis?.mAxisMaximum) {
                    yAxis?.setMaxY(maxY)
                    yAxis?.setLabelCount(2)
                    chartDecoration?.setYAxis(yAxis)
                }
            }
        }
        // Also runs when the day list is null or empty, so the chart is redrawn with the now empty
        // entries.
        chartAdapter?.notifyDataSetChanged()
        // Binds auto-select until a bar is found. Later binds keep whatever the user picked.
        if (autoSelect) {
            // Waits 500 ms so that children are laid out; the index is a visible-child index, so
            // the adapter position is looked up from the child before notifying.
            recyclerView.postDelayed({
                // With no valid day this picks the last visible bar; with no children it becomes
                // -1 and getChildAt returns null.
                if (position.element < 0) position.element = recyclerView.childCount - 1
                val child = recyclerView.getChildAt(position.element)
                if (child != null) {
                    autoSelect = false
                    // Relies on each bar view carrying its RecyclerBarEntry as tag; the cast
                    // throws otherwise.
                    val entry = child.tag as RecyclerBarEntry
                    mItemGestureListener.selectedEntry = entry
                    mItemGestureListener.selectedPosition = position.element

                    // 激活样式
                    entry.isSelected = true
                    chartAdapter?.notifyItemChanged(recyclerView.getChildAdapterPosition(child))
                }
            }, 500)
        }

        if (abnormalText != "") {
            tvAbnormalText.text = String.format(
                getString(R.string.with_this_week),
                abnormalText
            )
        }
        tvAbnormalText.visibility = if (abnormalText != "") View.VISIBLE else View.GONE

        tvDrinkCount.text = "${data.allDrinkingFrequency}"
        // All three comparisons follow one rule: null hides the view, zero shows the same string,
        // positives get a plus sign (3 becomes +3) and negatives keep their own minus.
        tvDrinkCompareLastDay.visibility =
            if (data.allFrequencyCompareWithLast == null) View.GONE else View.VISIBLE
        if (data.allFrequencyCompareWithLast != null) {
            tvDrinkCompareLastDay.text = getString(R.string.compare_lastweek) + if (data.allFrequencyCompareWithLast == 0) getString(
                R.string.same
            ) else if (data.allFrequencyCompareWithLast!! > 0) "+" + data.allFrequencyCompareWithLast
            else data.allFrequencyCompareWithLast
        }
        tvDrinkDailyCount.text = "${data.averageDrinkingFrequency}"
        tvDailyDrinkCompareLastWeek.visibility =
            if (data.averageFrequencyCompareWithLast == null) View.GONE else View.VISIBLE
        if (data.averageFrequencyCompareWithLast != null) {
            tvDailyDrinkCompareLastWeek.text = getString(R.string.compare_lastweek) +
                    if (data.averageFrequencyCompareWithLast == 0) getString(R.string.same)
                    else if (data.averageFrequencyCompareWithLast!! > 0) "+" + data.averageFrequencyCompareWithLast
                    else data.averageFrequencyCompareWithLast
        }
        tvDrinkAvgTime.text =
            DrinkStatsUtils.formatDuration(data.averageDrinkingDuration.toFloat())
        tvDrinkTimeCompareLastTime.visibility =
            if (data.averageDrinkingDurationCompareWithLast == null) View.GONE else View.VISIBLE
        // Duration is a Double, so zero is tested as 0.0; negatives are shown with one decimal via
        // %.1f, e.g. -0.46 becomes -0.5, using the default locale's separator.
        if (data.averageDrinkingDurationCompareWithLast != null) {
            tvDrinkTimeCompareLastTime.text =
                getString(R.string.compare_lastweek) +
                        if (data.averageDrinkingDurationCompareWithLast == 0.0) getString(
                            R.string.same
                        )
                        else if (data.averageDrinkingDurationCompareWithLast!! > 0) "+" + data.averageDrinkingDurationCompareWithLast
                        else
                            String.format("%.1f", data.averageDrinkingDurationCompareWithLast)
        }
    }

    /**
     * Wraps the axes and config in a DrinkChartItemDecoration with a DrinkBarLabelFormatter
     * attached; bindData later swaps in a rescaled Y axis through setYAxis.
     */
    private fun createDecoration(
        yAxis: DrinkYAxis?,
        xAxis: XAxis,
        config: BarChartConfig?
    ): BaseChartItemDecoration<*, *> {
        val decoration =
            DrinkChartItemDecoration(yAxis, xAxis, config)
        decoration.setFormatter(DrinkBarLabelFormatter(activity, 1))
        return decoration
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        compactMode = arguments?.getBoolean("key_param1", false) ?: false

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_drink_week, container, false)
        recyclerView = view.findViewById(R.id.recycler_drink)
        tvAbnormalText = view.findViewById(R.id.tv_abnormal_text)
        tvDrinkCount = view.findViewById(R.id.tv_drink_count)
        tvDrinkCompareLastDay = view.findViewById(R.id.tv_drink_compare_last_day)
        tvDrinkDailyCount = view.findViewById(R.id.tv_drink_daily_count)
        tvDailyDrinkCompareLastWeek = view.findViewById(R.id.tv_daily_drink_compare_last_week)
        tvDrinkAvgTime = view.findViewById(R.id.tv_drink_avg_time)
        tvDrinkTimeCompareLastTime = view.findViewById(R.id.tv_drink_time_compare_last_time)

        // Read before the layout manager, axes, decoration and adapter are built, since each
        // receives it; compactMode is copied onto it first.
        config = recyclerView.config as BarChartConfig?
        config?.compactMode = compactMode

        labelFormatter = DrinkWeekLabelFormatter()
        val layoutManager = SpeedRatioLayoutManager(activity, config)

        yAxis = DrinkYAxis(config)

        xAxis = XAxis(config, entries.size, labelFormatter)

        config?.scrollEnabled = false

        chartDecoration = createDecoration(yAxis, xAxis!!, config)
        yAxis?.setValueFormatter(DrinkValueFormatter())
        recyclerView.addItemDecoration(chartDecoration!!)
        chartAdapter =
            DrinkChartAdapter(activity, entries, recyclerView, xAxis, config, 1)
        chartAdapter!!.setFillWidth(true)
        recyclerView.adapter = chartAdapter
        recyclerView.layoutManager = layoutManager
        // Clicks go through ChartItemClickListener; the auto-selection in bindData writes into
        // this listener directly.
        mItemGestureListener =
            RecyclerItemGestureListener<DrinkEntry>(activity, recyclerView, ChartItemClickListener())
        recyclerView.addOnItemTouchListener(mItemGestureListener)
        return view;
    }


}
