/*
 * Publishes a release on CloudServer, runs the app's update check for it, stores the answer under
 * saved.ota.info and then opens AppOtaFragment inside CommonBaseActivity. The Compose update
 * button is tapped through its semantics. The same release bytes are published twice: first with a
 * wrong MD5, where only a failure toast follows and nothing starts, then with the real MD5, where
 * an install intent starts and the saved file matches byte for byte. All waiting is done by
 * polling the main looper while the check and the download run off the main thread.
 */
package com.mibetro.hiigge.ui.component.mine.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import cloud.CloudServer
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.repository.IUserRepository
import com.mibetro.hiigge.intl.R
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import start.AppTestRunner
import start.StartApp

/** The app update page (route /app_third/ota): the newer release is offered, downloaded, MD5-checked and handed to the installer. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppOtaTest {
    private val app get() = App.getInstance()

    @Before
    fun start() { CloudServer.start() }

    @After
    fun stop() = CloudServer.stop()

    /**
     * Polls done in 100 ms looper steps with short real sleeps between, failing with "timed out"
     * after 20 seconds of wall time.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** Checks for a release as the app's update check does, keeps the answer where it keeps it, and opens the page. */
    private fun checkAndOpen(): Activity {
        // The check runs on Dispatchers.IO while until keeps the main looper turning, so any
        // main-thread work it waits on can run, and runBlocking then only collects the finished
        // result.
        val check = CoroutineScope(Dispatchers.IO).async { GlobalContext.get().get<IUserRepository>().checkNewRomFromApp() }
        until { check.isCompleted }
        // The answer is stored before the page is built so the page finds the release when it
        // starts.
        MmkvStorage.getInstance().put("saved.ota.info", runBlocking { check.await() }.getOrThrow())
        val intent = RouteNavigator.buildIntent(app, className = AppOtaFragment::class.java.name, bundle = Bundle())
        return Robolectric.buildActivity(CommonBaseActivity::class.java, intent).setup().get()
    }

    /** Taps the clickable node that shows [text]. */
    private fun click(activity: Activity, text: String) {
        // Walks the view tree level by level until a level has no children, and takes the first
        // Compose root it meets.
        val root = generateSequence(listOf(activity.window.decorView)) { level ->
            level.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<RootForTest>().first()
        // Finds the first merged semantics node that has a click action and a text entry exactly
        // equal to the given string, then invokes that action; it throws if no node matches.
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { n ->
            SemanticsActions.OnClick in n.config && n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun newerAppIsDownloadedCheckedAndInstalled() {
        // Uses 64 KiB of patterned bytes so the saved file can be compared exactly.
        val apk = ByteArray(64 * 1024) { (it * 7).toByte() }
        // The harmless mistake: the release states an MD5 that is not its file's, so the download is refused.
        CloudServer.publishRelease(app.deviceType.toLong(), app.deviceModule, "1.1.0", apk, fileMd5 = "0123456789abcdef0123456789abcdef")
        var page = checkAndOpen()
        val update = app.getString(R.string.firmware_immediately_update)
        until { StartApp.texts(page.window.decorView).contains(update) }
        click(page, update)
        // Waits for the failure toast and then checks that nothing was started, which means no
        // installer was reached.
        until { ShadowToast.getTextOfLatestToast() == app.getString(com.mibetro.midrive.base.R.string.download_fail) }
        assertNull(shadowOf(app).peekNextStartedActivity())

        // Published again with its true MD5: the APK is saved whole and handed to the package installer.
        CloudServer.publishRelease(app.deviceType.toLong(), app.deviceModule, "1.1.0", apk)
        // Runs the check again so that the stored answer carries the republished release.
        page = checkAndOpen()
        until { StartApp.texts(page.window.decorView).contains(update) }
        click(page, update)
        until { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // This is the MIME type under which the package installer accepts an APK.
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(listOf(app.getString(R.string.download_success)), StartApp.texts(ShadowToast.getLatestToast().view!!))
        // The file name joins device type, module and version, and its bytes must equal the
        // published ones.
        assertArrayEquals(apk, File(app.filesDir, "release-${app.deviceType}-${app.deviceModule}-1.1.0.bin").readBytes())
    }
}
