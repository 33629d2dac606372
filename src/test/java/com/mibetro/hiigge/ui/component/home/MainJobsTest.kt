package com.mibetro.hiigge.ui.component.home

import android.content.Intent
import cloud.CloudServer
import com.google.android.material.tabs.TabLayout
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.LogoutEvent
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.ui.component.common.DebugActivity
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import start.AppTestRunner
import start.StartApp

/** Launch with a stored sign-in, the main screen's tabs, its answers to the logout events, and the debug tools. */
@RunWith(AppTestRunner::class)
class MainJobsTest {
    private val started get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun start() = StartApp.agreedApp()

    @After
    fun stop() = CloudServer.stop()

    private fun post(event: LogoutEvent) {
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(LogoutEvent::class.java.name, event, 0)
        StartApp.settle(2)
    }

    @Test
    fun storedSignInOpensTheDeviceTabWithNoDevicesAndLogoutEventsActOnIt() {
        StartApp.smsSignIn()
        assertTrue(App.getInstance().hasUserToken)
        while (started.nextStartedActivity != null) Unit

        // The next launch routes by the stored token: no devices, so the main screen opens on tab 1.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        StartApp.settle(6)
        val intent: Intent = started.nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals(1, intent.getIntExtra("fragment_index", -1))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        StartApp.settle(2)
        val tabs = main.findViewById<TabLayout>(R.id.main_tablayout)
        assertEquals(3, tabs.tabCount)
        assertEquals(1, tabs.selectedTabPosition)

        // A closed account opens the account-removed page with its deletion time.
        post(LogoutEvent(500006, 1234L))
        val removed = started.nextStartedActivity
        assertEquals(1234L, removed.extras!!.getLong("delete_time"))

        // An expired sign-in asks once, then signs out.
        post(LogoutEvent(500001))
        post(LogoutEvent(500001))
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }
        assertEquals(1, dialogs.size)
        assertTrue(main.getString(R.string.app_login_expired) in StartApp.texts(dialogs[0].window!!.decorView))
        dialogs[0].window!!.decorView.findViewById<android.view.View>(R.id.btn_right).performClick()
        StartApp.settle(3)
        assertFalse(App.getInstance().hasUserToken)
    }

    @Test
    fun anExpiryAfterASecondScreenClosesAsksOverTheMainScreen() {
        StartApp.smsSignIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A second screen opens over the main one and the sign-in expires there.
        main.pause().stop()
        val second = Robolectric.buildActivity(DebugActivity::class.java).setup()
        post(LogoutEvent(500001))
        // The user backs out of the dialog, then out of the second screen, and the sign-in expires again.
        ShadowDialog.getLatestDialog().cancel()
        second.pause().stop().destroy()
        main.restart().resume()
        post(LogoutEvent(500001))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertSame(main.get(), (dialog.context as android.content.ContextWrapper).baseContext)
    }

    @Test
    fun debugToolsSwitchToMockData() {
        RouteNavigator.navigate(RuntimeEnvironment.getApplication(), "/app/debug")
        val debug = Robolectric.buildActivity(DebugActivity::class.java, started.nextStartedActivity).setup().get()
        StartApp.tap(debug.window.decorView, "数据改为测试数据")
        assertTrue(MmkvStorage.requireInstance().getBoolean("saved.mock.data", false))
    }

    @Test
    fun homeAndMineTabsShowThePetAndTheAccountTheyLoad() {
        StartApp.smsSignIn()
        val pet = DBPet(nickName = "Momo", petType = 1, breed = "labrador", gender = true, birthdayStr = "2023-05-01")
        assertTrue(StartApp.await { GlobalContext.get().get<IPetInfoRepository>().uploadPetInfo(pet, "", false) }.getOrThrow())
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("fragment_index", 0)).setup()
        val main = screen.get()
        val tabs = main.findViewById<TabLayout>(R.id.main_tablayout)
        fun shown() = StartApp.composeRoots(main.window.decorView).filter { (it as android.view.View).isShown }
            .flatMap { StartApp.texts(it as android.view.View) }

        // The Home tab loads the pet list from the cloud and shows the pet's card.
        StartApp.until { "Momo" in shown() }
        // The Mine tab, chosen on the tab bar, shows the account it loaded (getAllUserInfo) and the pet.
        tabs.getTabAt(2)!!.view.performClick()
        StartApp.until { shown().any { it.startsWith("ID ") && it != "ID null" } }
        assertEquals(2, tabs.selectedTabPosition)
        assertTrue(shown().contains("Momo"))
        assertTrue(ShadowLog.getLogsForTag("Hiigge").any { it.msg.startsWith("ApiAllUserInfo|") })
        screen.pause().stop().destroy()
    }
}
