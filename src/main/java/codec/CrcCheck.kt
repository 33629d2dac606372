package codec

/** Compares a frame's CRC trailer with the one computed over its body. */
object CrcCheck {
    /** What a frame that fails to decrypt decodes to. */
    val EMPTY = ByteArray(0)

    fun verify(expected: ByteArray, computed: ByteArray): Boolean = expected.contentEquals(computed)
}
