package com.mibetro.hiigge.ui.component.device

import android.Manifest
import android.app.Activity
import android.hardware.Camera
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.config.AppConfigManager
import cloud.CloudServer
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.databinding.FragmentZxingScanBinding
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.base.R as BaseR
import com.mibetro.hiigge.ui.component.common.ScanDeviceActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.AppTestRunner

/** Adding a device: the QR scan, the type list from the app config and the scan for more. */
@RunWith(AppTestRunner::class)
class AddDeviceTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        CloudServer.start()
        val config = CoroutineScope(Dispatchers.IO).async { GlobalContext.get().get<AppConfigManager>().refreshAppConfig() }
        until { config.isCompleted }
    }

    @After
    fun stop() = CloudServer.stop()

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

    @Test
    fun aCodeThatIsNoDeviceOffersTheManualAdd() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scan = Robolectric.buildActivity(ScanDeviceActivity::class.java).setup().get()
        val scanView = scan.findViewById<ZXingView>(R.id.scanView)
        val flash = DataBindingUtil.getBinding<FragmentZxingScanBinding>(scanView.parent as View)!!.bottomImage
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
}
