package com.mibetro.hiigge.ui.component.mine.notification

import android.os.Looper
import app.config.AppConfigManager
import cloud.CloudServer
import com.google.gson.JsonObject
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.DataLoadType
import com.mibetro.hiigge.data.model.NotificationWrap
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner

/**
 * One-tap carrier sign-in (the carrier's token registered through LoginViewModel's repository and
 * stored as handleLoginToken stores it), then the message centre on the server stand-in's messages:
 * list, read, delete.
 */
@RunWith(AppTestRunner::class)
class RapidSignInMessagesTest {

    @Before
    fun start() {
        CloudServer.start()
        val config = KoinJavaComponent.get<AppConfigManager>(AppConfigManager::class.java)
        runBlocking(Dispatchers.IO) { config.refreshAppConfig() }
        config.selectCurrentServer()
    }

    @After
    fun stop() = CloudServer.stop()

    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun NotificationVm.shown() = (notificationsState.value!!.isSuccess as NotificationWrap).list

    @Test
    fun carrierSignInThenListReadAndDeleteMessages() {
        val login = KoinJavaComponent.get<LoginViewModel>(LoginViewModel::class.java)
        val token = runBlocking(Dispatchers.IO) {
            login.repository.registerWithMobileRapidAuth("carrier-token-1", 1).getOrThrow()
                .also { login.handleLoginToken(it, autoNavigate = false) }
        }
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
        assertTrue(vm.shown()[0].read)

        vm.deleteNotification(vm.shown()[0])
        settle()
        vm.loadNotifications(null, DataLoadType.RESET)
        settle()
        assertEquals(0, vm.shown().size)
    }
}
