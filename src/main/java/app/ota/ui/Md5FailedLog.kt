/*
 * Builds a log message naming the task's file after an MD5 check fails.
 */
package app.ota.ui

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.base.data.downloadx.core.DownloadTask

/**
 * With no task set, the message ends in the text null.
 */
class Md5FailedLog(private val task: MutableState<DownloadTask?>) : () -> String {
    override fun invoke(): String {
        return "check file md5 failed:${task.value?.file()}"
    }
}
