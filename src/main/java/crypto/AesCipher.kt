package crypto

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES (ECB, PKCS#5 padding) with the websocket key the server hands out: the key string's UTF-8
 * bytes, so it must be 16, 24 or 32 characters long.
 */
object AesCipher {
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    fun encrypt(key: String?, data: ByteArray): ByteArray = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data)

    fun decrypt(key: String?, data: ByteArray): ByteArray = cipher(Cipher.DECRYPT_MODE, key).doFinal(data)

    private fun cipher(mode: Int, key: String?): Cipher = Cipher.getInstance(TRANSFORMATION).apply {
        init(mode, SecretKeySpec(requireNotNull(key) { "no websocket key" }.toByteArray(Charsets.UTF_8), "AES"))
    }
}
