package crypto

import java.util.zip.CRC32

/** The 4-byte trailer of a websocket frame: the CRC-32 of the bytes before it, big-endian. */
object Checksum {
    fun of(data: ByteArray): ByteArray {
        val value = CRC32().apply { update(data) }.value
        return byteArrayOf((value ushr 24).toByte(), (value ushr 16).toByte(), (value ushr 8).toByte(), value.toByte())
    }
}
