package com.mibetro.hiigge.pi3505

import android.app.Activity
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import cloud.CloudServer
import com.evvivo.smart.protobuf.SmartPacket
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.pi3505.ui.PI3505DailyDrinkRecordFragment
import com.mibetro.hiigge.pi3505.ui.PI3505ViewModel
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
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
        signInAndBind("13500000051", "P5")
        // As the device list does: the type-84 provider (ARouter's /pi3505/device) takes the device. ARouter inits a
        // provider once a process, so each test's new Koin is given its definitions again.
        DeviceRegistry.removeDevice("P5")
        runBlocking { DeviceRegistry.registerDevice(DeviceTypeInfo(type = 84L, module = 1L, channel = 1L).apply { deviceId = "P5" }, null) }
        DeviceRegistry.getDeviceById("P5")!!.init(app)
    }

    @After
    fun stop() = CloudServer.stop()

    private fun <T> await(block: suspend () -> T): T = StartApp.await(block)

    private fun signInAndBind(mobile: String, deviceId: String) {
        StartApp.signIn(mobile)
        bind(deviceId)
    }

    private fun bind(deviceId: String) {
        val devices = DeviceApi()
        val request = SmartPacket.parseFrom(Base64.decode(await { devices.createBindSession(84) }.resultBodyObject!!, Base64.DEFAULT))
        val reply = Base64.encodeToString(CloudServer.answerBindRequest(request, deviceId).toByteArray(), Base64.DEFAULT)
        await { devices.bind(DeviceTypeInfo(type = 84L, module = 1L, channel = 1L, deviceNickName = "fountain"), reply) }
    }

    /**
     * The record page in the host its route /pi3505/daily_drink_record opens, named by class: ARouter's served
     * classes hand route arguments only to support-library fragments (asked of the lead to jetify).
     */
    private fun open(deviceId: String): Activity {
        val intent = RouteNavigator.buildIntent(app, className = PI3505DailyDrinkRecordFragment::class.java.name,
            bundle = Bundle().apply { putString("device_id", deviceId) })
        return Robolectric.buildActivity(CommonBaseActivity::class.java, intent).setup().get().also { StartApp.settle() }
    }

    private fun composeRoot(v: View): RootForTest? = v as? RootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /** Taps the clickable node that shows exactly [text] (a calendar day, a button). */
    private fun tap(screen: Activity, text: String) {
        composeRoot(screen.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { SemanticsActions.OnClick in it.config && it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { t -> t.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.settle(2)
    }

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
        val days = await { vm.getDrinkWaterRecords("P5") }.getOrThrow().map { it.day }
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
        val header = { StartApp.texts(composeRoot(screen.window.decorView) as View).first() }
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
        bind("P6")
        tap(screen, app.getString(com.mibetro.hiigge.intl.R.string.common_error_retry))
        assertTrue(app.getString(com.mibetro.hiigge.intl.R.string.list_empty_record) in StartApp.texts(screen.window.decorView))
    }
}
