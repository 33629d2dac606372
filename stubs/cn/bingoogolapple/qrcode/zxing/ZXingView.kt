/*
 * Stands in for BGA-QRCode's ZXingView (cn.bingoogolapple:bga-qrcode-zxing, not served): the view that
 * runs the camera and reads QR codes from its preview frames, or from a picked picture, with the served
 * ZXing core. Only the members the app calls; the scan box is not drawn.
 */
package cn.bingoogolapple.qrcode.zxing

import android.content.Context
import android.graphics.Bitmap
import android.hardware.Camera
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

@Suppress("DEPRECATION")
class ZXingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), Camera.PreviewCallback {

    interface Delegate {
        /** The text read, or null when a picture held no readable code. */
        fun onScanQRCodeSuccess(result: String?)

        fun onScanQRCodeOpenCameraError()
    }

    private var delegate: Delegate? = null
    private var camera: Camera? = null
    private var spotting = false

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    fun startCamera() {
        if (camera != null) return
        camera = try {
            Camera.open()?.apply { startPreview() }
        } catch (e: RuntimeException) {
            null
        }
        if (camera == null) delegate?.onScanQRCodeOpenCameraError()
    }

    fun stopCamera() {
        stopSpot()
        camera?.run {
            stopPreview()
            release()
        }
        camera = null
    }

    /** Reads the next preview frames until one holds a code. */
    fun startSpot() {
        spotting = true
        startCamera()
        camera?.setOneShotPreviewCallback(this)
    }

    fun stopSpot() {
        spotting = false
        camera?.setOneShotPreviewCallback(null)
    }

    fun startSpotAndShowRect() = startSpot()

    fun openFlashlight() = setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)

    fun closeFlashlight() = setFlashMode(Camera.Parameters.FLASH_MODE_OFF)

    private fun setFlashMode(mode: String) {
        camera?.run { parameters = parameters.apply { flashMode = mode } }
    }

    fun onDestroy() {
        stopCamera()
        delegate = null
    }

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        if (!spotting) return
        val size = camera.parameters.previewSize
        val result = decode(PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))
        if (result != null) delegate?.onScanQRCodeSuccess(result) else camera.setOneShotPreviewCallback(this)
    }

    fun decodeQRCode(bitmap: Bitmap) {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        delegate?.onScanQRCodeSuccess(decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
    }

    private fun decode(source: LuminanceSource): String? = try {
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true)).text
    } catch (e: ReaderException) {
        null
    }
}
