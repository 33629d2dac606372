package com.mibetro.hiigge.pi3501

import android.view.View
import com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageGear
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.pi3501.FountainApp.await
import com.mibetro.hiigge.pi3501.FountainApp.deviceList
import com.mibetro.hiigge.pi3501.FountainApp.next
import com.mibetro.hiigge.pi3501.FountainApp.openFromList
import com.mibetro.hiigge.pi3501.FountainApp.tap
import com.mibetro.hiigge.pi3501.FountainApp.texts
import com.mibetro.hiigge.pi3501.FountainApp.until
import com.mibetro.hiigge.pi3501.data.PI3501Api
import com.mibetro.hiigge.pi3501.data.repository.impl.PI3501Repository
import devicestub.FountainStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner

/** The PI3501 settings page (Pi3501DeviceFactory's items), opened by the detail page's settings button. */
@RunWith(AppTestRunner::class)
class PI3501SettingsTest : FountainTest() {
    @Test
    fun childLockIsSetOnTheFountainFromTheDetailPagesSettings() {
        val (main, fountain) = deviceList("13500000074", FountainStandIn.PI3501_TYPE, "P31-4")
        val detail = openFromList(main, string(R.string.detail_intelligent_mode_hint)).get()
        until { string(R.string.subtitle_device_online) in texts(detail) }
        // The settings button is a plain View in the title bar, not a Compose node, so it is
        // clicked directly instead of through tap.
        detail.findViewById<View>(R.id.title_bar_more).performClick()
        val settings = next(detail).get()
        tap(settings, string(com.mibetro.hiigge.device.R.string.child_lock_mode_title))
        until { fountain.childLockMode == OptionalSwitcher.ON }
    }

    @Test
    fun drainageGearIsReadFromTheFountain() {
        val (_, fountain) = deviceList("13500000075", FountainStandIn.PI3501_TYPE, "P31-5")
        fountain.drainageGear = DrainageGear.newBuilder().setLevel(DrainageGear.Level.HIGH).build()
        // getOrThrow fails the test with the repository's own error if the read fails.
        val gear = await { PI3501Repository(PI3501Api()).getDrainageGear("P31-5") }.getOrThrow()
        assertEquals(DrainageGear.Level.HIGH, gear.level)
    }
}
