/*
 * Builds a log message naming the task's file, reading the shared task state only when invoked.
 */
package app.ota.ui

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.base.data.downloadx.core.DownloadTask

class DownloadFileLog(private val task: MutableState<DownloadTask?>) : () -> String {
    override fun invoke(): String {
        // With no task set, the message ends in the text null.
        return "download file:${task.value?.file()}"
    }
}
