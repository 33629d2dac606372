/*
 * Exercises the device tab against a local CloudServer, which is started and stopped around each
 * test. One test reads the advertisement state straight from the Koin-provided
 * DeviceHomeViewModel. The other two build MainActivity under Robolectric with fragment_index 1
 * and pump the main looper until Compose text appears. They then tap that text and check the
 * activity that starts or the repository state that results. StartApp supplies the routing,
 * sign-in, polling and tapping helpers.
 */
package com.mibetro.hiigge.device

import android.content.Intent
import cloud.CloudServer
import com.mibetro.hiigge.ui.component.device.DeviceHomeViewModel
import com.mibetro.hiigge.ui.component.common.WebViewActivity
import com.mibetro.hiigge.ui.component.home.MainActivity
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.login.SignInJobsTest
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

    /**
     * Polls the condition for up to 10 s, idling the Robolectric main looper between tries so that
     * posted work runs. On timeout it returns quietly, and the assertions after it report the
     * failure.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    @Test
    fun adsOfEachPositionFillTheirOwnList() {
        val vm = GlobalContext.get().get<DeviceHomeViewModel>()
        // Reads the success payload of the current state; the !! throws if the flow holds no
        // success value at the moment it is read.
        val ads = { vm.adsUiStateFlow.value.isSuccess!! }
        vm.loadAdvertisements(System.currentTimeMillis(), 10, 11)
        until { ads().userSkills != null }
        // No ad is booked in this test, so position 11 yields an empty list. petEncyclopedias
        // stays null because position 12 has not been loaded yet.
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
        // Books an ad titled "Water tips" at position 11, with a page served by the same
        // CloudServer, so the URL can be compared exactly at the end.
        CloudServer.bookAdvertisement(11, "Water tips", page)
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("fragment_index", 1)).setup().get()
        val screen = main.window.decorView
        // Below the (empty) device list, the ads of position 11 (the screen is tall enough to hold them).
        StartApp.until { StartApp.composeRoots(screen).isNotEmpty() && "Water tips" in StartApp.texts(screen) }
        StartApp.tap(screen, "Water tips")
        // peekNextStartedActivity leaves the started intent queued; nextStartedActivity below then
        // takes it off the queue for the checks.
        StartApp.until { shadowOf(app).peekNextStartedActivity() != null }
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(page, web.getStringExtra("url"))
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun aFeederIsLinkedToFivePets() {
        ShadowChoreographer.setPaused(true)
        StartApp.freshRouter()
        SignInJobsTest.loadAppConfig()
        StartApp.signIn("13500000025")
        StartApp.await { GlobalContext.get().get<UserRepository>().loadUserAccountData() }
        val pets = GlobalContext.get().get<PetInfoRepository>()
        // Five pets are uploaded to the cloud, then the local list is replaced with the cloud's
        // copy, so the relation page has all five to choose from.
        StartApp.await {
            (1..5).forEach { pets.uploadPetInfo(DBPet(nickName = "Pet $it", petType = 1), "", false) }
            pets.updateLocalPetList(pets.getCloudPetList().getOrThrow())
        }
        // The name given here is the text the test later waits for and taps in the device list.
        StartApp.bindFountain("feeder-5", 88L, name = "Hall feeder")
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("fragment_index", 1)).setup()
        val main = screen.get()
        // The feeder, linked to no pet yet, offers the pet-link page; all five pets are chosen there and saved.
        StartApp.until { "Hall feeder" in StartApp.composeTexts(main.window.decorView) }
        StartApp.tapText(main, "Hall feeder")
        StartApp.tapText(main, app.getString(R.string.go_to_relate))
        // The activity StartApp.next() returns is taken as the relation page; the rest of the test
        // works on its window.
        val relation = StartApp.next()
        StartApp.until { app.getString(R.string.pet_device_relation_button_empty) in StartApp.composeTexts(relation.window.decorView) }
        StartApp.tapText(relation, app.getString(R.string.pet_device_relation_button_empty))
        (1..5).forEach { StartApp.tapText(relation, "Pet $it") }
        StartApp.tapText(relation, app.getString(R.string.common_save))
        val devices = GlobalContext.get().get<DeviceInfoRepository>()
        // The save is checked through DeviceInfoRepository rather than on screen: each poll
        // re-queries the relations of feeder-5 until there are five.
        StartApp.until { StartApp.await { devices.getRelationByDeviceId("feeder-5") }.getOrThrow().size == 5 }
        // Drives the activity through pause, stop and destroy so it does not outlive the test.
        screen.pause().stop().destroy()
    }
}
