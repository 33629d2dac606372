/*
 * Supplies a fixed download failure message as lazily built log text.
 */
package app.ota.ui

object DownloadFailedLog : () -> String {
    override fun invoke(): String {
        return "download file failed"
    }
}
