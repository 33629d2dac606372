package com.mibetro.hiigge.device

import app.channel.MassDataChannel
import app.channel.WriteCallback
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** The BLE channel framing: frames that fit the MTU, the AES key and CRC32, and what is dropped. */
class FramingTest {
    private class End(val key: String?) : MassDataChannel() {
        val frames = mutableListOf<ByteArray>()
        val messages = mutableListOf<Pair<Int, ByteArray>>()
        override fun getStatusText() = key
        override fun onDataReceived(data: ByteArray, hand: Int) { messages += hand to data }
        override fun writeData(frame: ByteArray, callback: WriteCallback?, pred: Boolean) { frames += frame; if (!pred) callback?.onResult(0) }
        override fun isEnabledFor(hand: Int) = hand == 1 && key != null
        override fun isReadableFor(hand: Int) = hand != 2
        override fun isVersionSupported() = true
    }

    private val key = "00112233445566778899aabbccddeeff"
    private val message = ByteArray(100) { it.toByte() }

    @Test
    fun messagesTravelInFramesAndComeBackWhole() {
        val app = End(key)
        var written = -9
        app.send(message, 1, WriteCallback { written = it })
        // 16-byte AES blocks (112) + CRC (4) in frames of 18 bytes at MTU 23
        assertEquals(7, app.frames.size)
        assertEquals(0, written)
        assertEquals(0x0D, app.frames.first()[0].toInt())
        assertEquals(0x8D, app.frames.last()[0].toInt() and 0xFF)
        val device = End(key)
        app.frames.forEach(device::handleIncoming)
        assertEquals(1, device.messages.single().first)
        assertArrayEquals(message, device.messages.single().second)

        // auth (hand 2) goes plain, without CRC
        app.frames.clear()
        app.send(byteArrayOf(1, 2, 3), 2, WriteCallback {})
        assertArrayEquals(byteArrayOf(0x82.toByte(), 0, 1, 2, 3), app.frames.single())
    }

    @Test
    fun damagedOrIncompleteMessagesAreDropped() {
        val app = End(key)
        app.send(message, 1, WriteCallback {})
        val device = End(key)
        // a lost frame
        app.frames.filterIndexed { i, _ -> i != 3 }.forEach(device::handleIncoming)
        // a changed byte fails the CRC
        app.frames.mapIndexed { i, f -> if (i == 2) f.copyOf().also { it[5] = (it[5] + 1).toByte() } else f }.forEach(device::handleIncoming)
        // another key fails to decrypt
        val other = End("ffeeddccbbaa99887766554433221100")
        app.frames.forEach(other::handleIncoming)
        assertEquals(0, device.messages.size + other.messages.size)
        // the next whole message still gets through
        app.frames.forEach(device::handleIncoming)
        assertArrayEquals(message, device.messages.single().second)
    }
}
