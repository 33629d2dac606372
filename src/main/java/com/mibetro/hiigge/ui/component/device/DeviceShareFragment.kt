/*
 * Renders the device-sharing screen, reached through the ARouter path "/app/device/share". When
 * the content first appears, it loads the account user and then the device's shares from
 * DeviceShareViewModel. It collects the view model's shareState and shows either an empty view or
 * the list of shared users. A remove callback shows a loading dialog around the IO work. One
 * boolean state, shared by the empty view's button, the list and showAddDialog, opens the add
 * dialog. That dialog copies or shares invitation text, or shares an image saved to the cache.
 */
package com.mibetro.hiigge.ui.component.device

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.compose.EmptyView
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import app.devicehome.showAddDialog
import app.devicehome.showShareContent
import app.ext.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

@Route(path = "/app/device/share")
class DeviceShareFragment : BaseComposeFragment() {

    /**
     * Set in onAttach from the "device_id" argument, and null when there are no arguments or no
     * such key.
     */
    private var deviceId: String? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        deviceId = arguments?.getString("device_id")
    }

    /**
     * 标题通过实现方式固定
     */
    override fun getTitleText(): String {
        return StringUtils.getString(R.string.device_share_title)
    }

    @Composable
    override fun SetContent() {
        val viewModel: DeviceShareViewModel by viewModel()
        // Kept with remember so recompositions keep the loaded user; it is null until the effect
        // below fills it, so showAddDialog first receives null.
        val accountUser = remember<MutableState<DBAccountUserInfo?>> { mutableStateOf(null) }
        // The Unit key runs this once per entry into composition, not on each recomposition; the
        // user is fetched before loadDeviceShares is called.
        LaunchedEffect(Unit) {
            accountUser.value = viewModel.getAccountUserInfo()
            viewModel.loadDeviceShares()
        }
        val shareInfo = viewModel.shareState.collectAsState()
        // Setting this to true from the empty view's button, or from showShareContent, makes
        // showAddDialog show its content.
        val addOperation = remember { mutableStateOf(false) }
        val sharedUsers = shareInfo.value?.sharedUsers
        // A null shareState value and an empty user list both lead to the empty view.
        if (sharedUsers.isNullOrEmpty()) {
            EmptyView(
                modifier = Modifier.fillMaxSize(),
                title = stringResource(id = R.string.deivce_share_empty),
                imageRes = R.drawable.ic_empty_user,
                buttonText = stringResource(id = R.string.deivce_share_add),
                onButtonClick = { addOperation.value = true }
            )
        } else {
            showShareContent(sharedUsers, addOperation) {
                // The dialog is shown before the IO launch and dismissed only after
                // removeSharedUser returns.
                showLoadingDialog()
                viewModel.launchOnIO {
                    viewModel.removeSharedUser(it)
                    dismissLoadingDialog()
                }
            }
        }
        showAddDialog(
            addContentVisible = addOperation,
            userInfo = accountUser.value,
            onCopyClick = {
                // TODO: 获取正确的分享链接信息
                val url = "https://petpal.example/XXXXXXXX 邀请您使用我的宠物智能设备，在浏览器打开链接前往Petpal App同意邀请。链接将于 X月X日 XX：XX失效。"
                ClipboardUtils.copyText(url)
                showToast(R.string.device_share_link_copied)
            },
            onShareClick = {
                // TODO: 获取正确的分享链接信息
                val url = "https://petpal.example/XXXXXXXX 邀请您使用我的宠物智能设备，在浏览器打开链接前往Petpal App同意邀请。链接将于 X月X日 XX：XX失效。"
                startActivity(IntentUtils.getShareTextIntent(url))
            }
        ) {
            // The fixed name in the app cache directory means each image share overwrites the
            // previous file.
            val imageFile = File(Utils.getApp().cacheDir, "action_share_pic.png")
            ImageUtils.save(it, imageFile, Bitmap.CompressFormat.PNG)
            startActivity(IntentUtils.getShareImageIntent(imageFile))
        }
    }

    companion object
}
