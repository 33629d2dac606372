// Stands in for a Wi-Fi device in pairing (access point) mode, at the address the app's bind config
// names (cgiHost; the cgi_host setting points it at this machine): a TCP server on loopback that
// reads the pairing frames the app's TcpSocketManager writes (hex ASCII of a 5-byte head: version,
// type, mode, body length in hex characters; then the SmartPacket; mode 2 is plain) and answers the
// SYSTEM packets as the device's firmware does. When the Wi-Fi config it is given names a network it
// sees, the device joins the cloud: it comes online at the device websocket (DeviceHub), where it
// answers the cloud's bind request with its id.
package devicestub

import cloud.CloudServer
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.SystemProtos
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import kotlin.concurrent.thread

class ApStandIn(deviceId: String, deviceType: Int, private val hub: () -> DeviceHub?, port: Int = 0) {
    /** The device behind the access point, with the networks it sees. */
    val device = PairingDevice(deviceId, deviceType)
    private val server = ServerSocket(port, 8, InetAddress.getLoopbackAddress())
    val port: Int get() = server.localPort

    fun start(): ApStandIn = apply {
        thread(isDaemon = true, name = "ap-stand-in") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { serve(socket) }
            }
        }
    }

    fun stop() = server.close()

    private fun serve(socket: Socket) = socket.use {
        val input = it.getInputStream()
        val output = it.getOutputStream()
        while (true) {
            val head = unhex(read(input, HEAD_CHARS) ?: return)
            val length = ByteBuffer.wrap(head, 3, 2).short.toInt()
            val packet = SmartPacket.parseFrom(unhex(read(input, length) ?: return))
            val answer = device.handle(packet).let { answer ->
                // The pairing firmware also reports its serial number and its addresses
                if (packet.type != SmartPacket.Type.SYSTEM || !answer.system.hasDeviceInfo()) answer
                else answer.toBuilder().setSystem(answer.system.toBuilder().setDeviceInfo(answer.system.deviceInfo.toBuilder()
                    .setSerialNumber(device.serialNumber).setWifiMac(device.wifiMac).setBleMac(device.bleMac).setIp("127.0.0.1"))).build()
            }
            if (packet.type == SmartPacket.Type.SYSTEM && packet.id == SystemProtos.System.SystemID.SET_WIFI_CONFIG_VALUE &&
                answer.system.wifiConnectResult.connectionState == SystemProtos.WiFiConfig.ConnectionState.CONNECTED
            ) {
                hub()?.addDevice(device)
            }
            output.write(frame(answer.toByteArray()))
            output.flush()
        }
    }

    private fun read(input: InputStream, chars: Int): String? {
        val out = ByteArray(chars)
        var n = 0
        while (n < chars) {
            val r = input.read(out, n, chars - n)
            if (r < 0) return null
            n += r
        }
        return String(out, Charsets.US_ASCII)
    }

    private fun frame(body: ByteArray): ByteArray {
        val head = ByteBuffer.allocate(5).put(1).put(2).put(2).putShort((body.size * 2).toShort()).array()
        return (hex(head) + hex(body)).toByteArray(Charsets.US_ASCII)
    }

    private fun hex(b: ByteArray) = b.joinToString("") { "%02X".format(it) }
    private fun unhex(s: String) = ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() }

    /** The device's firmware before it is bound: System commands, and the answer to a bind request. */
    class PairingDevice(deviceId: String, deviceType: Int) : DeviceStandIn(deviceId, deviceType) {
        override val ownType = SmartPacket.Type.AUTHENTICATION
        val serialNumber = "SN-$deviceId"
        val wifiMac = "A4:C1:38:00:%02X:%02X".format(deviceId.hashCode() and 0xff, deviceId.length)
        val bleMac = "A4:C1:38:01:%02X:%02X".format(deviceId.hashCode() and 0xff, deviceId.length)

        override fun handleOwn(packet: SmartPacket, reply: SmartPacket.Builder) {
            if (packet.hasAuthentication() && packet.authentication.hasBindRequest()) {
                reply.mergeFrom(CloudServer.answerBindRequest(packet, deviceId, firmwareVersion))
            }
        }
    }

    private companion object {
        const val HEAD_CHARS = 10
    }
}
