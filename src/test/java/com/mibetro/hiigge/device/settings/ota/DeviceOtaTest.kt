/*
 * Drives the firmware update screen under Robolectric against the in-process cloud server, which
 * is started before each test and stopped after it. Each test signs in, binds a fountain,
 * publishes a release, opens OTAActivity with the device id, and then checks both the screen's
 * text and the device record that the cloud returns. Every wait goes through until, which keeps
 * the main looper running. await runs a suspend call on the IO dispatcher and waits for it through
 * until as well, so main-thread work the call depends on can still run. Taps go through Compose
 * semantics nodes rather than through views.
 */
package com.mibetro.hiigge.device.settings.ota

import android.content.Intent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import cloud.CloudServer
import com.mibetro.hiigge.App
import com.mibetro.hiigge.device.R
import com.mibetro.hiigge.device.data.DeviceApi
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import start.AppTestRunner
import start.StartApp

/** The device firmware update (route /device/ota) against the cloud and the fountain stand-in behind its websocket. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceOtaTest {
    private val app get() = App.getInstance()

    @Before
    fun start() { CloudServer.start() }

    /**
     * Stopping the server after each test means the next test starts against a new one.
     */
    @After
    fun stop() = CloudServer.stop()

    /**
     * Polls done and, between polls, runs the main looper's tasks for 100 ms. It throws "timed
     * out" once 20 s of wall time have passed. Without the idle, the main-thread callbacks the
     * screen waits on would never run.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun <T> await(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        until { call.isCompleted }
        // By this point the call has completed, so runBlocking only hands back its result or
        // rethrows its failure.
        return runBlocking { call.await() }
    }


    /**
     * Walks the decor view tree depth first and gathers the merged semantics nodes of every
     * Compose root it finds.
     */
    private fun nodes(activity: android.app.Activity): List<SemanticsNode> {
        fun roots(v: android.view.View): List<RootForTest> = when (v) {
            is RootForTest -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // With merging on, a button's text is merged into its clickable node, so click finds
        // OnClick and Text on the same node.
        return roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    /** Taps the clickable node that shows [text]. */
    private fun click(activity: android.app.Activity, text: String) = nodes(activity).first { n ->
        SemanticsActions.OnClick in n.config && n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun firmwareUpdateIsFoundSilentHoursSavedAndTheDeviceUpdated() {
        StartApp.signIn("13500000041")
        StartApp.bindFountain("pi3501-ota")
        // Publishes 1.1.0 with a 4096-byte image whose bytes count 0 to 250 and then start again
        // at 0, along with the notes "Quieter pump".
        CloudServer.publishRelease(78, 1, "1.1.0", ByteArray(4096) { (it % 251).toByte() }, "Quieter pump")
        val activity = Robolectric.buildActivity(OTAActivity::class.java,
            Intent(app, OTAActivity::class.java).putExtra("device_id", "pi3501-ota")).setup().get()
        val texts = { StartApp.texts(activity.window.decorView) }
        until { texts().contains(app.getString(R.string.common_ota_find_new_version)) }
        // The filter keeps screen order, so this also checks that the current version 1.0.0
        // appears before the new one and its notes.
        assertEquals(listOf("1.0.0", "1.1.0", "Quieter pump"), texts().filter { it in setOf("1.0.0", "1.1.0", "Quieter pump") })

        // Silent update on: the device's setting is stored in the cloud.
        click(activity, app.getString(R.string.common_ota_silent_upgrade))
        val deviceApi = DeviceApi()
        // The click's request finishes asynchronously, so the cloud read is repeated until it
        // reports silentOTA as true.
        until { await { deviceApi.getDeviceInfo("pi3501-ota") }.resultBodyObject?.silentOTA == true }

        // Update now: the device fetches and checks the image, and the page polls the progress to the end.
        click(activity, app.getString(com.mibetro.hiigge.intl.R.string.firmware_immediately_update))
        until { texts().contains(app.getString(R.string.firmware_upgrade_success)) }
        // The cloud record moves to 1.1.0 only once the device has finished the update.
        assertEquals("1.1.0", await { deviceApi.getDeviceInfo("pi3501-ota") }.resultBodyObject?.softwareVersionNumber)
    }

    @Test
    fun anImageThatFailsTheDevicesCheckLeavesTheUpdateToRetry() {
        StartApp.signIn("13500000041")
        StartApp.bindFountain("pi3501-bad")
        // The declared checksum does not match this image, so the device's check of the fetched
        // image fails.
        CloudServer.publishRelease(78, 1, "1.2.0", ByteArray(1024), fileMd5 = "0123456789abcdef0123456789abcdef")
        val activity = Robolectric.buildActivity(OTAActivity::class.java,
            Intent(app, OTAActivity::class.java).putExtra("device_id", "pi3501-bad")).setup().get()
        val texts = { StartApp.texts(activity.window.decorView) }
        until { texts().contains(app.getString(R.string.common_ota_find_new_version)) }
        click(activity, app.getString(com.mibetro.hiigge.intl.R.string.firmware_immediately_update))
        until { texts().contains(app.getString(R.string.firmware_update_error)) }
        assertTrue(texts().contains(app.getString(com.mibetro.midrive.base.R.string.retry)))
        // The failed update leaves the cloud record at the version the bind gave it.
        assertEquals("1.0.0", await { DeviceApi().getDeviceInfo("pi3501-bad") }.resultBodyObject?.softwareVersionNumber)
    }
}
