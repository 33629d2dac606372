/*
 * Builds the Compose screens for sharing a device with other users: a list of current sharers with
 * a remove-confirmation dialog, a chooser sheet for adding a user, and a picture dialog that
 * renders a QR-code card and captures it as a Bitmap. Visibility is driven by
 * MutableState<Boolean> flags owned by the callers or remembered here, and each dialog closes by
 * clearing its flag. The add flow is two-staged: the chooser's picture item hands picDialogVisible
 * to an action that opens the picture dialog, and that dialog's capture controller feeds the
 * bitmap and an action string back to DeviceShareAddDialog. The public show* functions only
 * forward to the private composables.
 */
package app.devicehome

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ext.showToast
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.widget.compose.ComposeDialog
import com.mibetro.hiigge.base.ui.widget.compose.ComposeCapture
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.rememberCaptureController
import com.mibetro.hiigge.base.ui.widget.compose.secondaryVariantButtonColor
import com.mibetro.hiigge.base.utils.QrCodeGenerator
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.model.SharedUser
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import theme.secondaryTextColor
import theme.textColor

/**
 * Confirmation dialog for removing a shared user; it is visible while showDeleteDialog is true,
 * and its body comes from DeviceShareSingletons.removeMsgLambda.
 */
@Composable
private fun DeleteConfirmDialog(showDeleteDialog: MutableState<Boolean>, onDeleteConfirm: (() -> Unit)? = null) {
    // The same interaction source goes both to secondaryVariantButtonColor and to the confirm
    // button, so the colors and the button see one stream of press events; remember keeps it
    // across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val rightColors = secondaryVariantButtonColor(interactionSource)
    ComposeDialog(
        confirmText = stringResource(R.string.device_share_remove),
        confirmInteractionSource = interactionSource,
        confirmButtonColors = rightColors,
        onConfirm = onDeleteConfirm,
        dialogState = showDeleteDialog,
        content = DeviceShareSingletons.removeMsgLambda
    )
}

/**
 * Lists the shared users and ends with an add-user row; a single delete dialog is shared by all
 * rows, and the user being removed is held in a remembered state.
 */
@Composable
private fun DeviceShareContent(
    list: List<SharedUser>,
    addContentVisible: MutableState<Boolean>,
    onDeleteConfirm: ((it: SharedUser) -> Unit)? = null
) {
    // One flag per shared user, all starting as false
    val cards = remember {
        // remember has no key, so the flags are built once from the size of the list at first
        // composition and kept after that.
        mutableStateListOf<Boolean>().apply {
            for (i in list.indices) add(false)
        }
    }
    val showDeleteDialog = remember { mutableStateOf(false) }
    // Holds the user picked for removal; it is passed with showDeleteDialog to every
    // SharedUserItem, and it stays null until one of them sets it.
    val user = remember { mutableStateOf<SharedUser?>(null) }

    // On confirm the dialog is closed first and then onDeleteConfirm gets the picked user; if no
    // user was picked, or no callback was given, nothing else happens.
    DeleteConfirmDialog(showDeleteDialog) {
        showDeleteDialog.value = false
        user.value?.let { u ->
            onDeleteConfirm?.invoke(u)
        }
    }

    LazyColumn(modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)) {
        // One entry per user, keyed by index; SharedUserItem gets the whole list, the flags and
        // the shared states, and is invoked with the item scope and that index.
        items(list.size) {
            SharedUserItem(list, cards, user, showDeleteDialog)(this, it)
        }
        // A single trailing entry after all the users, so the add label always comes last, even
        // when the list is empty.
        item {
            AddUserLabel(list, addContentVisible).Content(this)
        }
    }
}

@Composable
private fun DeviceShareAddContent(
    addContentVisible: MutableState<Boolean>,
    picDialogVisible: MutableState<Boolean>,
    onCopyClick: () -> Unit,
    onShareClick: () -> Unit
) {
    // Chooser sheet with no confirm button; it closes when addContentVisible is cleared.
    ComposeDialog(
        confirmText = null,
        title = stringResource(R.string.device_share_add_title),
        dialogState = addContentVisible,
        content = {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 30.dp)
            ) {
                // Four equal-weight spacers around three 88dp items share the leftover width
                // equally, e.g. on a 400dp-wide row the 40dp padding and 264dp of items leave
                // 96dp, so each gap is 24dp.
                Spacer(Modifier.weight(1f))
                // The picture item gets an OpenDialogAction over both flags, which is how the
                // second dialog is reached from this sheet.
                showDialogItem(R.drawable.ic_device_share_pic, stringResource(R.string.device_share_pic), OpenDialogAction(picDialogVisible, addContentVisible))
                Spacer(Modifier.weight(1f))
                showDialogItem(R.drawable.ic_device_share_copy_link, stringResource(R.string.device_share_copy_link), DismissAfterCallback(onCopyClick, addContentVisible))
                Spacer(Modifier.weight(1f))
                showDialogItem(R.drawable.ic_device_share_share, stringResource(R.string.device_share_share_link), DismissAfterConfirm(onShareClick, addContentVisible))
                Spacer(Modifier.weight(1f))
            }
        }
    )
}

