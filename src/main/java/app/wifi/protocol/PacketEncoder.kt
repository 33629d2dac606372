/*
 * Frames a body behind a 5-byte head, encrypting it first when mode is 1, and returns the whole
 * frame as hex ASCII.
 */
package app.wifi.protocol

import java.nio.ByteBuffer

internal class PacketEncoder(private var body: ByteArray, private var mode: Int) {

    fun encode(): ByteArray {
        if (mode == 1) {
            body = ProtocolCipher.encrypt(body)
        }

        // Built after encryption so its length counts the padded ciphertext, not the plain body.
        val head = WifiBindHead(1, 2, mode, body.size)

        val buffer = ByteBuffer.allocate(5 + body.size)
        buffer.order(WifiBindHead.getByteOrder())
        buffer.put(head.toBytes())
        buffer.put(body)
        return ProtocolCipher.toHexAscii(buffer.array())
    }

}
