package com.mibetro.hiigge.ui.component.common

import cloud.CloudServer
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import start.AppTestRunner
import start.StartApp

/** The debug screen's buttons after the mock-data switch (MainJobsTest): socket, cloud, message and route checks. */
@RunWith(AppTestRunner::class)
class DebugToolsTest {
    private val started get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun start() = StartApp.agreedApp()

    @After
    fun stop() = CloudServer.stop()

    @Test
    fun debugToolsReachTheDeviceSocketTheCloudAndTheMessageHandler() {
        StartApp.smsSignIn()
        while (started.nextStartedActivity != null) Unit
        RouteNavigator.navigate(RuntimeEnvironment.getApplication(), "/app/debug")
        val screen = Robolectric.buildActivity(DebugActivity::class.java, started.nextStartedActivity).setup().get().window.decorView
        fun logged(tag: String) = ShadowLog.getLogsForTag("Hiigge").firstOrNull { it.msg.startsWith("$tag|") }?.msg

        // The socket test packet goes to the device websocket, which has no device "deviceId" online (10001).
        StartApp.tap(screen, "websocket")
        StartApp.until(20_000) { logged("websocket") != null }
        assertTrue(logged("websocket")!!, "errorCode=10001" in logged("websocket")!!)
        // The online-status call reaches the cloud, which knows no such device.
        StartApp.tap(screen, "deviceInfo mock")
        StartApp.until { logged("deviceInfo mock") != null }
        assertTrue(logged("deviceInfo mock")!!, "no such device" in logged("deviceInfo mock")!!)
        // The feeding plan route resolves: no "page not found" toast.
        val toasts = ShadowToast.shownToastCount()
        StartApp.tap(screen, "pet feed plan")
        StartApp.settle(1)
        assertEquals(toasts, ShadowToast.shownToastCount())
        // The sample message belongs to another user: it is refused as expired.
        StartApp.tap(screen, "hello")
        StartApp.until { ShadowToast.shownToastCount() > toasts }
        assertEquals(listOf(screen.context.getString(R.string.notification_expired)), StartApp.texts(ShadowToast.getLatestToast().view!!))
    }
}
