package com.mibetro.hiigge.pi3505

import android.app.Activity
import android.os.Bundle
import android.view.View
import cloud.CloudServer
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.pi3505.ui.PI3505ViewModel
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import start.AppTestRunner
import start.StartApp

/** The PI3505 fountain's daily drink record: the thirty days' calendar and each day's drinks, from the cloud stand-in. */
@RunWith(AppTestRunner::class)
class DailyDrinkRecordTest {
    private val app get() = App.getInstance()
    private val today = LocalDate.now()

    @Before
    fun start() {
        CloudServer.start()
        StartApp.signIn("13500000051")
        // As the device list does: the type-84 provider (ARouter's /pi3505/device) takes the device. ARouter inits a
        // provider once a process, so each test's new Koin is given its definitions again.
        DeviceRegistry.removeDevice("P5")
        StartApp.bindFountain("P5", 84L)
        DeviceRegistry.getDeviceById("P5")!!.init(app)
    }

    @After
    fun stop() = CloudServer.stop()

    /** The record page as the detail page's record card opens it: route /pi3505/daily_drink_record in CommonBaseActivity. */
    private fun open(deviceId: String): Activity {
        val intent = RouteNavigator.buildIntent(app, path = "/pi3505/daily_drink_record", bundle = Bundle().apply { putString("device_id", deviceId) })
        return Robolectric.buildActivity(CommonBaseActivity::class.java, intent).setup().get().also { StartApp.settle() }
    }

    /** Taps the clickable node that shows [text] (a calendar day, a button). */
    private fun tap(screen: Activity, text: String) = StartApp.tap(screen.window.decorView, text).also { StartApp.settle(2) }

    /** A drink of [seconds] that started [minutes] past midnight [daysAgo] days back. */
    private fun drink(daysAgo: Long, minutes: Int, seconds: Int) = CloudServer.recordDeviceEvent(
        "P5", 1, """{"DRINK_DURATION": $seconds}""",
        today.minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + minutes * 60_000L
    )

    private fun shortDate(daysAgo: Long) = CalendarDateUtils.formatDateShort(org.joda.time.LocalDate.now().minusDays(daysAgo.toInt()))

    @Test
    fun recordPageShowsEachDaysDrinksNewestFirst() {
        drink(0, 60, 12); drink(0, 90, 30); drink(3, 60, 7)
        val screen = open("P5")
        val texts = StartApp.texts(screen.window.decorView)
        // The header names the newest day with records, selected on the week calendar; then its card, then the older one.
        assertTrue(texts.toString(), texts.contains(shortDate(0) + " " + app.getString(com.mibetro.hiigge.intl.R.string.today)))
        val cards = texts.filter { it == shortDate(0) || it == shortDate(3) }
        assertEquals(listOf(shortDate(0), shortDate(3)), cards)
        assertEquals(listOf("30 s", "12 s", "7 s"), texts.filter { it.endsWith(" s") })
    }

    @Test
    fun recordsCoverThirtyDaysOnly() {
        // The calendar shows today and the 29 days before; a record on the 30th day back is not loaded.
        drink(29, 60, 5); drink(30, 60, 6); drink(33, 60, 8)
        val vm = GlobalContext.get().get<PI3505ViewModel>()
        val days = StartApp.await { vm.getDrinkWaterRecords("P5") }.getOrThrow().map { it.day }
        assertEquals(listOf(today.minusDays(29).dayOfMonth), days)
    }

    @Test
    fun calendarSelectsDaysWithRecordsAndOnlyTellsOfTheOthers() {
        // Three days of one past week, all within the thirty: drinks on its Monday and Tuesday, none on its Sunday.
        val sunday = CalendarDateUtils.getSundayOfWeek(org.joda.time.LocalDate.now().minusDays(7))
        val ago = { d: org.joda.time.LocalDate -> org.joda.time.Days.daysBetween(d, org.joda.time.LocalDate.now()).days.toLong() }
        drink(ago(sunday.plusDays(1)), 60, 9); drink(ago(sunday.plusDays(2)), 60, 11)
        val screen = open("P5")
        // The newest day is selected and its week paged to; a tap on the other day with drinks selects it.
        val header = { StartApp.texts(StartApp.composeRoots(screen.window.decorView).single() as View).first() }
        assertEquals(CalendarDateUtils.formatDateShort(sunday.plusDays(2)), header())
        tap(screen, sunday.plusDays(1).dayOfMonth.toString())
        assertEquals(CalendarDateUtils.formatDateShort(sunday.plusDays(1)), header())
        // A day without drinks only tells so: the selection stays.
        tap(screen, sunday.dayOfMonth.toString())
        assertEquals(listOf(app.getString(com.mibetro.hiigge.intl.R.string.daily_date_no_record)), StartApp.texts(ShadowToast.getLatestToast().view!!))
        assertEquals(CalendarDateUtils.formatDateShort(sunday.plusDays(1)), header())
    }

    @Test
    fun aFailedLoadOffersARetry() {
        // A fountain the account does not hold yet: every window fails; once it is bound, the retry loads its (empty) record.
        val screen = open("P6")
        assertTrue(app.getString(com.mibetro.hiigge.intl.R.string.common_network_error) in StartApp.texts(screen.window.decorView))
        StartApp.bindFountain("P6", 84L)
        tap(screen, app.getString(com.mibetro.hiigge.intl.R.string.common_error_retry))
        assertTrue(app.getString(com.mibetro.hiigge.intl.R.string.list_empty_record) in StartApp.texts(screen.window.decorView))
    }
}
