package com.mibetro.hiigge.ui.component.common

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import cloud.CloudServer
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.mine.setting.AgreementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartApp

/** In-app web pages: the app's answers to the page's calls through the JS bridge each page registers. */
@RunWith(AppTestRunner::class)
class WebPagesTest {
    private val app get() = App.getInstance()
    private val started get() = shadowOf(app)

    @Before
    fun start() { CloudServer.start() }

    @After
    fun stop() = CloudServer.stop()

    /** Opens the page that was last started. */
    private fun <T : Activity> openStarted(type: Class<T>): T {
        StartApp.settle(1)
        return Robolectric.buildActivity(type, started.nextStartedActivity).setup().get().also { StartApp.settle(1) }
    }

    /** The object the screen registered for its pages under [name]. */
    private fun bridge(activity: Activity, name: String): Any {
        fun web(v: android.view.View): WebView? = v as? WebView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        return shadowOf(web(activity.window.decorView)!!).getJavascriptInterface(name)
    }

    /** A page's call: made on another thread, as WebView makes it, while the main looper runs. */
    private fun <T> fromPage(call: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(call) }.start()
        StartApp.until { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun theAppAnswersItsOwnPagesCallsAndNoOtherSites() {
        StartApp.rapidSignIn("carrier-web")
        RouteNavigator.openWebView(app, CloudServer.url + "/help/care.html")
        val page = openStarted(WebViewActivity::class.java)
        val js = bridge(page, "MiDriveAppJs") as WebViewActivity.AppJsInterface
        assertEquals(app.userToken!!.token, fromPage { js.getUserToken() })
        assertEquals(32, fromPage { js.requestSign("""{"petId":"P1"}""") }.length)
        fromPage { js.setTitleJS("Care tips") }
        StartApp.settle(1)
        assertTrue("Care tips" in StartApp.texts(page.window.decorView))
        // The page's jump to the profile editor opens it.
        fromPage { js.jumpPage(1) }
        StartApp.settle(1)
        assertEquals("/app_second/edit/user", started.nextStartedActivity.getStringExtra("fragment_param_path"))

        // A page of another site gets no token and no signature.
        RouteNavigator.openWebView(app, "https://elsewhere.example/page.html")
        val other = bridge(openStarted(WebViewActivity::class.java), "MiDriveAppJs") as WebViewActivity.AppJsInterface
        assertEquals("", fromPage { other.getUserToken() })
        assertEquals("", fromPage { other.requestSign("{}") })
    }

    @Test
    fun theAgreementPageSetsItsTitleAndClosesFromThePage() {
        RouteNavigator.navigate(app, "/app_third/agreement", Bundle().apply { putString("url", CloudServer.url + "/agreement.html") })
        val page = openStarted(AgreementActivity::class.java)
        val js = bridge(page, "MiDriveAppJs") as AgreementActivity.JsBridge
        fromPage { js.setTitleJS("Privacy policy") }
        StartApp.settle(1)
        assertTrue("Privacy policy" in StartApp.texts(page.window.decorView))
        fromPage { js.goBack() }
        StartApp.settle(1)
        assertTrue(page.isFinishing)
    }
}
