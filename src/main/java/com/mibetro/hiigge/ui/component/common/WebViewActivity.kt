/*
 * Hosts a WebView page and connects it to the app through two JavaScript interface objects,
 * registered under MiDriveAppJs and android_callback. Their methods run on the WebView bridge
 * thread and mostly just post a message code to handler, and onHandleMessage turns each code into
 * the real work: titles, status bar color, share buttons, navigation or proxied HTTP requests.
 * Results go back to the page through callJavaScript, which loads a javascript: URL. Picking an
 * image runs the camera or the gallery, copies the file into tmpFile in onActivityResult, and
 * ImageCompressTask returns it as a data URI. Sharing runs showShareDialog, then performShare,
 * then thumbnail building, then shareWeb or shareImage on shareManager.
 */
package com.mibetro.hiigge.ui.component.common

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.util.AppUtils
import com.mibetro.hiigge.base.data.model.ErrorCode
import com.mibetro.hiigge.base.utils.BitmapUtils
import app.util.DataUriUtils
import app.util.FileUtil
import app.util.UriUtils

import base.app.BaseApplication

import listener.ImageLoadListener
import share.ShareCallback

import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.LogoutEvent
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.network.PaymentToHiigge
import com.mibetro.hiigge.data.network.WebViewShareData
import com.mibetro.hiigge.intl.R
import com.mibetro.midrive.base.bus.LiveDataBus
import com.mibetro.midrive.base.model.ProxyRequest
import com.mibetro.midrive.base.model.ProxyResponse
import com.mibetro.midrive.base.service.IPlatformPlugin
import com.mibetro.midrive.base.service.ISnsManager
import com.mibetro.midrive.base.service.ImageLoader
import com.mibetro.midrive.base.service.PlatformDevice
import com.mibetro.midrive.base.service.ServiceLocator
import com.mibetro.midrive.base.ui.ClickThrottle
import com.mibetro.midrive.base.ui.view.FieldSelectDialog
import com.blankj.utilcode.util.GsonUtils

import maintab.HomeTab
import home.ShareTypeDialog

import proxy.ProxyClient

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import kotlin.math.roundToInt

import org.json.JSONException
import org.json.JSONObject

/**
 * Reads url, page_initial_title, traffic_query_sim_deviceid, traffic_query_imsi and a device
 * parcelable from the launch intent, or from saved state after recreation; getBaseUrl requires url
 * to be present.
 */
@Route(path = "/app/webview")
class WebViewActivity : BaseWebViewActivity() {
    /**
     * Created in onCreate; message 6 runs the page's proxied requests through it.
     */
    private var proxyClient: ProxyClient? = null

    /**
     * Assigned only in showShareDialog, which every share path in this class passes through before
     * performShare, shareImage or shareWeb dereference it with !!.
     */
    private var shareManager: ISnsManager? = null

    /**
     * Assigned together with shareManager in showShareDialog; performShare uses it to load the
     * page-supplied thumbnail.
     */
    private var imageLoader: ImageLoader? = null

    /**
     * File the camera writes into; its path is saved in onSaveInstanceState and restored in
     * onCreate, so onActivityResult can still find it if the activity is recreated while the
     * camera is open.
     */
    private var captureFile: File? = null

    /**
     * Cache copy of the picked image; ImageCompressTask reads it and onPostExecute deletes it
     * whatever the outcome.
     */
    private var tmpFile: File? = null

    /**
     * Separate from shareManager: set in onCreate and used only by message 15.
     */
    private var snsManager: ISnsManager? = null

    /**
     * Restored from intent or saved state; message 16 matches it against the installed platform
     * plugins.
     */
    private var device: PlatformDevice? = null

    private var trafficSimDeviceId: String? = null

    /**
     * Returned by getImsi and carried through saved state under traffic_query_imsi.
     */
    private var trafficImsi: String? = null

    private var backBlocked: Boolean = false
    /**
     * After message 3 or 5 exactly one of these two is non-null, which tells ImageCompressTask
     * which JavaScript function and argument order to use.
     */
    private var imageSelectTarget: String? = null
    private var imageRequestCode: String? = null
    private var pageTitle: String? = null
    private var pageUrl: String? = null
    /**
     * Set in configureWebView; getWebView returns it, so every getWebView(this)!! needs
     * configureWebView to have run first.
     */
    private var webView2: WebView? = null
    /**
     * Last light-mode flag from message 7, true until the page sets it; message 8 reads it to
     * choose the matching share icon.
     */
    private var titleBarLightMode: Boolean = true

