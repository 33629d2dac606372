/*
 * Helpers for the packet codec: padding plus AES/CBC encryption of bodies, and conversion between
 * raw bytes and uppercase hex ASCII text.
 */
package app.wifi.protocol

import com.blankj.utilcode.util.EncryptUtils
import okio.ByteString.Companion.decodeHex

internal abstract class ProtocolCipher {

    companion object CipherUtils {
        // AES key (placeholder value)
        private val KEY =
            toByteArray(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        private val IV =
            toByteArray(13, 243, 144, 244, 157, 107, 85, 68, 238, 55, 146, 186, 96, 79, 109, 42)

        /**
         * The cipher mode adds no padding, so the body is padded here to a multiple of the key
         * size.
         */
        fun encrypt(body: ByteArray): ByteArray {
            val bodyBytes = addPadding(body, KEY.size)

            return EncryptUtils.encryptAES(
                bodyBytes,
                KEY,
                "AES/CBC/NoPadding",
                IV
            )
        }

        /**
         * Each byte becomes two hex digits, e.g. byte -1 masks to 255 giving "FF" and 10 gives
         * "0A", so output is twice the input length.
         */
        fun toHexAscii(byteArray: ByteArray): ByteArray {
            val encoded = StringBuilder().apply {
                byteArray.forEach { byte ->
                    val num = byte.toInt().and(0xff)
                    val hexStr = num.toString(16).let { hexStr ->
                        if (hexStr.length == 1) "0$hexStr" else hexStr
                    }
                    append(hexStr)
                }
            }
            return encoded.toString().uppercase().toByteArray()
        }

        /**
         * Inverse of toHexAscii; decodeHex throws on odd length or non-hex characters.
         */
        fun decode(byteArray: ByteArray): ByteArray {
            return String(byteArray, Charsets.UTF_8).decodeHex().toByteArray()
        }

        /**
         * Always adds 1 to length bytes, zeros then a final count byte: a 20-byte input with
         * length 16 gets 12 bytes (last one 12) to reach 32, and a 16-byte input gets a full extra
         * block.
         */
        private fun addPadding(bufArray: ByteArray, length: Int): ByteArray {
            val bufLen = bufArray.size % length
            val paddingLen = length - bufLen
            val paddingArray = ByteArray(paddingLen)
            paddingArray.fill(0, 0, paddingArray.size - 1)
            paddingArray[paddingArray.size - 1] = paddingLen.toByte()
            return bufArray + paddingArray
        }

        private fun toByteArray(vararg number: Int): ByteArray {
            var array = ByteArray(number.size)
            number.forEachIndexed { index, num ->
                array[index] = num.toByte()
            }
            return array
        }
    }
}
