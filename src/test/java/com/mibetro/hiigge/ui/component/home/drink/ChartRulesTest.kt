package com.mibetro.hiigge.ui.component.home.drink

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chart.ChartGeometry
import chart.data.MaxYAxis
import chartconfig.BarChartConfig
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkEntry
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkYAxis
import com.mibetro.hiigge.ui.component.home.drink.model.YAxis
import com.mibetro.hiigge.ui.component.home.drink.view.WeekCalendarView
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The scale, bar and calendar-bound rules that the drink and feed record screens draw with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChartRulesTest {
    private val config = BarChartConfig().apply {
        axisMaximum = 100f
        labelCount = 4
        topOffset = 50f
        bottomOffset = 0f
        barWidthPercent = 0.5f
    }

    @Test
    fun yAxisLabelsStepDownFromTheMaximumAndScaleMapsPadWithZero() {
        val axis = YAxis(config)
        assertEquals(listOf(100f, 75f, 50f, 25f), axis.mEntries.toList())
        // Six positions from 0 in steps of 10: the two past the four labels map to 0.
        val map = axis.getYAxisScaleMap(0f, 10f, 5)
        assertEquals(listOf(0f, 10f, 20f, 30f, 40f, 50f), map.keys.toList())
        assertEquals(listOf(100f, 75f, 50f, 25f, 0f, 0f), map.values.toList())
    }

    @Test
    fun reversedFeedAxisWalksItsLabelsBackwards() {
        val feed = MaxYAxis(config.apply { reversed = true })
        feed.setMaxY(40f)
        feed.setLabelCount(2)
        assertEquals(listOf(40f, 20f), feed.mEntries.toList())
        assertEquals(listOf(0f, 20f, 40f), feed.getYAxisScaleMap(0f, 1f, 2).values.toList())
    }

    @Test
    fun barsScaleAgainstTheAxisMaximumAndStopAtTheContentTop() {
        val context = RuntimeEnvironment.getApplication()
        val chart = RecyclerView(context).apply { layout(0, 0, 700, 450) }
        val row = View(context).apply { layout(100, 0, 200, 450) }
        val axis = DrinkYAxis(config)
        // Content spans 50..450: y 40 of 100 reaches 450 - 0.4 * 400 = 290; the bar keeps the middle half.
        val bar = ChartGeometry.barBounds(row, chart, axis, config, DrinkEntry(0f, 40f, 1L, 1, 3, false))
        assertEquals(listOf(125f, 290f, 175f, 450f), listOf(bar.left, bar.top, bar.right, bar.bottom))
        val tall = ChartGeometry.barBounds(row, chart, axis, config, DrinkEntry(0f, 250f, 1L, 1, 3, false))
        assertEquals(50f, tall.top)
        // Inverted bars hang from the top: y 40 fills the lower 60 %.
        config.invertedBarsEnabled = true
        assertEquals(210f, ChartGeometry.barBounds(row, chart, axis, config, DrinkEntry(0f, 40f, 1L, 1, 3, false)).top, 0.01f)
    }

    @Test
    fun monthCalendarSpansWholeWeeksFromSundayToSaturday() {
        val calendar = WeekCalendarView(RuntimeEnvironment.getApplication(), null)
        // December 2026 runs Tuesday 1 to Thursday 31: the grid adds Sun 29 and Mon 30 November
        // before it and Fri 1 and Sat 2 January after it, five whole weeks.
        calendar.setLocalData(LocalDate(2026, 12, 10))
        val days = calendar.monthDateList
        assertEquals(35, days.size)
        assertEquals(LocalDate(2026, 11, 29), days.first())
        assertEquals(LocalDate(2027, 1, 2), days.last())
        // February 2026 is exactly four weeks from Sunday 1 to Saturday 28; a fifth week of March follows.
        calendar.setLocalData(LocalDate(2026, 2, 1))
        assertEquals(LocalDate(2026, 2, 1), calendar.monthDateList.first())
        assertEquals(LocalDate(2026, 3, 7), calendar.monthDateList.last())
    }
}
