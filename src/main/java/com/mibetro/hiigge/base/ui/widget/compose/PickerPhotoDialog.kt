/*
 * Lets the user take a photo or choose media from a two-item dialog, and hands the resulting Uris
 * to a callback. PickPhotoContent draws the dialog, checks camera or storage permission, and
 * starts the matching launcher, asking for the permission first when it is missing.
 * PickerPhotoDialog registers those launchers plus a crop launcher. It uses the system photo
 * picker when that is available and an ACTION_PICK intent otherwise; picked files are copied to
 * cache, optionally cropped, then passed on. pickerPhotoDialog resolves alternative parameter
 * names and forwards them to PickerPhotoDialog.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.IntentUtils
import com.blankj.utilcode.util.Utils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus

/**
 * 图片选择内容组件，封装拍照和相册选择的UI交互
 * 
 * <p>显示选择图片来源的列表对话框，支持从相机拍照或从相册选择，
 * 自动处理权限申请流程</p>
 * 
 * @param dialogStatus 控制对话框显示状态的状态变量
 * @param title 对话框标题，可为null
 * @param type 媒体类型，可选择图片、视频或图片和视频
 * @param pickLauncher 相册选择器启动器，可为null
 * @param takePictureLauncher 拍照启动器，可为null
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PickPhotoContent(
    dialogStatus: MutableState<Boolean>,
    title: String? = null,
    type: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo,
    pickLauncher: ActivityResultLauncher<PickVisualMediaRequest>?,
    takePictureLauncher: ActivityResultLauncher<Uri>?,
) {
    // The lambda receives a Boolean, and on true it starts the same capture as the granted branch
    // below. A grant given after the request therefore goes straight on to the camera without a
    // second tap.
    val cameraPermission = rememberCameraPermission {
        if (it) {
            // Passes true when creating the capture target. The TakePicture result handler in
            // PickerPhotoDialog reads it back with no argument.
            takePictureLauncher?.launch(IntentUtils.getTakePictureUri(true))
        }
    }

    // Mirrors the camera case: when the permission lambda gets true, the picker opens with the
    // requested media type.
    val storagePermission = rememberStoragePermission {
        if (it) {
            pickLauncher?.launch(PickVisualMediaRequest(type))
        }
    }

    // The item order is significant, because the click handler maps index 0 to the camera and
    // index 1 to the album.
    singleChooseListDialog(
        dialogStatus = dialogStatus,
        dialogTitle = title,
        dialogMessage = null,
        dialogItems = listOf(
            stringResource(R.string.comm_take_photo),
            stringResource(R.string.comm_select_from_album)
        ),
        dialogItemStyle = listItemStyle(
            showDivider = true
        ),
        dialogItemPadding = PaddingValues(
            start = 14.dp,
            top = 20.dp,
            bottom = 30.dp,
            end = 14.dp
        ),
        onClose = { dialogStatus.value = false },
        onItemClick = { index ->
            dialogStatus.value = false
            when (index) {
                // The dialog is already closed before this branch runs. Without camera permission,
                // nothing is launched here and the capture is left to the permission lambda.
                0 -> {
                    if (cameraPermission.status == PermissionStatus.Granted) {
                        takePictureLauncher?.launch(IntentUtils.getTakePictureUri(true))
                    } else {
                        // Any outcome of this request comes back through the lambda passed to
                        // rememberCameraPermission.
                        cameraPermission.launchPermissionRequest()
                    }
                }

                // Same pattern as index 0, but guarded by the storage permission and launching the
                // picker launcher.
                1 -> {
                    if (storagePermission.status == PermissionStatus.Granted) {
                        pickLauncher?.launch(PickVisualMediaRequest(type))
                    } else {
                        storagePermission.launchPermissionRequest()
                    }
                }

                else -> {}
            }
        }
    )
}

/**
 * 图片选择对话框组件，封装相册和相机选择图片的整个流程
 * 
 * <p>提供图片选择的完整解决方案，支持从相册选择、相机拍照、图片裁剪和多选功能，
 * 系统图片选择器不可用时改用相册选择Intent</p>
 * 
 * @param dialogStatus 控制对话框显示状态的状态变量
 * @param title 对话框标题，可为null
 * @param crop 是否启用裁剪功能
 * @param type 媒体类型，可选择图片、视频或图片和视频
 * @param cropWidth 裁剪宽度，仅在启用裁剪时有效
 * @param cropHeight 裁剪高度，仅在启用裁剪时有效
 * @param maxSelectCount 最大选择数量，默认为1（单选模式）
 * @param callback 选择结果回调函数，接收选中的图片URI列表，未选择时为null
 */
