package com.mibetro.hiigge.pi3505

import android.view.View
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.pi3501.FountainApp
import com.mibetro.hiigge.pi3501.FountainApp.deviceList
import com.mibetro.hiigge.pi3501.FountainApp.next
import com.mibetro.hiigge.pi3501.FountainApp.openFromList
import com.mibetro.hiigge.pi3501.FountainApp.tap
import com.mibetro.hiigge.pi3501.FountainApp.texts
import com.mibetro.hiigge.pi3501.FountainApp.until
import com.mibetro.hiigge.pi3501.FountainTest
import devicestub.FountainStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner

/** The PI3505 detail page's filter card and settings button, against the fountain stand-in. */
@RunWith(AppTestRunner::class)
class PI3505FilterSettingsTest : FountainTest() {
    @Test
    fun theCartridgeIsResetAndTheLightsTurnedOffFromTheDetailPage() {
        val (main, fountain) = deviceList("13500000062", FountainStandIn.PI3505_TYPE, "P35-2")
        // A 30-day cartridge fitted 10 days ago: 20 days left, on the detail page and on the cartridge page it opens.
        fountain.filterElement = fountain.filterElement.toBuilder().setStartTimestamp(System.currentTimeMillis() / 1000 - 10 * 86400).build()
        val detail = openFromList(main, string(R.string.detail_intelligent_mode_hint)).get()
        until { string(R.string.filter_remain_days, "20") in texts(detail) }
        tap(detail, string(R.string.filter_element_title))
        val filter = next(detail).get()
        until { string(R.string.filter_remain_days_inside, "20") in texts(filter) }
        tap(filter, string(R.string.filter_button_reset))
        until { string(R.string.filter_remain_days_inside, "30") in texts(filter) }
        assertEquals(string(R.string.filter_reset_success), FountainApp.toast())

        // The settings button opens the fountain's settings: the light-off switch turns the fountain's lights off (its LED quiet mode).
        detail.findViewById<View>(R.id.title_bar_more).performClick()
        val settings = next(detail).get()
        tap(settings, string(R.string.close_light_title))
        until { fountain.ledQuiet.enable }
    }
}