/**
 * Two-stage add flow: the chooser shows while addContentVisible is true, and the picture dialog
 * shows while the locally remembered picDialogVisible is true.
 */
@Composable
private fun DeviceShareAddDialog(
    addContentVisible: MutableState<Boolean>,
    userInfo: DBAccountUserInfo?,
    onCopyClick: () -> Unit,
    onShareClick: () -> Unit,
    onSaveClick: (copyUrl: Bitmap) -> Unit
) {
    val picDialogVisible = remember { mutableStateOf(false) }

    // The two ifs are independent, so the chooser and the picture dialog can both be composed in
    // the same pass.
    if (addContentVisible.value) {
        DeviceShareAddContent(addContentVisible, picDialogVisible, onCopyClick, onShareClick)
    }

    if (picDialogVisible.value) {
        // Only these two action strings are handled; any other action is ignored. Saving writes a
        // PNG to the album and shows a toast when that succeeds, and sharing hands the bitmap to onSaveClick.
        DeviceSharePicDialog(picDialogVisible, userInfo) { share, action ->
            when (action) {
                "action_save_pic" -> {
                    // save2Album returns null when the image is not saved, and in that case no
                    // toast is shown.
                    if (ImageUtils.save2Album(share, Bitmap.CompressFormat.PNG) != null) {
                        showToast(R.string.device_share_save_pic_toast)
                    }
                }
                "action_share_pic" -> onSaveClick.invoke(share)
            }
        }
    }
}

/**
 * Fixed 88dp-wide tappable tile with a 54dp icon above a single-line caption; long captions end in
 * an ellipsis instead of wrapping.
 */
