package app.util

import android.util.Base64

/**
 * Puts bytes into a data: URI that a page can use as an image source.
 */
object DataUriUtils {
    @JvmStatic
    fun toDataUri(bytes: ByteArray, mimeType: String?): String {
        return "data:" + (mimeType ?: "application/octet-stream") + ";base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
