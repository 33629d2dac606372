package com.mibetro.hiigge.ui.component.mine.setting.feedback

import android.os.Looper
import cloud.CloudServer
import com.mibetro.hiigge.data.model.FeedBackInfo
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartApp

/** A signed-in user's feedback (text, no logs or attachments) reaches the server stand-in. */
@RunWith(AppTestRunner::class)
class FeedbackSendTest {

    @Before
    fun start() { CloudServer.start() }

    @After
    fun stop() = CloudServer.stop()

    @Test
    fun feedbackReachesTheServer() {
        StartApp.rapidSignIn("carrier-token-2")
        val vm = KoinJavaComponent.get<FeedBackViewModel>(FeedBackViewModel::class.java)
        vm.submitFeedback(FeedBackInfo(category = 3, contact = "13800138000", content = "Water stays cloudy"), null, false, false)
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals("Water stays cloudy", CloudServer.feedbacks().single()["content"].asString)
    }
}
