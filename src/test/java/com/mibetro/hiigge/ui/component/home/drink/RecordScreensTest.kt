/*
 * Opens DrinkActivity for pet1 on records added to CloudServer.petRecords. Each test starts the
 * server, and the teardown stops both the server and Koin. Timestamps are built in the system zone
 * relative to today, so the day, week and month tabs see them in their current period. After every
 * launch or click, settle pumps the main looper so the fragments finish loading before their views
 * and fields are read.
 */
package com.mibetro.hiigge.ui.component.home.drink

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cloud.CloudServer
import com.mibetro.hiigge.intl.R
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drink and feed statistics screens, by day, week and month, on records the server stand-in was given. */
@RunWith(RobolectricTestRunner::class)
class RecordScreensTest {
    private val today = LocalDate.now()

    @Before
    fun start() {
        CloudServer.start()
    }

    @After
    fun stop() {
        CloudServer.stop()
        stopKoin()
    }

    /**
     * Gives the epoch millis of the given minute after local midnight on d; for example, minute 90
     * is 01:30 that day.
     */
    private fun at(d: LocalDate, minute: Int) = d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + minute * 60_000L

    /**
     * Forty rounds of advancing the main looper 100 ms and sleeping 10 ms. That is about four
     * seconds of looper time, so background loads can post back and be handled.
     */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    /** Clicks tab [tab] (R.id.tl_1..3) and reads the count that the shown fragment's [countId] holds. */
    private fun FragmentActivity.countOn(tab: Int, countId: Int): String {
        findViewById<View>(tab).performClick()
        settle()
        // single needs exactly one visible fragment, so the count comes from the tab that was just
        // selected.
        val shown = supportFragmentManager.fragments.single { it.isVisible }
        return shown.requireView().findViewById<TextView>(countId).text.toString()
    }

    @Test
    fun drinkStatisticsByDayWeekAndMonth() {
        // Three drinks early today (5, 10 and 23 s, TDS 60), one forty days ago: it counts in no period shown.
        listOf(5 to 5, 10 to 10, 15 to 23).forEach { (m, s) -> CloudServer.petRecords.addDrink("pet1", at(today, m), s, 60) }
        CloudServer.petRecords.addDrink("pet1", at(today.minusDays(40), 5), 20)
        val activity = Robolectric.buildActivity(DrinkActivity::class.java, Intent().putExtra("key_param1", "pet1")).setup().get()
        settle()
        val day = activity.supportFragmentManager.fragments.filterIsInstance<DrinkDayFragment>().single()
        assertEquals("3", day.tvDrinkCount.text.toString())
        assertEquals(3, day.drinkEntries.count { it.timestamp > 0 })
        // The scales: 1.2 times the longest drink rounded down to an even number (23 -> 26), the TDS axis 1.2 times the highest reading.
        assertEquals(26f, day.yAxis!!.mAxisMaximum)
        assertEquals(72f, day.chartConfig!!.tdsAxisMaximum)
        // The week and month tabs also show 3, because all three drinks fall today.
        assertEquals("3", activity.countOn(R.id.tl_2, R.id.tv_drink_count))
        assertEquals("3", activity.countOn(R.id.tl_3, R.id.tv_drink_count))
    }

    @Test
    fun aFailedLoadOffersARetryThatLoadsTheDay() {
        // The server is stopped, so the first load fails and the retry action shows. The drink is
        // only added after the restart, so a count of 1 proves that retry loaded again.
        CloudServer.stop()
        val activity = Robolectric.buildActivity(DrinkActivity::class.java, Intent().putExtra("key_param1", "pet1")).setup().get()
        settle()
        val retry = activity.findViewById<TextView>(R.id.error_action)
        assertTrue(retry.isShown)
        CloudServer.start()
        CloudServer.petRecords.addDrink("pet1", at(today, 5), 12)
        retry.performClick()
        settle()
        val day = activity.supportFragmentManager.fragments.filterIsInstance<DrinkDayFragment>().single()
        assertEquals("1", day.tvDrinkCount.text.toString())
    }

    @Test
    fun aLateEveningDrinkIsPlottedInTheDaysLastHour() {
        // This is a drink at 23:30 yesterday. The test expects a point at x 23.5, the hour plus
        // 30/60.
        CloudServer.petRecords.addDrink("pet1", at(today.minusDays(1), 23 * 60 + 30), 12)
        val activity = Robolectric.buildActivity(DrinkActivity::class.java, Intent().putExtra("key_param1", "pet1")).setup().get()
        settle()
        val day = activity.supportFragmentManager.fragments.filterIsInstance<DrinkDayFragment>().single()
        val xs = day.scatterChart.data.dataSets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).x } }
        assertTrue(xs.toString(), 23.5f in xs)
    }

    @Test
    fun aWeekDayWithFewDrinksIsNamed() {
        // Five drinks on the week's Sunday, one on its Monday: a third of the daily mean of three.
        val sunday = today.minusDays((today.dayOfWeek.value % 7).toLong())
        repeat(5) { CloudServer.petRecords.addDrink("pet1", at(sunday, 60 + it), 10) }
        CloudServer.petRecords.addDrink("pet1", at(sunday.plusDays(1), 60), 10)
        val activity = Robolectric.buildActivity(DrinkActivity::class.java, Intent().putExtra("key_param1", "pet1")).setup().get()
        settle()
        activity.findViewById<View>(R.id.tl_2).performClick()
        settle()
        val week = activity.supportFragmentManager.fragments.filterIsInstance<DrinkWeekFragment>().single()
        // The notice must be shown for a day that falls this far below the mean.
        assertTrue(week.tvAbnormalText.isShown)
    }
}
