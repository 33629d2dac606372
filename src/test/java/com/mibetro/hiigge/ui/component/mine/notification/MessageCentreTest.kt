package com.mibetro.hiigge.ui.component.mine.notification

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import com.google.gson.JsonObject
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBDevice
import com.mibetro.hiigge.data.repository.IDeviceInfoRepository
import com.mibetro.hiigge.data.repository.INotificationRepository
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.login.SignInJobsTest
import com.mibetro.hiigge.ui.component.start.login.ui.QuickLoginActivity
import kotlinx.coroutines.Dispatchers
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
import start.AppTestRunner
import start.StartApp

/** The message centre screen (route /app_second/message, as the Mine tab opens it) on the server stand-in's messages. */
@RunWith(AppTestRunner::class)
class MessageCentreTest {
    private val app get() = App.getInstance()

    @Before
    fun start() {
        StartApp.freshRouter()
        CloudServer.start()
        SignInJobsTest.loadAppConfig()
        SignInJobsTest.signIn(Robolectric.buildActivity(QuickLoginActivity::class.java).setup().get())
    }

    @After
    fun stop() = CloudServer.stop()

    private fun unread() = runBlocking(Dispatchers.IO) {
        KoinJavaComponent.get<INotificationRepository>(INotificationRepository::class.java).getAccountNotifyUnreadCount().getOrThrow()
    }

    /** Opens the page that was last started (the router starts it from the main looper). */
    private fun openStarted() = StartApp.settle(1).let {
        Robolectric.buildActivity(CommonBaseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().also { StartApp.settle(2) }
    }

    @Test
    fun listFilterByDeviceOpenADetailAndReadAll() {
        val userId = app.getUserToken()!!.userID
        // Two fountains in the device list the app keeps, each with a message.
        val devices = mapOf("d1" to "Kitchen fountain", "d2" to "Hall fountain")
        runBlocking(Dispatchers.IO) {
            KoinJavaComponent.get<IDeviceInfoRepository>(IDeviceInfoRepository::class.java)
                .updateLocalDeviceList(devices.map { (id, name) -> DBDevice(deviceId = id, userId = "$userId", deviceNickName = name) })
        }
        devices.forEach { (id, name) ->
            CloudServer.notify(userId, 12, JsonObject().apply { addProperty("triggerType", 10002); addProperty("deviceName", name) }, id)
        }
        RouteNavigator.navigateToCommonBase(app, path = "/app_second/message")
        val centre = openStarted()
        assertTrue(StartApp.composeTexts(centre.window.decorView).containsAll(devices.values))
        // The page's content starts below its whole title bar.
        fun top(id: Int) = IntArray(2).also { centre.findViewById<View>(id).getLocationOnScreen(it) }[1]
        assertTrue(top(R.id.base_content) >= top(R.id.title_container) + centre.findViewById<View>(R.id.title_container).height)

        // Filtered to the first fountain in the device popup.
        centre.findViewById<View>(R.id.tvDeviceSelect).performClick()
        val list = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, list.measuredHeight)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        StartApp.settle(2)
        assertFalse("Hall fountain" in StartApp.composeTexts(centre.window.decorView))

        // Its message opens its detail page and is read.
        StartApp.tap(centre.window.decorView, "Kitchen fountain")
        val detail = openStarted()
        assertTrue("Kitchen fountain" in StartApp.composeTexts(detail.window.decorView))
        assertEquals(1, unread())

        // Read all, confirmed in its dialog.
        centre.findViewById<View>(R.id.title_bar_more).performClick()
        StartApp.settle(1)
        StartApp.tapText(centre, app.getString(com.mibetro.midrive.base.R.string.confirm))
        assertEquals(0, unread())
    }

    /**
     * A fountain's reports of added water reach the centre as its messages, titled; it lists ten and a drag up at the
     * end of the list loads the older two.
     */
    @Test
    fun aFountainsMessagesAreTitledAndOlderOnesLoadByDraggingAtTheEnd() {
        StartApp.bindFountain("F-12", name = "Kitchen fountain")
        repeat(12) { CloudServer.recordDeviceEvent("F-12", 2); Thread.sleep(2) }
        RouteNavigator.navigateToCommonBase(app, path = "/app_second/message")
        val centre = openStarted()
        val root = centre.window.decorView
        assertTrue(app.getString(R.string.notify_title_add_water) in StartApp.composeTexts(root))
        // Rows: the device selector, the day's header and the messages.
        val list = centre.findViewById<RecyclerView>(R.id.rv)
        assertEquals(12, list.adapter!!.itemCount)

        list.scrollToPosition(list.adapter!!.itemCount - 1)
        StartApp.settle(1)
        StartApp.drag(root, root.height * 0.7f, root.height * 0.2f)
        StartApp.settle(2)
        assertEquals(14, list.adapter!!.itemCount)
    }
}
