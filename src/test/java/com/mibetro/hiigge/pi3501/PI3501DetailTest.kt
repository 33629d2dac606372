package com.mibetro.hiigge.pi3501

import cloud.CloudServer
import com.evvivo.smart.protobuf.SystemProtos.DeviceStatus.Battery
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.google.android.material.tabs.TabLayout
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.pi3501.FountainApp.deviceList
import com.mibetro.hiigge.pi3501.FountainApp.openFromList
import com.mibetro.hiigge.pi3501.FountainApp.tap
import com.mibetro.hiigge.pi3501.FountainApp.texts
import com.mibetro.hiigge.pi3501.FountainApp.until
import com.mibetro.hiigge.pi3501.ui.PI3501DetailActivity
import devicestub.FountainStandIn
import java.time.LocalDate
import java.time.ZoneId
import java.util.Collections
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.AppTestRunner

/** The PI3501 fountain from the device list: its card, and its detail page's status and fourteen days of water quality. */
@RunWith(AppTestRunner::class)
class PI3501DetailTest : FountainTest() {
    @Test
    fun cardAndDetailPageShowTheStatusAndFourteenDaysOfWaterQuality() {
        val (main, _) = deviceList("13500000071", FountainStandIn.PI3501_TYPE, "P31-1")
        // The fountain's TDS readings (status key 5.3): two days back, and two hours ago, the latest.
        val today = LocalDate.now()
        CloudServer.recordDeviceEvent("P31-1", 5, """{"5.3": 35}""", today.minusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 3_600_000)
        CloudServer.recordDeviceEvent("P31-1", 5, """{"5.3": 42}""", System.currentTimeMillis() - 7_200_000)
        // The card tells the fountain's state; a tap opens its detail page.
        val detail = openFromList(main, string(R.string.detail_intelligent_mode_hint)).get()
        assertTrue(detail is PI3501DetailActivity)
        until { "42" in texts(detail) }
        assertTrue(texts(detail).containsAll(listOf(string(R.string.working_drainage_intelligent_hint), string(R.string.subtitle_device_online),
            string(R.string.tds_hour_hint, 2))))
        // The chart spans fourteen days, today last, the day of month under every other one.
        val days = (13 downTo 0).map { if (it % 2 == 0) today.minusDays(it.toLong()).dayOfMonth.toString() else "" }
        assertTrue(texts(detail).toString(), Collections.indexOfSubList(texts(detail), days) >= 0)
    }

    /**
     * At a phone's width (360 dp) the pages whose list rows size Glide's images by their height open: Settings twice (its arrow
     * then in Glide's memory), Add pet, and this page in continuous mode with a TDS test's reading.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun settingsTwiceAddPetAndTheContinuousModeTdsTestOpenAtPhoneWidth() {
        val (main, fountain) = deviceList("13500000073", FountainStandIn.PI3501_TYPE, "P31-3")
        main.findViewById<TabLayout>(R.id.main_tablayout).getTabAt(2)!!.select()
        repeat(2) {
            until { string(R.string.common_setting) in texts(main) }
            tap(main, string(R.string.common_setting))
            val settings = FountainApp.next(main)
            until { string(R.string.about) in texts(settings.get()) }
            settings.pause().stop().destroy()
        }
        tap(main, string(R.string.add))
        val add = FountainApp.next(main).get()
        until { string(R.string.date_of_birth) in texts(add) }
        // On its charger the fountain takes continuous mode; a TDS test there shows its reading.
        fountain.battery = fountain.battery.toBuilder().setChargeStatus(Battery.ChargeStatus.CHARGING).build()
        main.findViewById<TabLayout>(R.id.main_tablayout).getTabAt(1)!!.select()
        val detail = openFromList(main, string(R.string.detail_intelligent_mode_hint)).get()
        until { string(R.string.working_drainage_intelligent_hint) in texts(detail) }
        tap(detail, string(R.string.working_drainage_uninterrupted_hint))
        until { fountain.drainageMode.mode == DrainageMode.Mode.UNINTERRUPTED_MODE }
        fountain.tds = 77
        tap(detail, string(R.string.tds_detect_button))
        until { "77" in texts(detail) }
    }
}
