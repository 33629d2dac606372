package app.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Links a web page hands to other apps, and files picked through a content URI.
 */
object UriUtils {

    /** Links that are no web page (tel:, mailto:, market:, intent: ...) open in the app that handles them. */
    @JvmStatic
    fun shouldOpenExternally(url: String?): Boolean {
        val scheme = url?.let { Uri.parse(it).scheme?.lowercase() } ?: return false
        return scheme != "http" && scheme != "https" && scheme != "file" && scheme != "about"
            && scheme != "data" && scheme != "javascript" && scheme != "blob"
    }

    /** A file path for the picked uri: its own path for file:, else a copy in the cache directory. */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String {
        if (uri.scheme == "file") return uri.path ?: ""
        var name = "picked_" + System.currentTimeMillis()
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = File(it.getString(0)).name
        }
        val target = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri)?.use { input ->
            target.outputStream().use { input.copyTo(it) }
        }
        return target.absolutePath
    }
}
