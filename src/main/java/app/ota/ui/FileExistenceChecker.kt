/*
 * Checks before a download whether the OTA file already sits in the app's internal files
 * directory, verified by MD5 or by existence. A usable file goes to onExists, and otherwise
 * loading is set to true.
 */
package app.ota.ui

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.blankj.utilcode.util.PathUtils
import java.io.File

class FileExistenceChecker(
    private val fileName: String,
    private val checkMd5: Boolean,
    private val info: OtaInfo,
    private val onExists: ((File?, Boolean) -> Unit)?,
    private val loading: MutableState<Boolean>,
) {
    suspend fun check() {
        val targetFile = File(PathUtils.getInternalAppFilesPath(), fileName)
        val exists = if (checkMd5) {
            verifyFileMd5(targetFile, info.fileMd5)
        } else {
            targetFile.exists()
        }
        if (exists) {
            // The false flag marks a file that was already on disk rather than just downloaded.
            onExists?.invoke(targetFile, false)
        } else {
            loading.value = true
        }
    }
}