@Composable
private fun DeviceShareDialogItem(res: Int, msg: String, onItemClick: () -> Unit) {
    Column(
        modifier = Modifier
            .width(88.dp)
            .clickable { onItemClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        image(modifier = Modifier.size(54.dp), resId = res, contentScale = ContentScale.Fit)
        Text(
            modifier = Modifier.padding(top = 5.dp),
            text = msg,
            color = MaterialTheme.colorScheme.textColor,
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}

/**
 * Full-screen-height dialog whose header holds the card to capture and whose body holds the save
 * and share buttons; one capture controller links them.
 */
@Composable
private fun DeviceSharePicDialog(
    picDialogVisible: MutableState<Boolean>,
    userInfo: DBAccountUserInfo?,
    onSaveClick: (result: Bitmap, action: String?) -> Unit
) {
    if (picDialogVisible.value) {
        // The controller is remembered inside the visibility check, so it is created when the
        // dialog appears and dropped when it closes.
        val controller = rememberCaptureController()
        ComposeDialog(
            confirmText = null,
            peekHeight = ScreenUtils.getScreenHeight(),
            dialogState = picDialogVisible,
            header = {
                Box(Modifier.padding(start = 40.dp, end = 40.dp, bottom = 251.dp).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    // ComposeCapture gets onSaveClick as its result callback, so the captured
                    // bitmap and the action string reach the caller from here.
                    ComposeCapture(controller, onSaveClick) {
                        showSharedPic(userInfo)
                    }
                }
            },
            content = {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(start = 20.dp, end = 20.dp)
                ) {
                    // Both buttons wrap the same controller, so the same capture region is used
                    // for save and for share.
                    showDialogItem(R.drawable.ic_device_share_download, stringResource(R.string.device_share_save_pic), SavePicAction(controller))
                    showDialogItem(R.drawable.ic_device_share_share, stringResource(R.string.device_share_share_pic), SharePicAction(controller))
                }
            }
        )
    }
}

/**
 * The card that gets captured: a background image under a column with the QR code, a validity
 * note, an optional user row and a description.
 */
@Composable
private fun DeviceSharedPic(userInfo: DBAccountUserInfo?) {
    Box(modifier = Modifier.backgroundWithClip(Color.White, RoundedCornerShape(22.dp)), contentAlignment = Alignment.TopStart) {
        image(modifier = Modifier.fillMaxWidth(), resId = R.drawable.bg_device_share_dialog)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The same 220 value sets the generated bitmap size (through SizeUtils.dp2px) and caps the
            // displayed width.
            val qrCodeSize = 220.dp
            val url = "http://www.baidu.com"
            // Keyed on url, so the QR bitmap is regenerated only when the url changes; its pixel
            // size is 220dp converted by density, e.g. 660px at a density of 3.
            val qrcode = remember(url) {
                QrCodeGenerator.generateQrCode(
                    url,
                    SizeUtils.dp2px(qrCodeSize.value),
                    ImageUtils.getBitmap(R.drawable.ic_device_share_dialog_logo)
                )
            }

            // Order matters: widthIn caps the box at 220dp, aspectRatio keeps it square, the clip
            // rounds it, and the inner 15dp padding leaves the QR at most 190dp wide.
            Image(
                modifier = Modifier
                    .padding(start = 45.dp, top = 60.dp, end = 45.dp)
                    .widthIn(max = qrCodeSize)
                    .aspectRatio(1f)
                    .backgroundWithClip(Color.White, RoundedCornerShape(16.dp))
                    .padding(15.dp),
                contentScale = ContentScale.FillBounds,
                bitmap = qrcode.asImageBitmap(),
                contentDescription = url
            )
            Text(
                modifier = Modifier.padding(start = 46.dp, end = 46.dp, top = 4.dp),
                text = "该二维码7天内(12月12日 17:35前)有效",
                color = MaterialTheme.colorScheme.secondaryTextColor,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 17.sp
            )
            // With no userInfo the whole avatar and name row is left out and the description moves
            // up.
            userInfo?.let { userInfo ->
                Row(
                    modifier = Modifier.padding(start = 30.dp, top = 24.dp, end = 30.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 36dp box clipped with an 18dp corner radius is a circle.
                    image(modifier = Modifier.padding(end = 8.dp).size(36.dp).clip(RoundedCornerShape(18.dp)), model = userInfo.faceImageUrl)
                    // A null formatted nickname shows as empty text; long names are cut to one
                    // line with an ellipsis.
                    Text(
                        text = userInfo.nickNameFormat ?: "",
                        color = MaterialTheme.colorScheme.textColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.W500,
                        softWrap = false,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            Text(
                modifier = Modifier.padding(start = 30.dp, top = 12.dp, end = 30.dp, bottom = 50.dp),
                text = stringResource(R.string.device_share_pic_dialog_desc),
                color = MaterialTheme.colorScheme.textColor,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }
    }
}

/**
 * Public entry points; each one forwards its arguments unchanged to the matching private
 * composable.
 */
@Composable
fun showDeleteConfirmDialog(showDeleteDialog: MutableState<Boolean>, onDeleteConfirm: (() -> Unit)? = null) {
    DeleteConfirmDialog(showDeleteDialog, onDeleteConfirm)
}

@Composable
fun showAddContent(
    addContentVisible: MutableState<Boolean>,
    picDialogVisible: MutableState<Boolean>,
    onCopyClick: () -> Unit,
    onShareClick: () -> Unit
) {
    DeviceShareAddContent(addContentVisible, picDialogVisible, onCopyClick, onShareClick)
}

@Composable
fun showAddDialog(
    addContentVisible: MutableState<Boolean>,
    userInfo: DBAccountUserInfo?,
    onCopyClick: () -> Unit,
    onShareClick: () -> Unit,
    onSaveClick: (copyUrl: Bitmap) -> Unit
) {
    DeviceShareAddDialog(addContentVisible, userInfo, onCopyClick, onShareClick, onSaveClick)
}

@Composable
fun showShareContent(
    list: List<SharedUser>,
    addContentVisible: MutableState<Boolean>,
    onDeleteConfirm: ((it: SharedUser) -> Unit)? = null
) {
    DeviceShareContent(list, addContentVisible, onDeleteConfirm)
}

/**
 * Used by both dialogs in this file to build their tiles.
 */
@Composable
fun showDialogItem(res: Int, msg: String, onItemClick: () -> Unit) {
    DeviceShareDialogItem(res, msg, onItemClick)
}

@Composable
fun showSharePicDialog(
    picDialogVisible: MutableState<Boolean>,
    userInfo: DBAccountUserInfo?,
    onSaveClick: (result: Bitmap, action: String?) -> Unit
) {
    DeviceSharePicDialog(picDialogVisible, userInfo, onSaveClick)
}

@Composable
fun showSharedPic(userInfo: DBAccountUserInfo?) {
    DeviceSharedPic(userInfo)
}
