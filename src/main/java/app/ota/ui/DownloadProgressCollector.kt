/*
 * Turns download progress events into a 0–1 progress fraction and a throttled speed text, both
 * written to Compose state. The caller owns the lastTime and lastSize refs, which persist across
 * calls so that each speed sample counts the bytes received since the previous sample.
 */
package app.ota.ui

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.base.data.downloadx.Progress
import com.mibetro.hiigge.base.utils.AppLog
import kotlin.jvm.internal.Ref

class DownloadProgressCollector(
    private val progressState: MutableState<Float>,
    private val lastTime: Ref.LongRef,
    private val lastSize: Ref.LongRef,
    private val speedState: MutableState<String>,
) {
    suspend fun invokeProgress(progress: Progress) {
        // Events with an unknown total or nothing downloaded are skipped, which also avoids
        // dividing by zero.
        if (progress.totalSize > 0 && progress.downloadSize > 0) {
            // The percentage is an integer and truncated: 512 of 1024 bytes gives 50, which is
            // stored as 0.5.
            val downloadProgress = (progress.downloadSize * 100 / progress.totalSize).toInt()
            AppLog.logInfoLazy(DownloadProgressLog(downloadProgress))
            progressState.value = downloadProgress.toFloat() / 100
            // Update the speed text at most once per second
            if (System.currentTimeMillis() - lastTime.element > 1000L &&
                progress.downloadSize - lastSize.element > 0
            ) {
                // Formats the bytes received since the last sample with a /s suffix.
                speedState.value = formatByteSize(progress.downloadSize - lastSize.element, 1, "/s")
                lastSize.element = progress.downloadSize
                lastTime.element = System.currentTimeMillis()
            }
        }
    }
}
