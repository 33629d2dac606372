package com.mibetro.hiigge.ui.component.mine.notification

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import cloud.CloudServer
import com.google.gson.JsonObject
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.data.network.CloudNotification
import com.mibetro.hiigge.data.repository.INotificationRepository
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.MainActivity
import com.mibetro.pusher.LocalPusher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppTestRunner
import start.StartApp

/** Push messages and their clicks, and the notification settings page, against the server stand-in. */
@RunWith(AppTestRunner::class)
class MessageJobsTest {
    private val app get() = App.getInstance()
    private val started get() = shadowOf(app)
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun start() { StartApp.freshRouter(); CloudServer.start() }

    @After
    fun stop() = CloudServer.stop()

    /** The signed-in user's messages on the server, newest first. */
    private fun messages() = runBlocking(Dispatchers.IO) {
        KoinJavaComponent.get<INotificationRepository>(INotificationRepository::class.java)
            .getNotifications(null, System.currentTimeMillis() + 1, 10).mapNotNull { it.isSuccess }.first().list
    }

    /** Opens the page that was last started (the router starts it from the main looper). */
    private fun openStarted() = StartApp.settle(1).let {
        Robolectric.buildActivity(CommonBaseActivity::class.java, started.nextStartedActivity).setup().also { StartApp.settle(2) }
    }

    @Test
    fun aPushIsNotifiedAndItsClickReadsTheMessageAndOpensTheMessageCentre() {
        val me = StartApp.rapidSignIn("carrier-push").userID
        CloudServer.notify(me, 12, JsonObject().apply {
            addProperty("triggerType", 10002); addProperty("deviceId", "d1"); addProperty("deviceName", "Fountain d1")
        }, "d1")
        val message = messages().single()
        // The push service's message for it (the shape DebugActivity simulates), addressed to a user.
        fun push(userId: Long, of: com.mibetro.hiigge.data.model.Notification = message) = JsonObject().apply {
            addProperty("type", 1); addProperty("title", "Fountain d1"); addProperty("text", "Water is low")
            add("content", JsonObject().apply {
                addProperty("id", of.id); addProperty("userId", userId); addProperty("type", of.type)
                addProperty("body", of.body); addProperty("deviceId", "d1"); addProperty("status", 1)
                addProperty("createTimeStamp", of.createTimeStamp)
            })
        }.toString()
        val pusher = LocalPusher.getInstance(app)
        // Pushes reach the app while it shows its main screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()

        // A push for another account is refused with a toast and shows nothing.
        pusher.receiveCustomMessage("Fountain d1", push(me + 1))
        StartApp.settle(1)
        assertEquals(listOf(app.getString(R.string.notification_expired)), StartApp.texts(ShadowToast.getLatestToast().view!!))
        assertEquals(0, notifications.allNotifications.size)

        // The user's own push is posted as a notification whose tap carries the message to the main screen.
        pusher.receiveCustomMessage("Fountain d1", push(me))
        StartApp.settle(1)
        val shown = notifications.allNotifications.single()
        assertEquals("Fountain d1", shown.extras.getString(android.app.Notification.EXTRA_TITLE))
        val carried = shadowOf(shown.contentIntent).savedIntent.getParcelableExtra("notification_des", CloudNotification::class.java)
        assertEquals(message.id, carried!!.content!!.id)

        // A newer message's push: two notifications in the shade, and the older one still carries its own message.
        Thread.sleep(2)
        CloudServer.notify(me, 12, JsonObject().apply { addProperty("triggerType", 10003); addProperty("deviceId", "d1") }, "d1")
        val newer = messages().first()
        pusher.receiveCustomMessage("Fountain d1", push(me, newer))
        StartApp.settle(1)
        assertEquals(2, notifications.allNotifications.size)

        // Its click (the main screen opened with it) marks the message read and its device handler (water low) opens the message centre.
        while (started.nextStartedActivity != null) Unit
        val clicked = Robolectric.buildActivity(MainActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup()
        StartApp.settle(2)
        assertTrue(messages().single { it.id == message.id }.read)
        assertFalse(messages().single { it.id == newer.id }.read)
        val centre = openStarted().get()
        assertTrue(app.getString(R.string.notify_title_add_water) in StartApp.composeTexts(centre.window.decorView))
        // Closed, so that its observers of the app-wide events end with this test.
        main.pause().stop().destroy()
        clicked.pause().stop().destroy()
    }

    @Test
    fun aNotificationTappedWhileTheMainScreenRunsReadsItsMessage() {
        val me = StartApp.rapidSignIn("carrier-push").userID
        CloudServer.notify(me, 12, JsonObject().apply { addProperty("triggerType", 10002); addProperty("deviceId", "d1") }, "d1")
        val message = messages().single().apply { userId = me }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The tap reaches the running main screen as a new intent, which carries the message.
        main.newIntent(Intent(app, MainActivity::class.java).putExtra("notification_des", CloudNotification(type = 1, content = message)))
        StartApp.settle(2)
        assertTrue(messages().single().read)
        main.pause().stop().destroy()
    }

    @Test
    fun notificationSettingsShowTheSystemSwitchAndOpenTheSystemPage() {
        StartApp.rapidSignIn("carrier-settings")
        notifications.setNotificationsEnabled(false)
        // The message centre's settings button opens the page.
        com.mibetro.hiigge.base.utils.RouteNavigator.navigateToCommonBase(app, path = "/app_second/message")
        openStarted().get().findViewById<android.view.View>(R.id.title_bar_more2).performClick()
        val page = openStarted()
        val root = page.get().window.decorView
        assertTrue(app.getString(R.string.notify_setting_switch_un_open) in StartApp.composeTexts(root))

        // The row opens the system page of this app, where the user allows notifications.
        StartApp.tap(root, app.getString(R.string.notify_setting))
        val system = started.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.action)
        assertEquals(app.packageName, system.data!!.schemeSpecificPart)
    }
}
