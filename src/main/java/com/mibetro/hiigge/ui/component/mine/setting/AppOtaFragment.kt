/*
 * Shows the app's own update screen from update details saved earlier in MMKV storage. onCreate
 * loads them and marks them as a non-firmware update at the installed app's path. SetContent
 * passes them to OtaPage, or draws nothing if none were saved. When a download ends,
 * DownloadCallback rewrites the remembered button label and, on success, installs the file.
 */
package com.mibetro.hiigge.ui.component.mine.setting

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import app.ext.resString
import app.ext.showToast
import app.util.VersionUtils
import app.ota.ui.OtaPage
import java.io.File

@Route(path = "/app_third/ota")
class AppOtaFragment : BaseComposeFragment() {
    /**
     * Stays null when nothing was saved, which leaves the screen empty.
     */
    private var otaInfo: OtaInfo? = null
    @Composable
    override fun SetContent() {
        otaInfo?.run {
            // Remembered label that DownloadCallback overwrites once a download ends.
            val updateText = remember { mutableStateOf(resString(R.string.firmware_immediately_update)) }
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Keying the callback on updateText keeps one callback instance across
                // recompositions.
                OtaPage(
                    this@run,
                    hasNewVersion =  VersionUtils.isOlderVersion(currentVersion, version),
                    buttonText = updateText.value,
                    icon = ResourceUtils.getDrawable(R.drawable.ic_logo),
                    isSilentDownload = true,
                    onCompleted = remember(updateText) { DownloadCallback(updateText) }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The copy replaces only localPath and isFirmware; a missing entry leaves otaInfo null.
        otaInfo = MmkvStorage.getInstance().getParcelable("saved.ota.info", OtaInfo::class.java)
            ?.copy(
                localPath = AppUtils.getAppPath(),
                isFirmware = false
            )
    }


    override fun getTitleText(): String = StringUtils.getString(R.string.app_ota)


    private class DownloadCallback(private val updateText: MutableState<String>) : (File, Boolean) -> Unit {
        override fun invoke(p1: File, p2: Boolean) {
            onDownloadFinished(p1, p2)
        }

        // The label switches to the install text whether or not the download succeeded; only a
        // successful download shows the toast and starts installing the file.
        fun onDownloadFinished(file: File, success: Boolean) {
            if (success){
                showToast(R.string.download_success)
            }
            updateText.value = StringUtils.getString(R.string.install_now)
            if (success) {
                AppUtils.installApp(file)
            }
        }
    }
}