@Composable
fun PickerPhotoDialog(
    dialogStatus: MutableState<Boolean>,
    title: String? = null,
    crop: Boolean = false,
    type: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo,
    cropWidth: Int = 300,
    cropHeight: Int = 300,
    maxSelectCount: Int = 1,
    callback: (resultData: List<Uri>?) -> Unit,
) {

    // Crop output comes from IntentUtils.getCropImageUri, not from the result Intent. A cancelled
    // or failed crop yields null, and callback is then never invoked.
    @Suppress("DEPRECATION")
    val cropLauncher = rememberLauncherForActivityResult(object: ActivityResultContract<Uri, Uri?>(){
        
        // Writes the crop output to getCropImageUri(true), and parseResult reads the same file
        // back through getCropImageUri(). The crop size comes from cropWidth and cropHeight.
        override fun createIntent(context: Context, input: Uri): Intent {
            return IntentUtils.createCropIntent(input, IntentUtils.getCropImageUri(true), outputX = cropWidth, outputY = cropHeight)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return if (resultCode == Activity.RESULT_OK) {
                IntentUtils.getCropImageUri()
            } else {
                null
            }
        }
    }) { uri: Uri? ->
        AppLog.logInfo("crop image:${uri}")
        uri?.let { callback.invoke(listOf(it)) }
    }

    // The application context is used only to ask whether the system photo picker exists, which
    // decides which launcher is registered below.
    val context = Utils.getApp()
    val pickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
        // With maxSelectCount set to 3, PickMultipleVisualMedia(3) is used. This path never crops,
        // even when crop is true.
        if (maxSelectCount > 1) {
            rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxSelectCount)) {
                // Uris whose cache copy returns null are dropped. If 3 are picked and 1 copy
                // fails, the callback gets 2. A cancelled pick gives an empty list, not null.
                val files = ArrayList<Uri>()
                it.forEach {
                    IntentUtils.copyUriToCache(it)?.let { files.add(it) }
                }
                callback.invoke(files)
            }
        } else {
            rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()
            ) {
                // A null Uri means nothing was picked, and the callback gets null. A failed cache
                // copy ends silently, without any callback.
                if (it != null) {
                    // Only the cached copy goes on to cropping or to the callback; the picker's
                    // own Uri does not.
                    val out = IntentUtils.copyUriToCache(it)
                    if (out != null) {
                        if (crop) {
                            cropLauncher.launch(out)
                        } else {
                            callback.invoke(listOf(out))
                        }
                    }
                } else {
                    callback.invoke(null)
                }
            }
        }
    } else {
        // Fallback for devices without the system photo picker. It returns at most one Uri, so
        // maxSelectCount has no effect here.
        rememberLauncherForActivityResult(object: ActivityResultContract<PickVisualMediaRequest, Uri?>(){
            override fun createIntent(
                context: Context,
                input: PickVisualMediaRequest,
            ): Intent {
                val action = Intent.ACTION_PICK
                // Mixed image and video requests fall back to the image collection as the data
                // Uri, while the MIME type below still names both kinds.
                val pickerUri = when (input.mediaType) {
                    is ImageOnly -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    is VideoOnly -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                return Intent(action).apply {
                    setDataAndType(pickerUri, when (input.mediaType) {
                        is ImageOnly -> "image/*"
                        is VideoOnly -> "video/*"
                        else -> "image/* video/*"
                    })
                    IntentUtils.grantUriToResolvers(pickerUri, this)
                }
            }

            // Only a RESULT_OK result yields a Uri, taken from the returned intent's data. Any
            // other code yields null, which the handler below reports as nothing picked.
            override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                return if (resultCode == Activity.RESULT_OK) {
                    intent?.data
                } else {
                    null
                }
            }
        }) {
            // Handled exactly like the single-item photo picker: copy to cache, then crop or
            // deliver, with null when nothing was picked.
            if (it != null) {
                val out = IntentUtils.copyUriToCache(it)
                if (out != null) {
                    if (crop) {
                        cropLauncher.launch(out)
                    } else {
                        callback.invoke(listOf(out))
                    }
                }
            } else {
                callback.invoke(null)
            }
        }
    }

    // TakePicture reports only success or failure, so the captured file is fetched from
    // IntentUtils.getTakePictureUri. A cancelled capture reports null.
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) {
        if (it) {
            if (crop) {
                // The captured file is cropped from where it was written, with no cache copy as on
                // the album paths.
                cropLauncher.launch(IntentUtils.getTakePictureUri())
            } else {
                callback.invoke(listOf(IntentUtils.getTakePictureUri()))
            }
        } else {
            callback.invoke(null)
        }
    }

    PickPhotoContent(dialogStatus, title, type, pickerLauncher, takePictureLauncher)
}

/**
 * [PickerPhotoDialog] under the screens' names: the shown state, the title, whether the picture is
 * cropped, the media type, the crop size and how many may be picked.
 */
@Composable
fun pickerPhotoDialog(
    showState: MutableState<Boolean>? = null,
    title: String? = null,
    crop: Boolean = false,
    mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageOnly,
    show: MutableState<Boolean>? = null, visible: MutableState<Boolean>? = null,
    useCamera: Boolean? = null,
    selectMode: ActivityResultContracts.PickVisualMedia.VisualMediaType? = null,
    pickerConfig: ActivityResultContracts.PickVisualMedia.VisualMediaType? = null,
    multipleMode: Boolean = false, maxItems: Int = 1,
    width: Int = 300, height: Int = 300,
    callback: (List<Uri>?) -> Unit,
) {
    // Uses the first non-null of showState, show and visible. When all three are null, the
    // function returns before composing anything, so no dialog or launcher is registered.
    val state = showState ?: show ?: visible ?: return
    // A non-null useCamera overrides crop. The type is chosen as selectMode, then pickerConfig,
    // then mediaType. If multipleMode is false, the count is 1 whatever maxItems says. If
    // multipleMode is true with maxItems 1, the single-item path is still taken.
    PickerPhotoDialog(
        dialogStatus = state,
        title = title,
        crop = useCamera ?: crop,
        type = selectMode ?: pickerConfig ?: mediaType,
        cropWidth = width,
        cropHeight = height,
        maxSelectCount = if (multipleMode) maxItems else 1,
        callback = callback,
    )
}
