/*
 * Signs in through the carrier path with StartApp.rapidSignIn against CloudServer, then drives
 * NotificationVm directly and opens a message details page. After each view model action the test
 * calls settle and reloads with RESET. Assertions therefore read the freshly loaded list from
 * notificationsState rather than a stale one.
 */
package com.mibetro.hiigge.ui.component.mine.notification

import android.os.Looper
import cloud.CloudServer
import com.google.gson.JsonObject
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.DataLoadType
import com.mibetro.hiigge.data.model.Notification
import com.mibetro.hiigge.data.model.NotificationWrap
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartApp

/**
 * One-tap carrier sign-in (the carrier's token registered through LoginViewModel's repository and
 * stored as handleLoginToken stores it), then the message centre on the server stand-in's messages:
 * list, read, delete.
 */
@RunWith(AppTestRunner::class)
class RapidSignInMessagesTest {

    @Before
    fun start() { CloudServer.start() }

    @After
    fun stop() = CloudServer.stop()

    /**
     * Runs the main looper in 30 rounds of 100 ms, with a short real sleep between rounds, for
     * about three seconds of looper time so background loads can post back to the main thread.
     */
    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /**
     * Throws if the state is null or its success value is not a NotificationWrap, so a failed load
     * fails the test at the read.
     */
    private fun NotificationVm.shown() = (notificationsState.value!!.isSuccess as NotificationWrap).list

    @Test
    fun carrierSignInThenListReadAndDeleteMessages() {
        val token = StartApp.rapidSignIn("carrier-token-1")
        assertTrue(App.getInstance().hasUserToken)

        CloudServer.notify(token.userID, 12, JsonObject().apply { addProperty("title", "hello") })
        val vm = KoinJavaComponent.get<NotificationVm>(NotificationVm::class.java)
        vm.loadNotifications(null, DataLoadType.RESET)
        settle()
        assertEquals(1, vm.shown().size)

        vm.markAsRead(vm.shown()[0].id!!)
        settle()
        vm.loadNotifications(null, DataLoadType.RESET)
        settle()
        // The read flag comes from the reloaded list, so it is what the server returned after
        // markAsRead.
        assertTrue(vm.shown()[0].read)

        vm.deleteNotification(vm.shown()[0])
        settle()
        vm.loadNotifications(null, DataLoadType.RESET)
        settle()
        assertEquals(0, vm.shown().size)
    }

    @Test
    fun aMessageOpensWithItsTitleAboveItsText() {
        StartApp.rapidSignIn("carrier-token-2")
        SystemMessageDetailsFragment.launch(Notification(id = "m1", status = 2).apply { title = "Filter due"; desc = "Replace the filter" })
        val details = StartApp.next()
        settle()
        val texts = StartApp.composeTexts(details.window.decorView)
        // The title must appear before the text: the title's index must fall in 0 until the text's
        // index, which also fails when either is missing, because -1 lies outside the range or the
        // range is empty.
        assertTrue(texts.toString(), texts.indexOf("Filter due") in 0 until texts.indexOf("Replace the filter"))
    }
}
