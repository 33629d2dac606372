/*
 * Reacts to download states for an OTA file. On success it checks the saved file in the app's
 * internal files directory, by MD5 when checkMd5 is set and by existence otherwise. It then either
 * clears loading and passes the file to onSuccess, or logs and reports a failure. A failed state
 * clears loading, logs an error and notifies failure unless notified is already true. Every other
 * state is ignored.
 */
package app.ota.ui

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.base.data.downloadx.State
import com.mibetro.hiigge.base.data.downloadx.core.DownloadTask
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.utils.AppLog
import com.blankj.utilcode.util.PathUtils
import java.io.File

class DownloadStateHandler(
    private val fileName: String,
    private val checkMd5: Boolean,
    private val info: OtaInfo,
    private val loading: MutableState<Boolean>,
    private val onSuccess: ((File?, Boolean) -> Unit)?,
    private val onFailed: () -> Unit,
    private val notified: MutableState<Boolean>,
    private val task: MutableState<DownloadTask?>,
) {
    suspend fun invokeState(state: State) {
        if (state is State.Succeed) {
            val file = File(PathUtils.getInternalAppFilesPath(), fileName)
            val isSuccess = if (checkMd5) verifyFileMd5(file, info.fileMd5) else file.exists()
            if (isSuccess) {
                loading.value = false
                AppLog.logInfoLazy(DownloadFileLog(task))
                // The true flag marks a freshly downloaded file, whereas FileExistenceChecker
                // passes false.
                onSuccess?.invoke(file, true)
            } else {
                AppLog.logInfoLazy(Md5FailedLog(task))
                loading.value = false
                notifyDownloadResult(onFailed)
            }
        }
        if (state is State.Failed) {
            loading.value = false
            AppLog.logErrorLazy(DownloadFailedLog)
            // No failure notification is sent once notified is true.
            if (!notified.value) {
                notifyDownloadResult(onFailed)
            }
        }
    }
}
