package com.mibetro.hiigge.ui.component.mine.setting

import android.webkit.WebView
import android.widget.TextView
import app.config.AppConfigManager
import cloud.CloudServer
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.HiiggeDataBase
import com.mibetro.hiigge.data.repository.IUserRepository
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.common.WebViewActivity
import com.mibetro.hiigge.ui.component.home.MainActivity
import start.StartApp.Companion.next
import com.mibetro.hiigge.ui.component.mine.MineJobsTest.Companion.shows
import com.mibetro.hiigge.ui.component.mine.MineJobsTest.Companion.text
import com.mibetro.hiigge.ui.component.start.login.ui.AccountClosedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplication
import start.AppTestRunner
import start.StartApp
import start.StartApp.Companion.tapText

/** The settings page from the Mine tab: privacy rights, sign out, the agreement and about. */
@RunWith(AppTestRunner::class)
class SettingsJobsTest {

    @Before
    fun start() {
        StartApp.agreedApp(freshInstall = true)
        signIn()
    }

    @After
    fun stop() = CloudServer.stop()

    private fun signIn() = StartApp.smsSignIn()

    /** The settings page, by the route its row on the Mine tab opens. */
    private fun settings() = next().let { RouteNavigator.navigateToCommonBase(it, path = "/app_second/app/setting"); next() }

    private fun userCallWorks() = StartApp.await {
        KoinJavaComponent.get<IUserRepository>(IUserRepository::class.java).loadUserAccountData().isSuccess
    }

    @Test
    fun signOutFromSettingsClearsLocalData() {
        val settings = settings()
        assertTrue(userCallWorks())
        MmkvStorage.requireInstance().put("saved.ota.info", "1.0.1")
        tapText(settings, text(R.string.usercenter_exit))
        tapText(settings, text(R.string.confirm))
        assertFalse(App.getInstance().hasUserToken)
        assertNull(StartApp.await { HiiggeDataBase.getInstance(settings).userDao.getAccountUserInfo() })
        assertEquals("", MmkvStorage.requireInstance().getString("saved.ota.info", ""))
        assertTrue(MmkvStorage.requireInstance().getBoolean("saved.local.agreement", false))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun privacyRightsExportTheDataCloseTheAccountAndCancelTheClosing() {
        val settings = settings()
        tapText(settings, text(R.string.user_right_center))
        val rights = next()
        tapText(rights, text(R.string.user_right_center_download))
        val link = rights.findViewById<TextView>(R.id.data_detail)
        val url = link.text.toString()
        assertTrue(String(java.net.URL(url).readBytes()).contains(App.getInstance().getUserToken()!!.userID.toString()))
        // The link (broken into lines as on a phone: native graphics) reads whole above the tip: its last line ends where the tip begins.
        val tip = rights.findViewById<TextView>(R.id.data_tip)
        fun top(v: TextView) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertTrue(top(link) + link.totalPaddingTop + link.layout.height <= top(tip))

        tapText(rights, text(R.string.user_right_center_del_title))
        tapText(rights, text(R.string.user_right_center_del_title))
        assertFalse(App.getInstance().hasUserToken)

        // Signing in again within the grace period: the server refuses the account's calls (500006), and the main
        // screen opens the closed account's page, which offers to cancel the closing.
        signIn()
        val closed = generateSequence { next() }.first { it is AccountClosedActivity }
        tapText(closed, text(R.string.account_closed_cancel))
        signIn()
        assertTrue(userCallWorks())
    }

    @Test
    fun aboutShowsTheVersionAndWebsiteAndTheAgreementCanBeWithdrawn() {
        val settings = settings()
        tapText(settings, text(R.string.about))
        val about = next()
        assertTrue(shows(about, com.blankj.utilcode.util.AppUtils.getAppVersionName()))
        tapText(about, "127.0.0.1")
        assertEquals(WebViewActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)

        tapText(settings, text(R.string.common_user_agreement))
        val agreement = next()
        val web = agreement.findViewById<WebView>(R.id.web_view)
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        tapText(agreement, text(R.string.deny))
        tapText(agreement, text(R.string.confirm))
        assertFalse(MmkvStorage.requireInstance().getBoolean("saved.local.agreement", true))
        assertFalse(App.getInstance().hasUserToken)
        // The app then ends its process (Robolectric's ShadowProcess records the kill instead).
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()))
    }

    @Test
    fun aboutOpensTheWholeWebsiteAddressNotItsHost() {
        tapText(settings(), text(R.string.about))
        val about = next()
        tapText(about, "127.0.0.1")
        val website = KoinJavaComponent.get<AppConfigManager>(AppConfigManager::class.java).appConfigs!!.webSit
        assertEquals(website, shadowOf(about).nextStartedActivity.getStringExtra("url"))
    }

    /** A debug build (flavour "_dev", fixed in BuildConfig at build time), whose About page shows the update hint. */
    @Implements(App::class)
    class DebugBuild : ShadowApplication() {
        @Implementation
        fun isDebugBuild() = true
    }

    @Test
    @Config(shadows = [DebugBuild::class], instrumentedPackages = ["com.mibetro.hiigge.App"])
    fun aboutOffersTheNewerAppAndItsDialogOpensTheAppUpdatePage() {
        val app = App.getInstance()
        CloudServer.publishRelease(app.deviceType.toLong(), app.deviceModule, "1.1.0", ByteArray(1024))
        // The main screen that the sign-in opens checks for a newer app and keeps it.
        next()
        StartApp.until { MmkvStorage.requireInstance().getParcelable("saved.ota.info", OtaInfo::class.java) != null }
        // The app opened again: the Me tab's settings row, then Settings' About row, flag the update.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.main_tablayout).getTabAt(2)!!.select()
        StartApp.settle(2)
        tapText(main, text(R.string.common_setting))
        tapText(next(), text(R.string.about))
        val about = next()
        tapText(about, text(R.string.version_redesign))
        tapText(about, text(R.string.confirm))
        val page = StartApp.texts(next().window.decorView)
        assertTrue(page.toString(), page.containsAll(listOf(text(R.string.firmware_immediately_update), "1.1.0")))
        // An app release has no silent update: the device rows stay away.
        assertFalse(page.contains(app.getString(com.mibetro.hiigge.device.R.string.common_ota_silent_upgrade)))
    }
}
