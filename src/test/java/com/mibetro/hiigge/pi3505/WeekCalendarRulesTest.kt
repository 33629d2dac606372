package com.mibetro.hiigge.pi3505

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import androidx.core.view.children
import cloud.CloudServer
import com.mibetro.hiigge.App
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.fendano.FendaNoListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartApp
import ui.calendar.CalendarAdapter

/** The care plans' week calendar: paging by fling and the jump back to this week. */
@RunWith(AppTestRunner::class)
class WeekCalendarRulesTest {
    @Before
    fun start() { CloudServer.start() }

    @After
    fun stop() = CloudServer.stop()

    private fun FendaNoListActivity.fling(dx: Float) =
        onFling(MotionEvent.obtain(0, 0, 0, 300f, 0f, 0), MotionEvent.obtain(0, 0, 1, 300f + dx, 0f, 0), dx * 5, 0f)

    /** The first day of the week grid the flipper holds (each page replaces the one before). */
    private fun FendaNoListActivity.shownWeek() = ((flipper1.children.single() as GridView).adapter as CalendarAdapter).days.first()

    @Test
    fun planWeeksPageThreeAheadAndJumpBackToThisWeek() {
        val screen = StartApp.launch(Intent(App.getInstance(), FendaNoListActivity::class.java).putExtra("key_param1", "pet1")) as FendaNoListActivity
        StartApp.settle(2)
        val thisWeek = screen.shownWeek()
        // No week before this one; forward it stops three weeks ahead.
        screen.fling(200f)
        assertEquals(thisWeek, screen.shownWeek())
        repeat(4) { screen.fling(-200f) }
        assertEquals(thisWeek.plusWeeks(3), screen.shownWeek())
        // The jump shows this week again, and paging goes on from it.
        screen.findViewById<View>(R.id.iv_set_target).performClick()
        assertEquals(thisWeek, screen.shownWeek())
        screen.fling(-200f)
        assertEquals(thisWeek.plusWeeks(1), screen.shownWeek())
    }
}
