/*
 * Converts between byte arrays and lowercase hex text, two digits per byte with the high nibble
 * first; hexStringToByteArray also accepts uppercase digits.
 */
package codec

object HexUtils {
    private val DIGITS = "0123456789abcdef".toCharArray()

    fun toHexString(bytes: ByteArray): String {
        val out = CharArray(bytes.size * 2)
        bytes.forEachIndexed { i, b ->
            out[2 * i] = DIGITS[(b.toInt() shr 4) and 0xF]
            out[2 * i + 1] = DIGITS[b.toInt() and 0xF]
        }
        return String(out)
    }

    /** Null or blank text gives no bytes; an odd length or a non-hex digit throws. */
    fun hexStringToByteArray(hex: String?): ByteArray {
        val s = hex?.trim().orEmpty()
        require(s.length % 2 == 0) { "odd hex length ${s.length}" }
        return ByteArray(s.length / 2) { i ->
            ((Character.digit(s[2 * i], 16) shl 4) or Character.digit(s[2 * i + 1], 16)).also {
                // Character.digit returns -1 for a non-hex digit, which makes the combined value
                // negative whichever of the two digits is bad.
                require(it >= 0) { "not hex: ${s.substring(2 * i, 2 * i + 2)}" }
            }.toByte()
        }
    }
}