    /**
     * On API 24 and above the camera gets a content URI, so write and read access is granted to
     * every package that can handle the intent before launch. Below 24 a file URI is used and
     * nothing is granted.
     */
    private fun grantIntentUriPermissions(targetUri: Uri, shareIntent: Intent) {
        if (Build.VERSION.SDK_INT >= 24) {
            for (packageName in queryShareTargetPackages(this, shareIntent)) {
                grantUriPermission(
                    packageName,
                    targetUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
            // Also puts the read grant on the intent itself, covering whichever handler actually
            // receives it.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    /**
     * Uses the same API 24 cutoff as grantIntentUriPermissions, so a content URI is only produced
     * when grants will follow.
     */
    private fun toContentUri(file: File): Uri {
        return if (Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(this, "com.mibetro.hiigge.intl.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    private fun registerJsInterfaces() {
        // The !! holds because this is only called from configureWebView after webView2 is
        // assigned; calling it earlier would throw.
        val webView = getWebView(this)!!
        // Page scripts reach AppJsInterface as MiDriveAppJs and JsCallbackBridge as
        // android_callback.
        webView.addJavascriptInterface(AppJsInterface(), "MiDriveAppJs")
        webView.addJavascriptInterface(JsCallbackBridge(), "android_callback")
    }

    private fun onLoadUrl(url: String?) {
        // Intentionally empty.
    }

    /**
     * Collects the package of every activity that resolves the intent; a package with several
     * matching activities appears more than once, which only repeats its grant.
     */
    private fun queryShareTargetPackages(context: Context, shareIntent: Intent): List<String> {
        val resolved = context.packageManager.queryIntentActivities(
            shareIntent,
            PackageManager.MATCH_ALL
        )
        val packages = ArrayList<String>()
        for (info in resolved) {
            packages.add(info.activityInfo.packageName)
        }
        return packages
    }

    private fun shareImage(
        shareType: Int,
        title: String,
        descruption: String,
        defaultBitmap: Bitmap?,
        thumb: ByteArray?
    ) {
        // Anonymous callback with no overrides, so the share outcome is not acted on here.
        val callback = object : ShareCallback {}
        // Types 0 and 1 both go to WeiXin with the second argument swapped (0 passes 1, 1 passes
        // 0), 2 goes to WB, and any other value shares nothing.
        when (shareType) {
            0 -> shareManager!!.shareImgByWeiXin(this, 1, defaultBitmap, title, descruption, thumb, callback)
            1 -> shareManager!!.shareImgByWeiXin(this, 0, defaultBitmap, title, descruption, thumb, callback)
            2 -> shareManager!!.shareImgByWB(this, defaultBitmap, title, descruption, thumb, callback)
        }
    }

    private fun shareWeb(
        shareType: Int,
        url: String,
        title: String,
        descruption: String,
        thumb: ByteArray?
    ) {
        val callback = object : ShareCallback {}
        when (shareType) {
            // Same type mapping as shareImage, but shares a link with the thumbnail bytes instead
            // of a bitmap.
            0 -> shareManager!!.shareWebByWeiXin(this, 1, url, title, descruption, thumb, callback)
            1 -> shareManager!!.shareWebByWeiXin(this, 0, url, title, descruption, thumb, callback)
            2 -> shareManager!!.shareWebByWB(this, url, title, descruption, thumb, callback)
        }
    }

    /**
     * Fallback when the page gave no thumbnail or it failed to load: decodes the launcher icon off
     * the main thread, compresses it, then shares the link on the main thread.
     */
    private fun shareWebWithAppIcon(
        shareType: Int,
        url: String,
        title: String,
        descruption: String
    ) {
        object : AsyncTask<Void, Void, ByteArray?>() {
            override fun doInBackground(vararg params: Void): ByteArray? {
                // If decoding the icon returns null, the share still goes ahead with a null
                // thumbnail.
                return BitmapFactory.decodeResource(
                    resources,
                    applicationInfo.icon
                )?.let { compressBitmapToBytes(it) }
            }

            override fun onPostExecute(result: ByteArray?) {
                // Dismisses the loading indicator shown by onShareTypeSelected before the share UI
                // appears.
                dismissLoading()
                shareWebCallback(
                    this@WebViewActivity,
                    shareType,
                    url,
                    title,
                    descruption,
                    result
                )
            }
        }.execute()
    }

    /**
     * Image-share counterpart of shareWebWithAppIcon, reached when the screenshot thumbnail came
     * back null or empty; the full screenshot is still sent as content.
     */
    fun shareImageWithIcon(
        shareType: Int,
        title: String,
        descruption: String,
        content: Bitmap
    ) {
        object : AsyncTask<Void, Void, ByteArray?>() {
            override fun doInBackground(vararg params: Void): ByteArray? {
                return BitmapFactory.decodeResource(
                    resources,
                    applicationInfo.icon
                )?.let { compressBitmapToBytes(it) }
            }

            override fun onPostExecute(result: ByteArray?) {
                dismissLoading()
                shareImageCallback(
                    this@WebViewActivity,
                    shareType,
                    title,
                    descruption,
                    content,
                    result
                )
            }
        }.execute()
    }

    fun showImageSourceDialog() {
        val actions = ArrayList<String>().apply {
            add(getString(R.string.take_photo))
            add(getString(R.string.fetch_from_gallery))
        }
        val dialog = FieldSelectDialog(this).apply {
            setTitleText(getString(R.string.select_photo))
            setItems(actions)
            // Position 0 is the take-photo item and goes to the camera; any other position goes to
            // the gallery.
            setSelectListener { position -> onImageSourceSelected(this@WebViewActivity, position) }
        }
        dialog.show()
    }

    fun onShareStroke(_arg: String?) {
        // Intentionally empty.
    }

    fun openCamera() {
        // Prefers the public pictures directory and falls back to the app cache directory when it
        // is missing.
        var rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (rootDir == null || !rootDir.exists()) {
            rootDir = File(FileUtil.ensureCacheDir())
        }
        // The timestamp prefix gives each capture a new file name.
        captureFile = File(
            rootDir.absolutePath,
            System.currentTimeMillis().toString() + "_demoapp_web.png"
        )
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val targetUri = toContentUri(captureFile!!)
        // EXTRA_OUTPUT makes the camera write the full image into captureFile instead of returning
        // a small preview.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri)
        grantIntentUriPermissions(targetUri, intent)
        try {
            // Request code 2 marks a camera result in onActivityResult.
            startActivityForResult(intent, 2)
        } catch (e: ActivityNotFoundException) {
            showToast(getString(R.string.cant_open))
        }

    }

    /**
     * Runs the work that the JavaScript bridge methods queue on handler, keyed by msg.what. Each
     * code listed below is sent by one or more interface methods at the end of this class.
     */
    override fun onHandleMessage(msg: Message) {
        super.onHandleMessage(msg)
        when(msg.what) {
            1 -> {
                // obj can be null here, since setTitleJS forwards the page's title unchecked.
                val title = msg.obj as String?
                setTitle(title)
            }
            2 -> finish()
            4 -> {
                AppUtils.openWifiSettings(this)
                this.finish()
            }
            3 -> {
                // Code 3 comes from android_callback.selectImageFile; clearing imageRequestCode
                // makes ImageCompressTask answer through setAuditImgBase64Val(dataUri, target).
                imageSelectTarget = msg.obj as String
                imageRequestCode = null
                AppLog.logInfo("WebViewActivity.SELECT_IMAGE_FILE --- $imageSelectTarget")
                showImageSourceDialog()
            }
            5 -> {
                // Code 5 comes from MiDriveAppJs.selectImageFile; clearing imageSelectTarget makes
                // ImageCompressTask answer through
                // window.BridgeApi.setAuditImgBase64Val(requestCode, dataUri).
                imageRequestCode = msg.obj as String
                imageSelectTarget = null
                AppLog.logInfo("WebViewActivity.SELECT_IMAGE_FILE --- $imageRequestCode")
                showImageSourceDialog()
            }
            6 -> {
                AppLog.logInfo("WebviewHttpProxy")
                try {
                    val reqBodyJson = msg.obj as String
                    AppLog.logInfoTagged("WebviewHttpProxy", "request::$reqBodyJson")
                    // The JSON is parsed into a ProxyRequest. The response is returned to the page
                    // through sendHttpProxyResponse, keyed by the request's requestCode so the
                    // page can match it.
                    val proxyRequest = GsonUtils.fromJson(msg.obj as String, ProxyRequest::class.java)
                    proxyClient!!.request(proxyRequest.url, proxyRequest.requestBody, proxyRequest.headers) { response ->
                        sendHttpProxyResponse(proxyRequest, this, response!!)
                    }
                } catch (e: Exception) {
                    // A parse or cast failure is only printed, so the page gets no callback for
                    // that request.
                    e.printStackTrace()
                }

            }
            7 -> {
                // arg1 == 1 means light mode; arg2 holds the color already parsed in
                // setTitleBarLightMode.
                titleBarLightMode = msg.arg1 == 1
                applyStatusBarColor(titleBarLightMode, msg.arg2)
            }
            8 -> {
                val shareData = msg.obj as String
                val iconResId = if (titleBarLightMode) R.drawable.ic_home_share else R.drawable.ic_home_share_light
                // The click lambda keeps this share JSON, so a later click opens the dialog with
                // whatever the page last sent through showShareButton.
                setMoreButton(
                    iconResId
                ) { onShareButtonClick(this, shareData, it) }
            }
            9 -> hideMoreButton()
            10 -> {
                val shareJson = msg.obj as String
                showShareDialog(shareJson)
            }
            11 -> {
                // Code 11 comes from loginExpired and posts an INVALID_TOKEN logout event with a
                // delay of 0.
                val event = LogoutEvent(ErrorCode.INVALID_TOKEN)
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(LogoutEvent::class.java.name, event, 0L)
            }
            12 -> try {
                // Code 12 starts an implicit intent; if nothing handles it, the exception is
                // ignored.
                startActivity(Intent("android.intent.action.app.upgrade"))
            } catch (e: Exception) {
            }

            15 -> {
                // Code 15 does nothing when snsManager is null. Otherwise it shows a not-installed
                // dialog or opens the mini program named by the page's string.
                if (snsManager == null) return
                if (!snsManager!!.isWXInstalled(this)) {
                    MessageDialog(this).apply {
                        setMessage(getString(R.string.wx_not_install))
                        setSingleButton(getString(R.string.know), null)
                        show()
                    }
                } else {
                    snsManager!!.goWXMiniProgram(this, 0, msg.obj as String)
                }
            }
            16 -> {
                // Scans the app's platform plugins for one whose plugin matches the device's. The
                // loop does not break, so the last match wins; without a device, nothing matches.
                var plugin: IPlatformPlugin? = null
                if (device != null) {
                    for (platformPlugin in BaseApplication.from(this).platformPlugins.values.filterIsInstance<IPlatformPlugin>()) {
                        if (platformPlugin.plugin == device!!.plugin) {
                            plugin = platformPlugin
                        }
                    }
                }
                if (plugin != null) {
                    // plugin can only be non-null if device was non-null above, so this !! holds.
                    plugin.netDiagnosis(device!!.deviceId)
                } else {
                    AppLog.logInfoTagged(TAG, "net diagnosis not find device!")
                }
            }
            // Code 17 comes from jumpPage with an Int: 1 routes to the user edit page, 2 to
            // account management, and any other value does nothing.
            17 -> {
                //个人信息修改
                if (msg.obj as Int == 1) {
                    RouteNavigator.navigateToCommonBase(path = "/app_second/edit/user")
                } else if (msg.obj as Int == 2) {
                    RouteNavigator.navigateToCommonBase(path = "/app_second/accountManage")
                }

            }
            // Code 18 comes from jumpTab: 0 selects the Home tab and 1 the Device tab through the
            // show_current_page bus key.
            18 -> {
                if (msg.obj as Int == 0) {
                    LiveDataBus.get()
                        .with("show_current_page", HomeTab::class.java)
                        .postValue(HomeTab.Home)
                } else if (msg.obj as Int == 1) {
                    LiveDataBus.get()
                        .with("show_current_page", HomeTab::class.java)
                        .postValue(HomeTab.Device)
                }
                // Finishes for every value, including ones that post no tab.
                finish()
            }
        }
    }

    /**
     * Captures the whole page, not just the visible part: the height is contentHeight times the
     * zoom scale. For example, width 1080, contentHeight 2000 and scale 2.625 give 5250 rows, and
     * at ARGB_8888 that is 1080 × 5250 × 4 = 22,680,000 bytes.
     */
    fun captureScreenshot(): Bitmap? {
        val scale = getWebView(this)!!.scale
        val height = (getWebView(this)!!.contentHeight * scale).toInt()
        val bitmap = Bitmap.createBitmap(
            getWebView(this)!!.width,
            height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        getWebView(this)!!.draw(canvas)
        return bitmap
    }

    fun requestCameraPermission() {
        // Passes openCamera, by way of runOpenCamera, as the first callback; the camera file is
        // written under external storage, hence the storage permission.
        requestPermissions(
            { runOpenCamera(this) }, null,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    fun requestGalleryPermission() {
        requestPermissions(
            { runOpenGallery(this) }, null,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Builds a share thumbnail. A bitmap of 32 KB or more by raw byteCount is JPEG-encoded at
     * quality 32/size×100. For example, 100×100 ARGB is 40000 bytes ≈ 39.06 KB, so the ratio is
     * 0.819 and the quality 82. A 1080×720 bitmap is ≈ 3037.5 KB and gets quality 1. Smaller
     * bitmaps go through BitmapUtils.bitmap2Bytes unchanged.
     */
    fun compressBitmapToBytes(bitmap: Bitmap): ByteArray {
        val imageSize: Float = bitmap.byteCount.toFloat() / 1024
        val maxSize = 32
        return if (imageSize >= maxSize) {
            val bos = ByteArrayOutputStream()
            val ratio = maxSize / imageSize
            bitmap.compress(Bitmap.CompressFormat.JPEG, (ratio * 100).roundToInt(), bos)
            val thumb = bos.toByteArray()
            thumb
        } else {
            BitmapUtils.bitmap2Bytes(bitmap)
        }

    }

    /**
     * Re-encodes as JPEG, starting at quality 100 and dropping by 5 until the output is 500 KB or
     * less, or the quality reaches 0. It recycles bm in every case, so callers must not use that
     * bitmap afterwards.
     */
    fun compressBitmapToStream(bm: Bitmap): ByteArrayOutputStream? {
        BitmapFactory.Options()
        var baos: ByteArrayOutputStream? = null
        try {
            baos = ByteArrayOutputStream()
            var options = 100
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            // Integer division means a 500.9 KB result counts as 500 and stops the loop.
            while (baos.toByteArray().size / 1024 > 500 && options > 0) {
                baos.reset()
                options -= 5
                bm.compress(Bitmap.CompressFormat.JPEG, options, baos)
                AppLog.logInfo(" options = $options")
                AppLog.logInfo(" fileSize = ${baos.toByteArray().size / 1024}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                baos?.flush()
                // Closing a ByteArrayOutputStream has no effect on its contents, so the returned
                // stream can still be read.
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                bm.recycle()
            } catch (e: Exception) {
            }
        }
        return baos
    }

    /**
     * Each argument is escaped and wrapped in single quotes, so the page always gets strings. For
     * example, ("f", "it's", "x") loads javascript:f('it\'s','x').
     */
    fun callJavaScript(methodName: String?, vararg params: String) {
        val sb = StringBuilder()
        sb.append("javascript:").append(methodName).append("(")
        if (params.isNotEmpty()) {
            for (i in params.indices) {
                if (i > 0) {
                    sb.append(",")
                }
                sb.append("'").append(escapeJsString(params[i])).append("'")
            }
        }
        sb.append(")")
        val url = sb.toString()
        getWebView(this)!!.loadUrl(url)
    }

    // Keeps a value inside a single-quoted JavaScript string literal.
    private fun escapeJsString(value: String?): String? {
        if (value == null) {
            return null
        }
        return value.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
    }

    fun openGallery() {
        // Request code 1 marks a gallery result in onActivityResult.
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        try {
            startActivityForResult(intent, 1)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            showToast(getString(R.string.cant_open))
        }
    }

    /**
     * Returns a space, the package name, a slash, the version name and then " ()". If the package
     * lookup fails it logs and returns an empty suffix.
     */
    override fun getUserAgentSuffix(): String {
        try {
            val result = StringBuilder()
            val info = packageManager.getPackageInfo(packageName, 0)
            result.append(" ")
            result.append(info.packageName)
            result.append("/")
            result.append(info.versionName)
            result.append(" (")
            result.append(")")
            return result.toString()
        } catch (e: Exception) {
            AppLog.logInfoTagged(TAG, "UA --Exception")
        }
        return ""
    }

    /**
     * First checks that the chosen app can share, showing a dialog or dismissing loading and
     * returning if not. Then type 0 data shares a link with a thumbnail, and every other type
     * shares a screenshot of the page.
     */
    fun performShare(shareType: Int, shareData: WebViewShareData) {
        if (shareType == 0 || shareType == 1) {
            if (!shareManager!!.supportShareWebByWeiXin(this)) {
                dismissLoading()
                return
            }
            if (!shareManager!!.isWXInstalled(this)) {
                MessageDialog(this).apply {
                    setMessage(getString(R.string.wx_share_not_install))
                    setSingleButton(getString(R.string.know)) { onWxNotInstalledConfirm(this@WebViewActivity, it) }
                    show()
                }
                return
            }
        } else if (shareType == 2) {
            // For WB it returns silently only when the app is neither installed nor reports share
            // support; installed with no support still continues.
            if (!shareManager!!.isWBInstalled(this) && !shareManager!!.supportShareWebByWB(this)) {
                dismissLoading()
                return
            }
            if (!shareManager!!.isWBInstalled(this)) {
                MessageDialog(this).apply {
                    setMessage(getString(R.string.wb_share_not_install))
                    setSingleButton(getString(R.string.know)) { onWbNotInstalledConfirm(this@WebViewActivity, it) }
                    show()
                }
                return
            }
        }
        val shareUrlType = shareData.type
        val url = shareData.url
        val thumbUrl = shareData.thumbUrl
        val title = shareData.title
        val descruption = shareData.descruption
        // A null type counts as non-zero, so it takes the screenshot path.
        val useWebThumbnail = shareUrlType != null && shareUrlType == 0
        if (useWebThumbnail) {
            if (TextUtils.isEmpty(thumbUrl)) {
                shareWebWithAppIcon(shareType, url!!, title!!, descruption!!)
            } else {
                // The loaded thumbnail is compressed by ShareBitmapTask; a failed or cancelled
                // load falls back to the app icon, so each outcome still shares.
                imageLoader!!.displayImage(thumbUrl!!, object : ImageLoadListener {
                    override fun onLoadingComplete(uri: String, view: View, bitmap: Bitmap) {
                        ShareBitmapTask(
                            this@WebViewActivity,
                            shareType,
                            url!!,
                            title!!,
                            descruption!!
                        )
                            .execute(bitmap)
                    }

                    override fun onLoadingStarted(uri: String, view: View) {}
                    override fun onLoadingFailed(uri: String, view: View, failReason: Int) {
                        showShareWebWithDefaultIcon()
                    }

                    override fun onLoadingCancelled(uri: String, view: View) {
                        showShareWebWithDefaultIcon()
                    }

                    private fun showShareWebWithDefaultIcon() {
                        shareWebWithDefaultIcon(
                            this@WebViewActivity,
                            shareType,
                            url!!,
                            title!!,
                            descruption!!
                        )
                    }
                })
            }
        } else {
            val shareBitmap = captureScreenshot()
            if (shareBitmap != null) {
                // The thumbnail result goes to handleImageShareResult, which uses the app icon
                // instead when it is null or empty.
                BitmapUtils.createThumbnailAsync(shareBitmap, 360f, 360f, 30f) {
                    handleImageShareResult(this, shareType, title!!, descruption!!, shareBitmap, it)
                }
            }
        }
    }

    override fun getBaseUrl(): String {
        // Throws if neither the launch intent nor saved state supplied url.
        return pageUrl!!
    }

    override fun getDefaultTitle(): String {
        return pageTitle ?: ""
    }

    override fun loadPage() {
        if (!backBlocked) {
            super.loadPage()
        }
    }

    override fun configureWebView(webView: WebView) {
        // The field must be assigned before registerJsInterfaces, which reads it through
        // getWebView.
        webView2 = webView
        registerJsInterfaces()
    }

    /**
     * Reads the image at imagePath, downsampling large pictures, recompresses it under about 500
     * KB and hands it back to the page as a data URI.
     */
    private inner class ImageCompressTask(private val imagePath: String) : AsyncTask<String, Void, ByteArrayOutputStream?>() {
        /**
         * Default type when the path is empty; the init block below runs after this initializer
         * and may replace it, so it must stay after this declaration.
         */
        private var mimeType: String = "image/*"

        /**
         * First decodes bounds only to pick a sample size. Landscape wider than 1080 uses
         * width/1080, portrait taller than 720 uses height/720, and square or small images use 1.
         * For example, 4000×3000 gives 3 and 3000×4000 gives 5.
         */
        private fun compressImage(vararg path: String): ByteArrayOutputStream? {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, options)
            val w = options.outWidth
            val h = options.outHeight
            AppLog.logInfo("getImage w= $w   h= $h")
            val ws = 1080f
            val hs = 720f
            val be: Int
            if (w > h && w > ws) {
                be = (options.outWidth / ws).toInt()
            } else if (w < h && h > hs) {
                be = (options.outHeight / hs).toInt()
            } else {
                be = 1
            }
            val sampleSize = if (be <= 0) 1 else be
            options.inSampleSize = sampleSize
            AppLog.logInfo(" be = $sampleSize")
            options.inJustDecodeBounds = false
            val bitmap: Bitmap? = BitmapFactory.decodeFile(imagePath, options)

            // An undecodable file yields a null bitmap and a null result, which onPostExecute
            // reports with a toast.
            return if (bitmap != null) compressBitmapToStream(bitmap) else null
        }

        override fun doInBackground(vararg voids: String): ByteArrayOutputStream? {
            // The execute arguments are forwarded, but compressImage reads imagePath from the
            // constructor.
            return compressImage(*voids)
        }

        override fun onPostExecute(result: ByteArrayOutputStream?) {
            super.onPostExecute(result)
            val activity = this@WebViewActivity
            if (result != null && result.size() > 0) {
                // The data URI is built with the type worked out in init.
                val dataUri = DataUriUtils.toDataUri(result.toByteArray(), mimeType)
                if (!TextUtils.isEmpty(getImageSelectTarget(activity))) {
                    AppLog.logInfo("onPostExecute--->" + getImageSelectTarget(activity) + "---" + dataUri.length)
                    // Target-style request from android_callback: data URI first, target second.
                    activity.callJavaScript("setAuditImgBase64Val", dataUri, getImageSelectTarget(activity)!!)
                } else if (!TextUtils.isEmpty(getImageRequestCode(activity))) {
                    AppLog.logInfo("onPostExecute--->" + getImageRequestCode(activity) + "---" + dataUri.length)
                    // Request-code style from MiDriveAppJs: request code first, data URI second.
                    activity.callJavaScript("window.BridgeApi.setAuditImgBase64Val", getImageRequestCode(activity)!!, dataUri)
                }
            } else {
                activity.showToast(activity.getString(R.string.read_photo_err))
            }
            // The temporary copy is removed on success and on failure alike.
            if (getTmpFile(activity) != null && getTmpFile(activity)!!.exists()) {
                getTmpFile(activity)!!.delete()
            }
        }

        init {
            if (!TextUtils.isEmpty(imagePath)) {
                mimeType = AppUtils.getMIMEType(File(imagePath), "image/*")
            }
        }
    }

    /**
     * Parses the page's share JSON and opens the share-type picker. It returns silently when the
     * data is missing, the title is empty, or a link share (type 0) has no url.
     */
    fun showShareDialog(shareJson: String?) {
        val shareData = GsonUtils.fromJson(
            shareJson,
            WebViewShareData::class.java
        )
        if (shareData == null || TextUtils.isEmpty(shareData.title)) {
            return
        }

        val urlType = shareData.type
        val useWebUrl = urlType != null && urlType == 0
        if (useWebUrl && TextUtils.isEmpty(shareData.url)) {
            return
        }
        // These are set here, before the dialog, because performShare and the share helpers
        // dereference them.
        shareManager = BaseApplication.from(this).snsManager
        imageLoader = ServiceLocator.getImageLoader(this)
        ShareTypeDialog(this).apply {
            setOnShareTypeSelectedListener { sharePosition -> onShareTypeSelected(this@WebViewActivity, shareData, sharePosition) }
        }.show()

    }

    override fun handleUrlOverride(view: WebView, url: String): Boolean {
        // URLs that should open externally go to an ACTION_VIEW intent and count as handled even
        // if the launch throws; all others go to the base handling.
        return if (UriUtils.shouldOpenExternally(url)) {
            try {
                val webIntent = Intent(Intent.ACTION_VIEW)
                webIntent.addCategory(Intent.CATEGORY_DEFAULT)
                val uri = Uri.parse(url)
                webIntent.data = uri
                startActivity(webIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            true
        } else {
            super.handleUrlOverride(view, url)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera result: only proceeds when captureFile has content. It is rotated by EXIF, copied
        // to a fixed cache name, then compressed.
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (captureFile!!.exists() && captureFile!!.length() > 0) {
                BitmapUtils.rotateBitmapByExif(captureFile!!.absolutePath)
                AppLog.logInfo("onActivityResult --拍照->${captureFile!!.absolutePath}")
                // Both branches reuse auth_verify_tmp.jpg, deleting any old copy so the copy
                // starts fresh.
                tmpFile = File(FileUtil.ensureCacheDir(), "auth_verify_tmp.jpg")
                if (tmpFile!!.exists()) {
                    tmpFile!!.delete()
                }
                FileUtil.copyFile(captureFile!!.absolutePath, tmpFile!!.absolutePath)
                ImageCompressTask(tmpFile!!.absolutePath).execute()
            }
        } else if (resultCode == RESULT_OK && requestCode == 1) {
            val uri = data?.data
            if (uri != null) {
                // Gallery result: the content URI is resolved to a file path and copied to the
                // same temporary file.
                val sourceFilePath = UriUtils.getPathFromUri(this, uri)
                AppLog.logInfo("onActivityResult --相册->$sourceFilePath")
                tmpFile = File(FileUtil.ensureCacheDir(), "auth_verify_tmp.jpg")
                if (tmpFile!!.exists()) {
                    tmpFile!!.delete()
                }
                FileUtil.copyFile(sourceFilePath, tmpFile!!.absolutePath)
                ImageCompressTask(tmpFile!!.absolutePath).execute()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state takes priority over the intent, so after recreation the page reloads the URL
        // saved in onSaveInstanceState rather than the launch URL.
        if (savedInstanceState != null) {
            pageTitle = savedInstanceState.getString("page_initial_title")
            pageUrl = savedInstanceState.getString("url")
            trafficSimDeviceId = savedInstanceState.getString("traffic_query_sim_deviceid")
            trafficImsi = savedInstanceState.getString("traffic_query_imsi")
            savedInstanceState.getString("capture_file")?.let { captureFile = File(it) }
            device = RouteNavigator.getParcelableCompat(
                savedInstanceState,
                "device",
                PlatformDevice::class.java
            )
        } else {
            pageTitle = getIntent().getStringExtra("page_initial_title")
            pageUrl = getIntent().getStringExtra("url")
            trafficSimDeviceId = getIntent().getStringExtra("traffic_query_sim_deviceid")
            trafficImsi = getIntent().getStringExtra("traffic_query_imsi")
            device = RouteNavigator.getParcelableCompat(
                getIntent().getExtras(),
                "device",
                PlatformDevice::class.java
            )
            AppLog.logInfo("===> url 0= $pageUrl")
            // Only called on a fresh start, not on restore.
            onLoadUrl(pageUrl)
        }

        // Fields are filled before super.onCreate, so they are already set if the base class reads
        // getBaseUrl or getDefaultTitle while creating.
        super.onCreate(savedInstanceState)
        snsManager = BaseApplication.from(this).snsManager
        proxyClient = ProxyClient(this)

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.mibetro.midrive.share.wx.pay.success")
        intentFilter.addAction("com.mibetro.midrive.share.wx.pay.fail")
        intentFilter.addAction("com.mibetro.midrive.share.wx.pay.cancel")
        // Paired with the unregister in onDestroy; wxPayReceiver is a property initialized at
        // construction, so it exists here despite being declared further down.
        LocalBroadcastManager.getInstance(this).registerReceiver(wxPayReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        (window.decorView as ViewGroup).removeAllViews()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxPayReceiver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the WebView's current URL, not the launch one, so a restore returns to the page
        // the user was on; needs the WebView to exist.
        outState.putString("url", getWebView(this)!!.url)
        outState.putString("page_initial_title", pageTitle)
        outState.putString("traffic_query_sim_deviceid", trafficSimDeviceId)
        outState.putString("traffic_query_imsi", trafficImsi)
        captureFile?.let { outState.putString("capture_file", it.absolutePath) }
        if (device != null) {
            outState.putParcelable("device", device)
        }
    }

    @JavascriptInterface
    fun getImsi(): String? {
        return trafficImsi
    }

    /**
     * Reacts to the three WeiXin payment broadcasts registered in onCreate: success calls the
     * page's window.BridgeApi.paySuccess, and cancel or fail show a toast.
     */
    private val wxPayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.equals(
                    intent.action,
                    "com.mibetro.midrive.share.wx.pay.success"
                )
            ) {
                getWebView(this@WebViewActivity)!!.loadUrl("javascript:window.BridgeApi.paySuccess()")
            } else if (TextUtils.equals(
                    intent.action,
                    "com.mibetro.midrive.share.wx.pay.cancel"
                )
            ) {
                showToast(getString(R.string.wx_pay_cancel))
            } else if (TextUtils.equals(
                    intent.action,
                    "com.mibetro.midrive.share.wx.pay.fail"
                )
            ) {
                showToast(getString(R.string.wx_pay_fail))
            }
        }
    }

    /**
     * Exposed as android_callback. Its methods run on the bridge thread, so they only queue
     * messages; the work runs in onHandleMessage.
     */
    private inner class JsCallbackBridge {
        @JavascriptInterface
        fun selectImageFile(target: String) {
            AppLog.logInfo(" selectImageFile target = $target")
            val msg = handler.obtainMessage()
            msg.what = 3
            msg.obj = target
            handler.sendMessage(msg)
        }

        @JavascriptInterface
        fun closeWindow() {
            // Code 2 finishes the activity.
            handler.sendEmptyMessage(2)
        }
    }

    /**
     * Exposed as MiDriveAppJs. Getters answer at once on the bridge thread, while actions are
     * queued on handler and run later in onHandleMessage.
     */
    inner class AppJsInterface {
        @JavascriptInterface
        fun showShareButtonV2(shareJson: String?) {
            handler.sendMessage(handler.obtainMessage(8, shareJson))
        }

        @JavascriptInterface
        fun goBack() {
            handler.sendEmptyMessage(2)
        }

        @JavascriptInterface
        fun getAppType(): String {
            // Returns JSON with type, module and channel from the application; a JSONException
            // leaves the fields put so far.
            return JSONObject().also {
                try {
                    it.put("type", BaseApplication.from(this@WebViewActivity).deviceType)
                    it.put("module", BaseApplication.from(this@WebViewActivity).deviceModule)
                    it.put("channel", BaseApplication.from(this@WebViewActivity).appChannel)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }.toString()
        }
        @JavascriptInterface
        fun requestSign(reqStr: String?): String {
            return try {
                var sign = ""
                // Signs only when the current page URL passes AppUtils.isAllowedUrl; otherwise, or
                // on any exception, the page gets an empty string.
                if (AppUtils.isAllowedUrl(currentUrl, null)) {
                    sign = AppUtils.signWebRequest(reqStr)
                }
                AppLog.logInfoTagged(getTag(), "requestSign:$sign")
                sign
            } catch (e: Exception) {
                AppLog.logInfoWithThrowable(getTag(), "requestSign", e)
                ""
            }
        }


        @JavascriptInterface
        fun isEnableChoiceSim(isCancel: Int) {
            AppLog.logInfo(" isEnableChoiceSim = $isCancel")
        }

        @JavascriptInterface
        fun selectImageFile(requestCode: String): Int {
            AppLog.logInfo(" selectImageFile requestCode = $requestCode")
            val msg = handler.obtainMessage()
            msg.what = 5
            msg.obj = requestCode
            handler.sendMessage(msg)
            return 1
        }

        @JavascriptInterface
        fun shareStroke(shareJson: String?) {
            onShareStroke(shareJson)
        }

        @JavascriptInterface
        fun setLayerType(type: Int): Int {
            // The layer change is posted to handler rather than made on the bridge thread; 1 is
            // returned before it is applied.
            handler.post {
                if (getWebView(this@WebViewActivity) != null) {
                    getWebView(this@WebViewActivity)!!.setLayerType(type, null)
                }
            }
            return 1
        }

        @JavascriptInterface
        fun getUserToken(): String {
            // Gives the login token only to pages whose current URL passes isAllowedUrl; others
            // get an empty string.
            if (!AppUtils.isAllowedUrl(currentUrl, null)) {
                return ""
            }
            return BaseApplication.from(this@WebViewActivity).userToken.getToken()
        }

        @JavascriptInterface
        fun jumpTab(tabIndex: Int) {
            val msg = handler.obtainMessage()
            msg.what = 18
            // tabIndex is boxed as an Int, and onHandleMessage case 18 casts it back.
            msg.obj = tabIndex
            handler.sendMessage(msg)
        }

        @JavascriptInterface
        fun jumpPage(tabIndex: Int) {
            handler.post {
                AppLog.logInfoTagged(getTag() + "888", "jumpPage: ")

            }
            val msg = handler.obtainMessage()
            msg.what = 17
            // Code 17 reads this Int as 1 for user edit or 2 for account management.
            msg.obj = tabIndex
            handler.sendMessage(msg)
        }

        @JavascriptInterface
        fun PaymentToHiigge(
            orderInfo: String
        ){
            AppLog.logInfo(" PaymentToHiigge = $orderInfo")
            val paymentbean = GsonUtils.fromJson(
                orderInfo,
                PaymentToHiigge::class.java
            )
            val msg = handler.obtainMessage()
            msg.what = 13
            msg.obj = paymentbean
            handler.sendMessage(msg)
        }

        @JavascriptInterface
        fun performHttpRequest(json: String?): Int {
            if (!AppUtils.isAllowedUrl(currentUrl, null)) {
                return 0
            }
            val msg = handler.obtainMessage()
            msg.what = 6
            msg.obj = json
            handler.sendMessage(msg)
            return 1
        }

        @JavascriptInterface
        fun setTitleBarLightMode(isLight: Int, color: String?): Int {
            if (!TextUtils.isEmpty(color)) {
                try {
                    val statusBarColor = Color.parseColor(color)
                    val msg = handler.obtainMessage()
                    msg.what = 7
                    msg.arg1 = isLight
                    msg.arg2 = statusBarColor
                    handler.sendMessage(msg)
                    return 1
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return 0
        }

        @JavascriptInterface
        fun setTitleJS(title: String?) {
            // Code 1 sets the activity title; both int args are 0 and unused.
            handler.sendMessage(handler.obtainMessage(1, 0, 0, title))
        }

        @JavascriptInterface
        fun hideShareButton() {
            handler.sendEmptyMessage(9)
        }

        @JavascriptInterface
        fun loginExpired() {
            handler.sendEmptyMessage(11)
        }

        @JavascriptInterface
        fun jumpAppVersion() {
            handler.sendEmptyMessage(12)
        }

        @JavascriptInterface
        fun jumpWifiSetting() {
            handler.sendEmptyMessage(4)
        }

        @JavascriptInterface
        fun jumpYZ(info: String?) {
            val msg = handler.obtainMessage()
            msg.what = 19
            msg.obj = info
            handler.sendMessage(msg)
        }

        @JavascriptInterface
        fun jumpToRealnameAuth(info: String?) {
            val msg = handler.obtainMessage()
            msg.what = 15
            msg.obj = info
            handler.sendMessage(msg)
        }

        @JavascriptInterface
        fun netDiagnosis() {
            // Code 16 runs network diagnosis for the launch device's plugin.
            handler.sendMessage(handler.obtainMessage(16))
        }

        @JavascriptInterface
        fun showShareButton(shareJson: String?) {
            // Same as showShareButtonV2: code 8 installs the share button with this JSON.
            handler.sendMessage(handler.obtainMessage(8, shareJson))
        }

        @JavascriptInterface
        fun share(shareJson: String?) {
            // Code 10 opens the share dialog at once, without the click throttle used by the share
            // button.
            handler.sendMessage(handler.obtainMessage(10, shareJson))
        }
    }

    /**
     * Static helpers that take the activity explicitly, letting lambdas, listeners and tasks reach
     * its private members and methods.
     */
    companion object {
        private val TAG = WebViewActivity::class.java.simpleName

        @JvmStatic
        fun getTag(): String {
            return TAG
        }

        fun getTmpFile(activity: WebViewActivity): File? {
            return activity.tmpFile
        }

        fun shareImageCallback(
            activity: WebViewActivity,
            shareType: Int,
            title: String,
            descruption: String,
            bitmap: Bitmap,
            thumb: ByteArray?
        ) {
            activity.shareImage(shareType, title, descruption, bitmap, thumb)
        }

        fun shareWebCallback(
            activity: WebViewActivity,
            shareType: Int,
            url: String,
            title: String,
            descruption: String,
            thumb: ByteArray?
        ) {
            activity.shareWeb(shareType, url, title, descruption, thumb)
        }

        fun shareWebWithDefaultIcon(
            activity: WebViewActivity,
            shareType: Int,
            url: String,
            title: String,
            descruption: String
        ) {
            activity.shareWebWithAppIcon(shareType, url, title, descruption)
        }

        fun getImageRequestCode(activity: WebViewActivity): String? {
            return activity.imageRequestCode
        }

        fun getImageSelectTarget(activity: WebViewActivity): String? {
            return activity.imageSelectTarget
        }

        fun getWebView(activity: WebViewActivity): WebView? {
            return activity.webView2
        }

        /**
         * Calls the page with three strings in order: the request's requestCode, the response head
         * as JSON, and the raw response body.
         */
        fun sendHttpProxyResponse(
            request: ProxyRequest,
            activity: WebViewActivity,
            response: ProxyResponse
        ) {
            AppLog.logInfoTagged("WebviewHttpProxy", "requestCode:" + request.requestCode + " response::" + GsonUtils.toJson(response))
            activity.callJavaScript(
                "window.BridgeApi.HttpProxyCallback",
                request.requestCode,
                GsonUtils.toJson(response.head),
                response.responseBody
            )
        }

        fun onShareButtonClick(activity: WebViewActivity, shareJson: String, ignoredView: android.view.View?) {
            // Repeated taps inside the ClickThrottle window are dropped, so only one share dialog
            // opens.
            if (ClickThrottle.isFastClick()) {
                return
            }
            activity.showShareDialog(shareJson)
        }

        fun runOpenCamera(activity: WebViewActivity) {
            activity.openCamera()
        }

        fun runOpenGallery(activity: WebViewActivity) {
            activity.openGallery()
        }

        fun onWxNotInstalledConfirm(activity: WebViewActivity, ignoredView: android.view.View?) {
            activity.dismissLoading()
        }

        fun onWbNotInstalledConfirm(activity: WebViewActivity, ignoredView: android.view.View?) {
            activity.dismissLoading()
        }

        /**
         * A non-empty screenshot thumbnail is shared at once after dismissing loading; a null or
         * empty one falls back to shareImageWithIcon, which dismisses loading when its icon task
         * finishes.
         */
        fun handleImageShareResult(
            activity: WebViewActivity,
            shareType: Int,
            title: String,
            descruption: String,
            bitmap: Bitmap,
            thumbBytes: ByteArray?
        ) {
            if (thumbBytes != null && thumbBytes.isNotEmpty()) {
                activity.dismissLoading()
                activity.shareImage(shareType, title, descruption, bitmap, thumbBytes)
            } else {
                activity.shareImageWithIcon(shareType, title, descruption, bitmap)
            }
        }

        fun onShareTypeSelected(
            activity: WebViewActivity,
            shareData: WebViewShareData,
            sharePosition: Int
        ) {
            // Shows loading before the share checks; each branch of performShare is expected to
            // dismiss it.
            activity.showLoading()
            activity.performShare(sharePosition, shareData)
        }

        fun onImageSourceSelected(activity: WebViewActivity, selectPos: Int) {
            // Position 0 is the take-photo item; every other position asks for gallery permission.
            if (selectPos == 0) {
                activity.requestCameraPermission()
            } else {
                activity.requestGalleryPermission()
            }
        }
    }
}
