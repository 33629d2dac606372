package com.mibetro.hiigge.pi3501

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

/** The PI3501 filter cartridge page, opened from the detail page's alert, checked and reset against the fountain stand-in. */
@RunWith(AppTestRunner::class)
class PI3501FilterTest : FountainTest() {
    @Test
    fun anExpiredCartridgeIsCheckedAndReset() {
        val (main, fountain) = deviceList("13500000073", FountainStandIn.PI3501_TYPE, "P31-3")
        // A cartridge good for 30 days, fitted 40 days ago and used 140 times: the card and the page tell it has expired.
        fountain.filterElement = fountain.filterElement.toBuilder().setStartTimestamp(System.currentTimeMillis() / 1000 - 40 * 86400).setTotalUsageCount(140).build()
        val detail = openFromList(main, string(R.string.filter_expired)).get()
        until { string(R.string.filter_expired_2) in texts(detail) }
        // Its alert opens the cartridge page: no days left; a reset starts a new cartridge on the fountain.
        tap(detail, string(R.string.filter_expired))
        val filter = next(detail).get()
        until { string(R.string.filter_remain_days_inside, "0") in texts(filter) }
        assertTrue("140 times" in texts(filter))
        tap(filter, string(R.string.filter_button_reset))
        until { string(R.string.filter_remain_days_inside, "30") in texts(filter) }
        assertTrue(System.currentTimeMillis() / 1000 - fountain.filterElement.startTimestamp < 60)
        assertEquals(string(R.string.filter_reset_success), FountainApp.toast())
    }
}
