/*
 * Packs and parses the 5-byte packet head: three single-byte fields, then a big-endian short
 * length.
 */
package app.wifi.protocol

import java.nio.ByteBuffer
import java.nio.ByteOrder

internal data class WifiBindHead(val version: Int, val type: Int, val encodeType: Int, val contentLength: Int) {

    fun toBytes(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(5).order(BYTE_ORDER)
        byteBuffer.put(version.toByte())
        byteBuffer.put(type.toByte())
        byteBuffer.put(encodeType.toByte())
        // Writes twice the body byte count, which is the body's length once hex-encoded; values
        // above 32767 come back negative after the Short cast.
        byteBuffer.putShort((contentLength*2).toShort())
        return byteBuffer.array()
    }

    companion object {
        private val BYTE_ORDER = ByteOrder.BIG_ENDIAN

        fun getByteOrder() = BYTE_ORDER

        /**
         * Returns the length exactly as written, so already doubled, and read as signed; fewer
         * than 5 bytes makes ByteBuffer throw.
         */
        fun fromBytes(byteArray: ByteArray, byteOrder: ByteOrder): WifiBindHead {
            val byteBuffer = ByteBuffer.wrap(byteArray).order(byteOrder)
            val version = byteBuffer.get().toInt()
            val type = byteBuffer.get().toInt()
            val encodeType = byteBuffer.get().toInt()
            val contentLength = byteBuffer.short.toInt()

            return WifiBindHead(version, type, encodeType, contentLength)
        }
    }

}
