/*
 * Drives FeedActivity under Robolectric against CloudServer. CloudServer is given feed records for
 * pet1 before the activity is built, so the screens load them when they start. Each test starts
 * CloudServer first, then stops it and Koin afterwards, so Koin's global context does not carry
 * into the next test. settle moves the main looper forward so posted and delayed work runs. The
 * tests then read the values held by whichever fragment is visible.
 */
package com.mibetro.hiigge.ui.component.home.feed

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
import start.AppTestRunner
import org.robolectric.Shadows.shadowOf

/** The feed statistics screens, by day, week and month, on records the server stand-in was given. */
@RunWith(AppTestRunner::class)
class FeedScreensTest {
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
     * Epoch millis of a minute offset into day d, in the system zone; at(today, 30) is 00:30 local
     * time, 30 * 60_000 ms after local midnight.
     */
    private fun at(d: LocalDate, minute: Int) = d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + minute * 60_000L

    /**
     * 40 rounds of 100 ms move the looper clock 4 s forward; the short sleep lets work on other
     * threads post back to the main looper between rounds.
     */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    /** Clicks tab [tab] (R.id.tl_1..3) and reads the count that the shown fragment's [countId] holds. */
    private fun FragmentActivity.countOn(tab: Int, countId: Int): String {
        findViewById<View>(tab).performClick()
        settle()
        // single fails if no fragment, or more than one, is visible, so a tab that leaves the
        // previous fragment showing fails here.
        val shown = supportFragmentManager.fragments.single { it.isVisible }
        return shown.requireView().findViewById<TextView>(countId).text.toString()
    }

    @Test
    fun feedStatisticsByDayWeekAndMonth() {
        CloudServer.petRecords.addFeed("pet1", at(today, 5), 10)
        CloudServer.petRecords.addFeed("pet1", at(today, 10), 20)
        val activity = Robolectric.buildActivity(FeedActivity::class.java, Intent().putExtra("key_param1", "pet1")).setup().get()
        settle()
        val day = activity.supportFragmentManager.fragments.single { it.isVisible }.requireView()
        assertEquals("2", day.findViewById<TextView>(R.id.tv_feed_count).text.toString())
        // Two feeds of 10 and 20 average to (10 + 20) / 2 = 15.
        assertEquals("15", day.findViewById<TextView>(R.id.tv_feed_avg_amount).text.toString())
        // Both feeds are today, so the week tab and the month tab also count 2.
        assertEquals("2", activity.countOn(R.id.tl_2, R.id.tv_feed_count))
        assertEquals("2", activity.countOn(R.id.tl_3, R.id.tv_feed_count))
    }

    @Test
    fun aFeedJustAfterMidnightIsPlottedInTheFirstHour() {
        // Minute 30 after midnight is hour 0.5 on the day chart's x axis, the value asserted
        // below.
        CloudServer.petRecords.addFeed("pet1", at(today, 30), 10)
        val activity = Robolectric.buildActivity(FeedActivity::class.java, Intent().putExtra("key_param1", "pet1")).setup().get()
        settle()
        val day = activity.supportFragmentManager.fragments.filterIsInstance<FeedDayFragment>().single()
        // Gathers the x of every entry in every data set of the day fragment's scatter chart.
        val xs = day.scatterChart.data.dataSets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).x } }
        // The list is the failure message, so a miss shows the x values that were actually
        // plotted.
        assertTrue(xs.toString(), 0.5f in xs)
    }
}
