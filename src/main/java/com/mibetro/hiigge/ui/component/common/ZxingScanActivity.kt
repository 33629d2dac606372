/*
 * Runs a camera QR scan screen with a flashlight toggle and gallery-image decoding, and passes
 * each decoded text to onScanResult for subclasses. onCreate inflates the binding and observes the
 * view model. cameraEvent turns the flashlight on or off, and a non-null scanResult stops
 * spotting, disables scanning and calls onScanResult. onResume checks camera permission, asking at
 * most once per visible period, and starts spotting once it is granted. onStop stops spotting and
 * the camera and clears the request flag. Picked images are downsampled on the IO dispatcher
 * before the scan view decodes them.
 */
package com.mibetro.hiigge.ui.component.common

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.databinding.FragmentZxingScanBinding
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.PermissionUtils
import com.gyf.immersionbar.ImmersionBar
import app.ext.resString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 扫一扫
 */
open class ZxingScanActivity : BaseProjectActivity() {
    /**
     * Set in onCreate; every use goes through a safe call, so those calls do nothing before then.
     */
    private var binding: FragmentZxingScanBinding? = null
    private val viewModel: ZxingScanVm by viewModel()

    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires. A cancelled pick returns null and does nothing.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        ActivityResultCallback { result ->
            result?.let { uri ->
                lifecycleScope.launch(Dispatchers.Main) {
                    decodeSampledBitmap(uri)?.let {
                        binding?.scanView?.decodeQRCode(it)
                    }
                }
            }
        },
    )

    /**
     * Public so subclasses can resume scanning after a result has stopped it.
     */
    val cameraStartAction: () -> Unit = {
        binding?.scanView?.startSpotAndShowRect()
        viewModel.scanEnabled.set(true)
    }

    private val resultCallback: (Int?, String) -> Unit = { _, content -> }

    /**
     * Keeps onResume from sending a second request once one was made in this visible period;
     * onStop resets it.
     */
    private var cameraPermissionRequested = false

    /**
     * Hook called with each non-null scan result, after spotting has stopped and scanning is
     * disabled. It does nothing here.
     */
    open fun onScanResult(data: String) {

    }

    fun checkCameraPermission() {
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            cameraStartAction()
        } else if (!cameraPermissionRequested) {
            cameraPermissionRequested = true
            PermissionUtils.permission(Manifest.permission.CAMERA)
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: List<String?>) {
                        cameraStartAction()
                    }

                    // Plain and permanent denials show the same dialog, and its positive button
                    // opens the app's system settings page.
                    override fun onDenied(
                        deniedForever: List<String?>,
                        denied: List<String?>
                    ) {
                        MessageDialog(this@ZxingScanActivity).apply {
                            setMessage(resString(R.string.comm_grant_permission_camera))
                            setNegativeButton(
                                resString(R.string.common_cancel),
                                null as View.OnClickListener?
                            )
                            setPositiveButton(
                                resString(R.string.comm_go_authorization),
                                View.OnClickListener {
                                    PermissionUtils.launchAppDetailsSettings()
                                }
                            )
                        }.show()
                    }
                }).request()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(false)
            statusBarColorInt(resources.getColor(R.color.black, null))
            navigationBarColorInt(resources.getColor(android.R.color.black, null))
            navigationBarDarkIcon(false)
            fitsSystemWindows(true)
            init()
        }
        hideTitle()
        // Inflated straight into baseContent, with the view model and an ActionHandler handed to
        // the layout's bindings.
        binding = FragmentZxingScanBinding.inflate(
            layoutInflater,
            baseContent,
            true
        ).apply {
            viewModel = this@ZxingScanActivity.viewModel
            listener = ActionHandler()
        }

        viewModel.cameraEvent.observe(this) {
            if (it) {
                binding?.scanView?.openFlashlight()
            } else {
                binding?.scanView?.closeFlashlight()
            }
        }

        // Scanning is stopped and disabled before the hook runs, so the subclass decides when to
        // resume by calling cameraStartAction.
        viewModel.scanResult.observe(this) {
            it?.let {
                binding?.scanView?.stopSpot()
                viewModel.scanEnabled.set(false)
                onScanResult(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.scanView?.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        checkCameraPermission()
    }

    override fun onStop() {
        super.onStop()
        // A return to the screen may ask for the camera once more.
        cameraPermissionRequested = false
        binding?.scanView?.let { scanView ->
            scanView.stopSpot()
            scanView.stopCamera()
        }
    }

    /**
     * Reads the image twice: a bounds-only pass learns its size, then a full decode uses the
     * chosen sample size and RGB_565, which takes two bytes per pixel. Returns null when
     * BitmapFactory cannot decode it.
     */
    private suspend fun decodeSampledBitmap(uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
        val inputStream = baseContext.contentResolver.openInputStream(uri)

        fun getOptions(): BitmapFactory.Options {
            val options = BitmapFactory.Options().apply {
                // 设置 inJustDecodeBounds = true，这样就不会真正加载整个位图到内存，而仅仅获取图像尺寸
                inJustDecodeBounds = true
            }

            BitmapFactory.decodeStream(inputStream, null, options)
            inputStream?.close()

            // Takes the larger ratio against a 480x800 box, truncated. A 2000x3000 image gives
            // max(4.17, 3.75) = 4, and a 400x600 image gives 0, which is clamped to 1.
            var scale =
                maxOf(
                    options.outWidth / 480.0f, options.outHeight / 800.0f
                ).toInt()
            scale = if (scale <= 0) 1 else scale
            AppLog.logInfo("===> scale = $scale")

            options.apply {
                // 你可以根据实际需求设置需要的高度和宽度
                inSampleSize = scale

                // 设为 false，表示要真正加载整个位图到内存
                inJustDecodeBounds = false

                // 降低像素位深
                inPreferredConfig = Bitmap.Config.RGB_565
            }
            return options
        }

        // getOptions has already closed the first stream, so the full decode opens a new one from
        // the same URI.
        val options = getOptions()
        // 重新创建InputStream，因为前面已经关闭了
        val inputStream2 = baseContext.contentResolver.openInputStream(uri)
        // 解码位图
        val bitmap = BitmapFactory.decodeStream(inputStream2, null, options)
        inputStream2?.close()

        bitmap
    }

    inner class ActionHandler {
        private val storageDeniedAction: () -> Unit = {
            MessageDialog(this@ZxingScanActivity).apply {
                setMessage(resString(R.string.comm_grant_permission_storage))
                setNegativeButton(
                    resString(R.string.common_cancel),
                    null as View.OnClickListener?
                )
                setPositiveButton(
                    resString(R.string.comm_go_authorization),
                    View.OnClickListener {
                        PermissionUtils.launchAppDetailsSettings()
                    }
                )
            }.show()
        }

        fun onBackClicked() {
            onBackPressed()
            PermissionUtils.getPermissions()
        }

        /**
         * Both read and write external storage must be granted before the gallery opens; a denial
         * shows the settings dialog instead.
         */
        fun onPickImageClicked() {
            if (PermissionUtils.isGranted(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                galleryLauncher.launch("image/*")
            } else {
                PermissionUtils.permission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: List<String?>) {
                        galleryLauncher.launch("image/*")
                    }

                    override fun onDenied(
                        deniedForever: List<String?>,
                        denied: List<String?>
                    ) {
                        storageDeniedAction()
                    }
                }).request()
            }
        }
    }
}
