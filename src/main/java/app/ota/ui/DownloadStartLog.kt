/*
 * Builds a log message with the OTA file URL and the local file name.
 */
package app.ota.ui

import com.mibetro.hiigge.base.data.model.OtaInfo

class DownloadStartLog(private val info: OtaInfo, private val fileName: String) : () -> String {
    override fun invoke(): String {
        return "download start ${info.fileUrl} fileName:$fileName"
    }
}
