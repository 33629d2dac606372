package com.mibetro.hiigge.ui.component.mine.notification

import cloud.CloudServer
import com.google.gson.JsonObject
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.DataLoadType
import com.mibetro.hiigge.data.model.NotificationWrap
import com.mibetro.hiigge.ui.component.start.login.SignInJobsTest
import com.mibetro.hiigge.ui.component.start.login.ui.QuickLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import start.AppTestRunner

/** The message centre (list, read, delete) on the server stand-in's messages for the signed-in user */
@RunWith(AppTestRunner::class)
class MessageCentreTest {

    @Before
    fun start() {
        CloudServer.start()
        SignInJobsTest.loadAppConfig()
        SignInJobsTest.signIn(Robolectric.buildActivity(QuickLoginActivity::class.java).setup().get())
    }

    @After
    fun stop() = CloudServer.stop()

    @Test
    fun listReadAndDelete() {
        val userId = App.getInstance().getUserToken()!!.userID
        CloudServer.notify(userId, 12, JsonObject().apply { addProperty("title", "hello") })
        val vm = KoinJavaComponent.get<NotificationVm>(NotificationVm::class.java)
        vm.loadNotifications(null, DataLoadType.RESET)
        SignInJobsTest.settle()
        val list = (vm.notificationsState.value!!.isSuccess as NotificationWrap).list
        assertEquals(1, list.size)

        vm.markAsRead(list[0].id!!)
        SignInJobsTest.settle()
        vm.loadNotifications(null, DataLoadType.RESET)
        SignInJobsTest.settle()
        assertEquals(true, (vm.notificationsState.value!!.isSuccess as NotificationWrap).list[0].read)

        vm.deleteNotification(list[0])
        SignInJobsTest.settle()
        assertEquals(true, vm.operationState.value!!.isSuccess)
        vm.loadNotifications(null, DataLoadType.RESET)
        SignInJobsTest.settle()
        assertEquals(0, (vm.notificationsState.value!!.isSuccess as NotificationWrap).list.size)
    }
}
