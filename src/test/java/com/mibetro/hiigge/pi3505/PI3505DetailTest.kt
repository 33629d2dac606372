package com.mibetro.hiigge.pi3505

import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain.PetDrinkingFountainID
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.pi3501.FountainTest
import com.mibetro.hiigge.pi3501.FountainApp
import cloud.CloudServer
import com.mibetro.hiigge.pi3501.FountainApp.deviceList
import com.mibetro.hiigge.pi3501.FountainApp.openFromList
import com.mibetro.hiigge.pi3501.FountainApp.tap
import com.mibetro.hiigge.pi3501.FountainApp.texts
import com.mibetro.hiigge.pi3501.FountainApp.until
import com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher
import devicestub.FountainStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner

/** The PI3505 fountain from the device list: its card, and its detail page (and the drink record and alert list it opens) against the fountain stand-in. */
@RunWith(AppTestRunner::class)
class PI3505DetailTest : FountainTest() {
    @Test
    fun cardAndDetailPageShowTheStatusSetThePumpModeOpenTheDrinkRecordAndFollowPauseAndResume() {
        val (main, fountain) = deviceList("13500000061", FountainStandIn.PI3505_TYPE, "P35-1")
        fountain.scourMode = OptionalSwitcher.ON
        CloudServer.recordDeviceEvent("P35-1", 1, """{"DRINK_DURATION": 12}""", System.currentTimeMillis() - 1000)
        // The card tells the fountain's state: on, in smart mode.
        val page = openFromList(main, string(R.string.detail_intelligent_mode_hint))
        val detail = page.get()
        assertTrue(detail is com.mibetro.hiigge.pi3505.ui.PI3505DetailActivity)
        until { string(R.string.working_drainage_intelligent_hint) in texts(detail) }
        // The title bar names the fountain above its online state.
        assertTrue(texts(detail).containsAll(listOf(string(R.string.detail_intelligent_mode_hint), string(R.string.pi3505_name), string(R.string.subtitle_device_online))))
        // One-click clean: the page reads the fountain's scour switch.
        assertTrue(fountain.received.any { it.id == PetDrinkingFountainID.GET_SCOUR_MODE_VALUE })

        // Pump mode: intermittent is set on the fountain, and the page says so.
        tap(detail, string(R.string.working_drainage_intermittent_hint))
        until { fountain.drainageMode.mode == DrainageMode.Mode.INTERMITTENT_MODE }
        until { string(R.string.detail_intermittent_mode_hint) in texts(detail) }

        // Today's drinks: the record card opens the daily drink record, which lists the drink.
        tap(detail, string(R.string.today_record))
        val record = FountainApp.next(detail).get()
        until { "12 s" in texts(record) }

        // Paused, the page stops polling; on resume it reads the fountain again: it has run low on water, its pump blocked.
        page.pause()
        fountain.waterVolumeLow = true
        fountain.waterPumpBlock = true
        page.resume()
        until { string(R.string.water_volume_low) in texts(detail) }
        assertEquals(true, texts(detail).contains(string(R.string.water_volume_low_subhint)))
        // Two alerts at once are summed up; the summary opens the list of both.
        tap(detail, string(R.string.detail_event_error))
        val events = FountainApp.next(detail).get()
        until { texts(events).containsAll(listOf(string(R.string.water_volume_low_subhint2), string(R.string.pump_block_2))) }
    }

    @Test
    fun aFountainThatIsNotConnectedShowsOfflineOnItsCard() {
        val (main, _) = deviceList("13500000063", FountainStandIn.PI3505_TYPE, "P35-3", online = false)
        until { string(R.string.subtitle_device_offline) in texts(main) }
    }
}
