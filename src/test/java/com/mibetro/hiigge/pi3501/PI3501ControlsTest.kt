package com.mibetro.hiigge.pi3501

import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.pi3501.FountainApp.deviceList
import com.mibetro.hiigge.pi3501.FountainApp.next
import com.mibetro.hiigge.pi3501.FountainApp.openFromList
import com.mibetro.hiigge.pi3501.FountainApp.tap
import com.mibetro.hiigge.pi3501.FountainApp.texts
import com.mibetro.hiigge.pi3501.FountainApp.until
import devicestub.FountainStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartApp

/** The PI3501 detail page's controls: drainage mode, the TDS test, and the low-water alert cleared on its page. */
@RunWith(AppTestRunner::class)
class PI3501ControlsTest : FountainTest() {
    @Test
    fun drainageModeTdsTestAndTheLowWaterAlert() {
        val (main, fountain) = deviceList("13500000072", FountainStandIn.PI3501_TYPE, "P31-2")
        val page = openFromList(main, string(R.string.detail_intelligent_mode_hint))
        val detail = page.get()
        until { string(R.string.working_drainage_intelligent_hint) in texts(detail) }
        // The mistake the page checks for: continuous flow while the fountain is not charging is refused, with the reason.
        tap(detail, string(R.string.working_drainage_uninterrupted_hint))
        assertEquals(string(R.string.hint_uncharge_enable), FountainApp.toast())
        assertEquals(DrainageMode.Mode.INTELLIGENT_MODE, fountain.drainageMode.mode)
        tap(detail, string(R.string.working_drainage_intermittent_hint))
        until { fountain.drainageMode.mode == DrainageMode.Mode.INTERMITTENT_MODE }

        // TDS test: the tip shows once, the fountain measures and the page shows its reading.
        fountain.tds = 88
        tap(detail, string(R.string.tds_detect_button))
        until { "88" in texts(detail) }
        assertEquals(88, fountain.waterQuality!!.tds)
        assertTrue(string(R.string.start_detecting_tip_text) in texts(detail))
        tap(detail, string(R.string.common_known))

        // The fountain runs low on water: back on the page, its alert opens the low-water page, which clears it.
        fountain.waterVolumeLow = true
        page.pause().resume()
        until { string(R.string.water_volume_low_subhint) in texts(detail) }
        tap(detail, string(R.string.water_volume_low_subhint))
        val low = next(detail).get()
        tap(low, string(R.string.water_volumn_low_confirm))
        until { !fountain.waterVolumeLow }
        StartApp.settle(1)
        assertEquals(string(R.string.common_operate_success), FountainApp.toast())
    }
}
