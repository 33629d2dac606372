// Stand-in for the maker's key library com.mibetro.key (not served): signs request content with
// HMAC-MD5 under a key taken from the setting `hiigge.sign.key` (a JVM system property), as 32 lower-case
// hex characters. The server stand-in checks signatures with this same class and setting.
package com.mibetro.key

import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class MibetroKeyUtils {

    /** Signs channel, timestamp and content; a null channel or timestamp signs as empty. */
    fun sign(channel: Long?, ts: Long?, content: String?): String {
        val mac = Mac.getInstance("HmacMD5")
        mac.init(SecretKeySpec(key().toByteArray(), "HmacMD5"))
        val bytes = mac.doFinal("${channel ?: ""}:${ts ?: ""}:${content ?: ""}".toByteArray())
        return bytes.joinToString("") { "%02x".format(it) }
    }

    companion object {
        const val KEY_SETTING = "hiigge.sign.key"

        @Volatile
        private var key: String? = null

        /** Reads the key from the setting once; later calls keep it. */
        @JvmStatic
        fun init() {
            key()
        }

        private fun key(): String = key ?: synchronized(this) {
            key ?: System.getProperty(KEY_SETTING, "").ifEmpty {
                // No key set: one derived from the machine's user name, the same for app and server.
                MessageDigest.getInstance("MD5").digest(System.getProperty("user.name", "").toByteArray())
                    .joinToString("") { "%02x".format(it) }
            }.also { key = it }
        }
    }
}
