package com.mibetro.hiigge.device

import cloud.CloudServer
import com.mibetro.hiigge.ui.component.device.DeviceHomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper

/** The device tab's view model as the app's Koin hands it out: the ads of positions 11 and 12 fill their own lists. */
@RunWith(AppTestRunner::class)
class DeviceHomeTest {
    @Before
    fun start() { CloudServer.start() }

    @After
    fun stop() = CloudServer.stop()

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    @Test
    fun adsOfEachPositionFillTheirOwnList() {
        val vm = GlobalContext.get().get<DeviceHomeViewModel>()
        val ads = { vm.adsUiStateFlow.value.isSuccess!! }
        vm.loadAdvertisements(System.currentTimeMillis(), 10, 11)
        until { ads().userSkills != null }
        assertEquals(emptyList<Any>(), ads().userSkills)
        assertNull(ads().petEncyclopedias)
        vm.loadAdvertisements(System.currentTimeMillis(), 10, 12)
        until { ads().petEncyclopedias != null }
        assertEquals(emptyList<Any>(), ads().petEncyclopedias)
    }
}
