package com.mibetro.hiigge.ui.component.mine.setting.feedback

import android.os.Looper
import app.config.AppConfigManager
import cloud.CloudServer
import com.mibetro.hiigge.data.model.FeedBackInfo
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner

/** A signed-in user's feedback (text, no logs or attachments) reaches the server stand-in. */
@RunWith(AppTestRunner::class)
class FeedbackSendTest {

    @Before
    fun start() {
        CloudServer.start()
        val config = KoinJavaComponent.get<AppConfigManager>(AppConfigManager::class.java)
        runBlocking(Dispatchers.IO) { config.refreshAppConfig() }
        config.selectCurrentServer()
    }

    @After
    fun stop() = CloudServer.stop()

    @Test
    fun feedbackReachesTheServer() {
        val login = KoinJavaComponent.get<LoginViewModel>(LoginViewModel::class.java)
        runBlocking(Dispatchers.IO) {
            login.handleLoginToken(login.repository.registerWithMobileRapidAuth("carrier-token-2", 1).getOrThrow(), autoNavigate = false)
        }
        val vm = KoinJavaComponent.get<FeedBackViewModel>(FeedBackViewModel::class.java)
        vm.submitFeedback(FeedBackInfo(category = 3, contact = "13800138000", content = "Water stays cloudy"), null, false, false)
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals("Water stays cloudy", CloudServer.feedbacks().single()["content"].asString)
    }
}
