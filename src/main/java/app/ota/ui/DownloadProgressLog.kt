/*
 * Builds a log message carrying an integer download percentage.
 */
package app.ota.ui

class DownloadProgressLog(private val progress: Int) : () -> String {
    override fun invoke(): String {
        return "download progress: $progress"
    }
}
