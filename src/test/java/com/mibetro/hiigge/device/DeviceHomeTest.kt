package com.mibetro.hiigge.device

import android.content.Intent
import cloud.CloudServer
import com.mibetro.hiigge.ui.component.device.DeviceHomeViewModel
import com.mibetro.hiigge.ui.component.common.WebViewActivity
import com.mibetro.hiigge.ui.component.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartApp
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/** The device tab: the ads of positions 11 and 12 fill their own lists, and a tapped ad opens its page. */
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

    @Test
    @Config(qualifiers = "h1600dp")
    fun aTappedAdOpensItsPage() {
        // The loading dialog turns for ever: frames come only as the test lets the clock run.
        ShadowChoreographer.setPaused(true)
        StartApp.freshRouter()
        StartApp.signIn("13500000011")
        val page = CloudServer.url + "/files/water-tips.html"
        CloudServer.bookAdvertisement(11, "Water tips", page)
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("fragment_index", 1)).setup().get()
        val screen = main.window.decorView
        // Below the (empty) device list, the ads of position 11 (the screen is tall enough to hold them).
        StartApp.until { StartApp.composeRoots(screen).isNotEmpty() && "Water tips" in StartApp.texts(screen) }
        StartApp.tap(screen, "Water tips")
        StartApp.until { shadowOf(app).peekNextStartedActivity() != null }
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(page, web.getStringExtra("url"))
    }
}
