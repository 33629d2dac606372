package crypto

import codec.HexUtils

/** Bytes as the text the websocket carries: lower-case hex, two digits a byte. */
object ByteCodec {
    fun encode(data: ByteArray): String = HexUtils.toHexString(data)
}
