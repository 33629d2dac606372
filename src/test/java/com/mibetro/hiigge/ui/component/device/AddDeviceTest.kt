package com.mibetro.hiigge.ui.component.device

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import start.StartApp
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.config.AppConfigManager
import cloud.CloudServer
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.mibetro.hiigge.base.utils.QrCodeGenerator
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.databinding.FragmentZxingScanBinding
import com.mibetro.hiigge.ui.component.home.MainActivity
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.base.R as BaseR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.AppTestRunner

/** Adding a device: the QR scan, the type list from the app config and the scan for more. */
@RunWith(AppTestRunner::class)
class AddDeviceTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // The scan icons turn for ever: frames come only as the test lets the clock run.
        ShadowChoreographer.setPaused(true)
        CloudServer.start()
        val config = CoroutineScope(Dispatchers.IO).async { GlobalContext.get().get<AppConfigManager>().refreshAppConfig() }
        until { config.isCompleted }
    }

    /** The main screen a test opened: closed after it, so that it hears no later test's app. */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        main?.pause()?.stop()?.destroy()
        // The next test's cloud stand-in knows no sign-in of this one's.
        App.getInstance().clearUserToken()
        CloudServer.stop()
    }

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** A camera preview frame (NV21, the camera's default 640x480) that shows [text] as a QR code. */
    private fun frameOf(text: String): ByteArray {
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        return ByteArray(640 * 480 * 3 / 2) { i ->
            val x = i % 640 - 120
            val y = i / 640 - 40
            if (i < 640 * 480 && x in 0 until 400 && y in 0 until 400 && code[x, y]) 0 else 0xff.toByte()
        }
    }

    /** The texts that [activity]'s screen shows, and a tap on the clickable node that shows [tap]. */
    private fun texts(activity: Activity, tap: String? = null): List<String> {
        val root = activity.window.decorView
        tap?.let { text ->
            fun compose(view: View): RootForTest? = view as? RootForTest
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { compose(group.getChildAt(it)) } }
            compose(root)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null &&
                    node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        return StartApp.texts(root)
    }

    private val configs get() = GlobalContext.get().get<AppConfigManager>().appConfigs

    /**
     * Follows [path] as the app routes it (a page opens in CommonBaseActivity) and starts that screen.
     * The router keeps the first test's App as its context for the JVM, so this one's is handed over.
     */
    private fun open(path: String, bundle: Bundle? = null, page: Boolean = true): Activity {
        if (page) RouteNavigator.navigateToCommonBase(app, path, bundle = bundle) else RouteNavigator.navigate(app, path)
        until { shadowOf(app).peekNextStartedActivity() != null }
        return StartApp.launch(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theTypeListComesFromTheAppConfig() {
        val list = open("/app/add/device")
        val names = listOf(78L, 84L, 88L).map { DeviceRegistry.findDeviceTypeInfo(it, configs)!!.name }
        until { texts(list).containsAll(names) }
        // Below the manual add, in the config's order.
        val manual = app.getString(R.string.title_device_add_manual_add)
        assertEquals(listOf(manual) + names, texts(list).filter { it == manual || it in names })
    }

    @Test
    fun scanMoreAddsTheDevicesWhoseHotspotIsInRange() {
        val (pi3501, pi3505) = listOf(78L, 84L).map { DeviceRegistry.findDeviceTypeInfo(it, configs)!! }
        val wifi = app.getSystemService(WifiManager::class.java)
        shadowOf(wifi).setScanResults(listOf("home", pi3505.bindConfig!!.scanPrefix + "1A2B").map { ScanResult().apply { SSID = it } })
        // The list the add page found so far comes along; the scan adds to it.
        val found = Bundle().apply { putParcelableArrayList("key_param1", arrayListOf(pi3501)) }
        val more = StartApp.launch(RouteNavigator.buildIntent(app, className = DeviceScanMoreFragment::class.java.name, bundle = found))
        until { pi3505.name in texts(more) }
        assertEquals(listOf(pi3501.name, pi3505.name), texts(more).filter { it == pi3501.name || it == pi3505.name || it == "home" })
    }

    @Test
    fun aCodeThatIsNoDeviceOffersTheManualAdd() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scan = open("/app/scan", page = false)
        val scanView = scan.findViewById<ZXingView>(R.id.scanView)
        val binding = DataBindingUtil.getBinding<FragmentZxingScanBinding>(scanView.parent as View)!!
        until { !binding.hasPendingBindings() }
        val flash = binding.bottomImage
        assertTrue(flash.isEnabled)

        scanView.onPreviewFrame(frameOf("WIFI:S:home;;"), Camera.open())
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.scan_qrcode_error_message), dialog.findViewById<TextView>(BaseR.id.message).text.toString())
        // Scanning stops with the result: the flash and the picture buttons wait.
        until { !flash.isEnabled }

        dialog.findViewById<TextView>(BaseR.id.btn_right).performClick()
        until { scan.isFinishing }
        val next = shadowOf(scan).nextStartedActivity
        assertEquals(CommonBaseActivity::class.java.name, next.component!!.className)
        assertEquals("/app/add/device", next.getStringExtra("fragment_param_path"))
    }

    /**
     * The picture button, with storage access granted, opens the gallery; the picked picture is read as a frame is:
     * one without a code changes nothing, a link's text is shown and any other code offers the manual add.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureFromTheGalleryIsReadForItsCode() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val scan = open("/app/scan", page = false)
        val binding = DataBindingUtil.getBinding<FragmentZxingScanBinding>(scan.findViewById<View>(R.id.scanView).parent as View)!!
        until { !binding.hasPendingBindings() }
        val picture = File(app.cacheDir, "picture.png")
        fun pick(code: String?) {
            val bitmap = code?.let { QrCodeGenerator.generateQrCode(it, 400, null) }
                ?: Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            binding.leftImage.performClick()
            // The gallery opens, and no "Allow storage access" message with it.
            assertEquals(null, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(BaseR.id.message)?.text?.toString())
            val gallery = shadowOf(scan).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT to "image/*", gallery.intent.action to gallery.intent.type)
            shadowOf(scan).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        }

        pick(null)
        StartApp.settle(2)
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(0, ShadowToast.shownToastCount())
        assertTrue(binding.leftImage.isEnabled)

        pick("WIFI:S:home;;")
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.scan_qrcode_error_message), dialog.findViewById<TextView>(BaseR.id.message).text.toString())
        assertEquals(app.getString(R.string.manual_add), dialog.findViewById<TextView>(BaseR.id.btn_right).text.toString())
        // Cancel goes back to scanning, and the picture button waits no more.
        dialog.findViewById<TextView>(BaseR.id.btn_left).performClick()
        until { binding.leftImage.isEnabled }

        pick("https://example.com/d/1A2B")
        until { ShadowToast.getLatestToast() != null }
        assertEquals(listOf("https://example.com/d/1A2B"), StartApp.texts(ShadowToast.getLatestToast().view!!))
    }

    /** The add-device type list as a new user opens it: signed in, the Devices tab, Add device. */
    private fun typeListFromTheDevicesTab(): Activity {
        StartApp.freshRouter()
        StartApp.signIn("13500000024")
        val tabs = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("fragment_index", 1))
            .setup().also { main = it }.get()
        val add = app.getString(R.string.add_device)
        StartApp.until { add in StartApp.composeTexts(tabs.window.decorView) }
        StartApp.tapText(tabs, add)
        return StartApp.next()
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun eachTypeShowsItsNameAndDescriptionBesideItsPicture() {
        val list = typeListFromTheDevicesTab()
        val types = listOf(78L, 84L).map { DeviceRegistry.findDeviceTypeInfo(it, configs)!! }
        val shown = types.flatMap { listOf(it.name, app.getString(it.bindConfig!!.deviceAddDescriptionId!!)) }
        StartApp.until { StartApp.composeTexts(list.window.decorView).containsAll(shown) }
        StartApp.settle(1)
        // The picture takes its width from its aspect ratio and leaves the rest of the card to the texts.
        val nodes = StartApp.composeRoots(list.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        shown.forEach { text ->
            val node = nodes.single { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            assertTrue("$text is laid out at width 0", node.size.width > 0)
        }
    }

    @Test
    fun addManuallyOpensTheTypesToAddByHand() {
        val list = typeListFromTheDevicesTab()
        val manual = app.getString(R.string.title_device_add_manual_add)
        StartApp.until { manual in StartApp.composeTexts(list.window.decorView) }
        StartApp.tapText(list, manual)
        val page = StartApp.next()
        val names = listOf(78L, 84L).map { DeviceRegistry.findDeviceTypeInfo(it, configs)!!.name }
        StartApp.until { StartApp.composeTexts(page.window.decorView).containsAll(names) }
        assertEquals("/app/add/device/manual", page.intent.getStringExtra("fragment_param_path"))
    }
}
