package app.util

import java.io.File
import java.security.MessageDigest

/**
 * Digests of files sent with uploads (the avatar and album pictures carry their MD5).
 */
object CryptoUtils {

    /** The file's MD5 as 32 lower-case hex digits. */
    @JvmStatic
    fun getFileMD5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
