/*
 * Builds intents for cropping, taking photos and picking media, and exposes temporary files
 * through a FileProvider. The camera and crop Uris are kept in object-level fields and reused
 * until forceNew is passed. The take-picture result handler reads whatever takePictureUri holds
 * when the result arrives, so the caller should launch with getTakePictureUri() and not replace it
 * in the meantime. Picked content can be copied into the app cache by copyUriToCache.
 * grantUriToResolvers gives every package that resolves an outgoing intent access to its content
 * Uri.
 */
package com.mibetro.hiigge.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ui.CustomActivity
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.PathUtils
import app.ext.showToast
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

object IntentUtils {
    // 拍照的临时文件Uri
    private var takePictureUri: Uri? = null

    // 裁剪的临时文件Uri
    private var cropImageUri: Uri? = null

    /**
     * Intent中使用content://协议Uri时需要进行显式授权
     */
    fun grantUriToResolvers(uri: Uri?, intent: Intent) {
        // Grants are only issued on API 24 and above; on older versions this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each package that resolves the intent gets both read and write access to the uri.
            val packageNames = queryResolvePackages(Utils.getApp(), intent)
            packageNames.forEach {
                Utils.getApp().grantUriPermission(
                    it,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
            // The intent itself carries only the read flag; write access comes solely from the
            // per-package grants above.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    fun createCropIntent(
        uri: Uri,
        outPut: Uri,
        aspectX: Int = 1,
        aspectY: Int = 1,
        outputX: Int = 300,
        outputY: Int = 300,
    ): Intent {
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("return-data", false)
        intent.putExtra("aspectX", aspectX)
        intent.putExtra("aspectY", aspectY)
        intent.putExtra("outputX", outputX)
        intent.putExtra("outputY", outputY)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        // Because return-data is false, the cropped image is written to this output Uri instead of
        // being returned in the result.
        intent.putExtra("output", outPut)
        // Access is granted for the output Uri, not the source uri, because the crop activity has
        // to write there.
        grantUriToResolvers(outPut, intent)
        // The resolved activity is only logged. The intent is returned even when nothing resolves,
        // so the caller must handle a missing handler.
        val info = intent.resolveActivity(Utils.getApp().packageManager)
        AppLog.logInfoLazy { "find resolve package:$info" }
        return intent
    }

    /**
     * Repeated calls return the same Uri. forceNew creates a new file name such as
     * crop_image_temp_<millis>.png.
     */
    fun getCropImageUri(forceNew: Boolean = false): Uri {
        if (cropImageUri == null || forceNew) {
            cropImageUri =
                getFileProviderUri("crop_image_temp_${System.currentTimeMillis()}.png")
        }
        // Non-null here, because the branch above assigns it whenever it was null.
        return cropImageUri!!
    }

    fun getTakePictureUri(forceNew: Boolean = false): Uri {
        if (takePictureUri == null || forceNew) {
            takePictureUri =
                getFileProviderUri("take_picture_temp_${System.currentTimeMillis()}.png")
        }
        return takePictureUri!!
    }

    /**
     * A null intent throws here because of the !! operator.
     */
    fun queryResolvePackages(context: Context, intent: Intent?): List<String> {
        val list = context.packageManager.queryIntentActivities(
            intent!!,
            PackageManager.MATCH_ALL
        )
        val result = mutableListOf<String>()
        // One entry is added per matching activity, so a package that has several matching
        // activities appears several times.
        list.forEach { info ->
            val pkg = info.activityInfo.packageName
            result.add(pkg)
        }
        return result
    }

    fun registerPickMediaLauncher(
        context: CustomActivity,
        copyToCache: Boolean = true,
        maxItems: Int,
        callback: (List<Uri>) -> Unit
    ): ActivityResultLauncher<PickVisualMediaRequest> {
        // maxItems 支持1以上
        return if (!ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(Utils.getApp())) {
            context.registerForActivityResult(
                object : ActivityResultContract<PickVisualMediaRequest, Uri?>() {
                    fun toMimeType(input: ActivityResultContracts.PickVisualMedia.VisualMediaType): String? =
                        when (input) {
                            is ActivityResultContracts.PickVisualMedia.ImageOnly -> "image/*"
                            is ActivityResultContracts.PickVisualMedia.VideoOnly -> "video/*"
                            is ActivityResultContracts.PickVisualMedia.SingleMimeType -> input.mimeType
                            is ActivityResultContracts.PickVisualMedia.ImageAndVideo -> null
                        }

                    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
                        Intent(Intent.ACTION_PICK).run {
                            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            // ImageAndVideo maps to a null type, so only the MediaStore images Uri
                            // is set as data.
                            setDataAndType(uri, toMimeType(input.mediaType))
                            grantUriToResolvers(uri, this)
                            this
                        }

                    // A cancelled or failed pick yields null, and the callback is then skipped.
                    override fun parseResult(resultCode: Int, intent: Intent?) =
                        intent.takeIf { resultCode == Activity.RESULT_OK }?.data
                }
            ) { uri -> uri?.let { copyUriToCache(it)?.let { uri -> callback(listOf(uri)) } } }
        } else {
            // Any value other than 1 goes to PickMultipleVisualMedia, which needs more than one
            // item.
            if (maxItems == 1) {
                context.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
                    it?.let {
                        val uri = if (copyToCache) copyUriToCache(it) else it
                        uri?.let { uri -> callback(listOf(uri)) }
                    }
                }
            } else {
                context.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxItems)) {
                    // Uris whose copy fails are dropped, so the list passed to the callback can be
                    // shorter than the selection, or empty.
                    if (copyToCache) {
                        val result = mutableListOf<Uri>()
                        it.forEach { uri ->
                            copyUriToCache(uri)?.let { copiedUri ->
                                result.add(copiedUri)
                            }
                        }
                        callback(result)
                    } else {
                        callback(it)
                    }
                }
            }
        }
    }

    fun registerTakePictureLauncher(
        context: CustomActivity,
        callback: (Uri) -> Unit
    ): ActivityResultLauncher<Uri> {
        // The callback runs only on success; a cancelled capture calls nothing.
        return context.registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                // The photo is rotated in place according to its EXIF data before its file Uri is
                // passed on.
                val file = UriUtils.uri2File(getTakePictureUri())
                BitmapUtils.rotateBitmapByExif(file.absolutePath)
                callback(UriUtils.file2Uri(file))
            }
        }
    }

    fun copyUriToCache(origin: Uri): Uri? {
        val pfd = Utils.getApp().getContentResolver().openFileDescriptor(origin, "r")
        // use closes the descriptor after reading its size. If no descriptor is returned, the
        // method returns null.
        val fileSize = pfd?.use { it.statSize } ?: return null
        // The limit is 500 × 1024 × 1024 = 524,288,000 bytes. Larger files show a toast and return
        // null.
        if (fileSize < 500 * 1024 * 1024) {
            val type = Utils.getApp().contentResolver.getType(origin)
            val fileExtension =
                type?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(type) }
            val extensionWithDot =
                if (fileExtension == null) "" else ".$fileExtension"
            val cacheDir = Utils.getApp().cacheDir
            val candidate = File(
                cacheDir,
                "${origin.path ?: "${System.currentTimeMillis()}_tmp"}$extensionWithDot"
            )
            val file =
                if (candidate.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                    candidate
                } else {
                    File(cacheDir, "${System.currentTimeMillis()}_tmp$extensionWithDot")
                }
            var istream: InputStream? = null
            return try {
                istream = Utils.getApp().contentResolver.openInputStream(origin)
                FileIOUtils.writeFileFromIS(file, istream)
                UriUtils.file2Uri(file)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                Log.d("UriUtils", "uri to bytes failed.")
                null
            } finally {
                istream?.close()
            }
        } else {
            showToast(R.string.app_feedback_attach_size_limit)
        }
        // Reached after the size-limit toast.
        return null
    }

    // create uri from FileProvider
    fun getFileProviderUri(fileName: String): Uri =
        FileProvider.getUriForFile(
            Utils.getApp(),
            "${Utils.getApp().packageName}.utilcode.fileprovider",
            File(PathUtils.getExternalAppCachePath(), fileName)
        )
}
