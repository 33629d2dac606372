package com.mibetro.hiigge.ui.component.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Bundle
import android.webkit.WebView
import cloud.CloudServer
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.mine.setting.AgreementActivity
import com.mibetro.hiigge.ui.component.start.splash.LocalAgreementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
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

    /** A plain-http address opens as given. */
    @Test
    fun aPlainHttpAddressLoadsAsGiven() {
        val url = CloudServer.url + "/help/care.html"
        val page = Robolectric.buildActivity(CommonWebViewActivity::class.java, Intent(app, CommonWebViewActivity::class.java).putExtra("url", url)).setup().get()
        StartApp.settle(1)
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        assertEquals(url, shadowOf(web(page.window.decorView)!!).lastLoadedUrl)
    }

    /** The page's share button offers Moments, WeChat and Weibo; with WeChat on the phone the page goes out by the share sheet. */
    @Test
    fun aPageIsSharedThroughTheShareSheet() {
        StartApp.rapidSignIn("carrier-share")
        // The first launch's agreement starts the app up in its own process, loading its plugins.
        app.applicationInfo.processName = app.packageName
        Robolectric.buildActivity(LocalAgreementActivity::class.java).setup().get().findViewById<View>(R.id.btn_single).performClick()
        StartApp.settle(2)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        RouteNavigator.openWebView(app, CloudServer.url + "/help/care.html")
        val page = openStarted(WebViewActivity::class.java)
        val js = bridge(page, "MiDriveAppJs") as WebViewActivity.AppJsInterface
        val url = CloudServer.url + "/help/care.html"
        fromPage { js.showShareButtonV2("""{"type":0,"url":"$url","title":"Care tips","descruption":"Fresh water daily"}""") }
        StartApp.settle(1)
        page.findViewById<View>(R.id.title_bar_more).performClick()
        StartApp.settle(1)
        StartApp.tapText(page, app.getString(R.string.share_type_wechat))
        StartApp.settle(2)
        val sheet = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        val send = sheet.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Care tips", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Fresh water daily\n$url", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The page's picture chooser: "Take a photo" hands the camera a file of the app's, and the photo reaches the page. */
    @Test
    fun aPhotoTakenForAPageReachesIt() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // As on a device, the public Pictures folder lies in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        val page = takePhotoFromCarePage()
        val camera = shadowOf(page).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera writes its picture where it was told.
        val output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        app.contentResolver.openOutputStream(output)!!.use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        StartApp.settle(2)
        val web = WebViewActivity.getWebView(page as WebViewActivity)!!
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("javascript:window.BridgeApi.setAuditImgBase64Val('avatar','data:image/jpeg;base64,"))
    }

    /** "Take a photo" asked for the first time asks the system for the camera, not the way to the settings. */
    @Test
    fun aPhotoAskedForTheFirstTimeAsksTheSystem() {
        val page = takePhotoFromCarePage()
        assertTrue(Manifest.permission.CAMERA in shadowOf(page).lastRequestedPermission!!.requestedPermissions)
    }

    /** A gallery request that the system breaks off, answering with empty lists, opens no gallery. */
    @Test
    fun anInterruptedGalleryRequestOpensNoGallery() {
        val page = takePhotoFromCarePage(R.string.fetch_from_gallery)
        val prompt = shadowOf(page).nextStartedActivityForResult
        page.onRequestPermissionsResult(prompt.requestCode, arrayOf(), IntArray(0))
        StartApp.settle(1)
        assertTrue(generateSequence { shadowOf(page).nextStartedActivityForResult }.none { it.intent.action == Intent.ACTION_PICK })
    }

    /** A quick double tap on "Choose from album" opens the gallery once. */
    @Test
    fun twoQuickTapsOnChooseFromAlbumOpenOneGallery() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = takePhotoFromCarePage(R.string.fetch_from_gallery, taps = 2)
        assertEquals(1, generateSequence { shadowOf(page).nextStartedActivityForResult }.count { it.intent.action == Intent.ACTION_PICK })
    }

    /** Opens a page, asks it for a picture and taps "Take a photo" (or [source]) [taps] times in its chooser; hands back the page. */
    private fun takePhotoFromCarePage(source: Int = R.string.take_photo, taps: Int = 1): Activity {
        RouteNavigator.openWebView(app, CloudServer.url + "/help/care.html")
        val page = openStarted(WebViewActivity::class.java)
        val js = bridge(page, "MiDriveAppJs") as WebViewActivity.AppJsInterface
        fromPage { js.selectImageFile("avatar") }
        StartApp.settle(1)
        // The chooser's rows are clickable, not their texts.
        fun row(v: View): View? = if (v is TextView && v.text == app.getString(source)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
        generateSequence(StartApp.windows(page).firstNotNullOf { row(it) }) { it.parent as? View }.first { it.isClickable }.let { r -> repeat(taps) { r.performClick() } }
        StartApp.settle(1)
        return page
    }
}
