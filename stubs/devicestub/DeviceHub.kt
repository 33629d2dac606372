// Stands in for the cloud's device websocket (the endpoint whose address, token and AES key the
// app gets from getWebSocketService) with the device stand-ins behind it, on loopback.
// Wire format, as the app's BaseWebSocketClient/DeviceWebSocketClient speak it:
//  - first a plain JSON text {operateId: 10000000, handshakeToken, ts}; answered with operateId
//    10000000 when the token is one the hub was given, else with operateId 0;
//  - then text frames: hex of (AES/ECB/PKCS5 of a JSON request or reply, then the CRC-32 of that
//    ciphertext, 4 bytes big-endian). A request {ts, deviceId, deviceType, operateId, target,
//    content: hex SmartPacket} gets an ack {operateId, isAck: true, ackCode} and, when the ack is
//    200, a reply {operateId, isAck: false, deviceId, content: hex SmartPacket}.
// Ack codes: 200 delivered; 10001 no such device is online; 10003 the token has been revoked.
package devicestub

import com.evvivo.smart.protobuf.SmartPacket
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.CRC32
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class DeviceHub(private val aesKey: String, port: Int = 0) {
    private val devices = ConcurrentHashMap<String, DeviceStandIn>()
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val authed = ConcurrentHashMap<WebSocket, String>()
    /** Frames the hub could not read (bad checksum, key or JSON), for checks. */
    @Volatile var rejectedFrames = 0
        private set
    /** When false, requests are read and acked but the device never answers (a device gone quiet). */
    @Volatile var devicesAnswer = true

    private val server = object : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}
        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            authed.remove(conn)
        }
        override fun onError(conn: WebSocket?, ex: Exception) { ex.printStackTrace() }
        override fun onStart() {}
        override fun onMessage(conn: WebSocket, message: String) = receive(conn, message)
    }

    val port: Int get() = server.port
    /** The websocketAddress to hand to the app. */
    val address: String get() = "ws://127.0.0.1:$port/device"

    fun start(): DeviceHub = apply {
        server.isReuseAddr = true
        server.start()
        val until = System.currentTimeMillis() + 5000
        while (server.port == 0 && System.currentTimeMillis() < until) Thread.sleep(10)
    }

    fun stop() = server.stop(1000)

    fun addDevice(device: DeviceStandIn) = device.also { devices[it.deviceId] = it }
    fun removeDevice(deviceId: String) = devices.remove(deviceId)
    fun device(deviceId: String): DeviceStandIn? = devices[deviceId]

    fun allowToken(token: String) = tokens.add(token)
    fun revokeToken(token: String) = tokens.remove(token)

    /** Pushes a packet from the device to every signed-in app, as a device report. */
    fun report(deviceId: String, packet: SmartPacket) {
        val device = devices[deviceId] ?: return
        val frame = JsonObject().apply {
            addProperty("ts", System.currentTimeMillis())
            addProperty("deviceId", deviceId)
            addProperty("deviceType", device.deviceType)
            addProperty("source", 1)
            addProperty("content", hex(packet.toByteArray()))
        }
        authed.keys.forEach { sendFrame(it, frame) }
    }

    private fun receive(conn: WebSocket, message: String) {
        val token = authed[conn]
        if (token == null) {
            val auth = runCatching { JsonParser.parseString(message).asJsonObject }.getOrNull()
            val given = auth?.get("handshakeToken")?.asString
            val ok = auth?.get("operateId")?.asInt == AUTH && given != null && given in tokens
            if (ok) authed[conn] = given!!
            conn.send(JsonObject().apply {
                addProperty("operateId", if (ok) AUTH else 0)
                addProperty("ts", System.currentTimeMillis())
            }.toString())
            return
        }
        val request = readFrame(message) ?: run { rejectedFrames++; return }
        val operateId = request.get("operateId")?.asString
        val deviceId = request.get("deviceId")?.asString
        val device = deviceId?.let { devices[it] }
        // The cloud is a network hop away: the app starts listening for the answer after it has sent, as it may with one.
        Thread.sleep(NETWORK_DELAY_MS)
        val ackCode = when {
            token !in tokens -> 10003
            device == null -> 10001
            else -> 200
        }
        sendFrame(conn, JsonObject().apply {
            addProperty("ts", System.currentTimeMillis())
            addProperty("operateId", operateId)
            addProperty("isAck", true)
            addProperty("ackCode", ackCode)
            addProperty("deviceId", deviceId)
            addProperty("deviceType", device?.deviceType ?: 0)
            addProperty("source", 1)
        })
        if (ackCode != 200 || !devicesAnswer) return
        val packet = runCatching { SmartPacket.parseFrom(unhex(request.get("content").asString)) }.getOrNull()
            ?: run { rejectedFrames++; return }
        val answer = device!!.handle(packet)
        // The device's answer comes a hop after the cloud's ack, as over the network.
        Thread.sleep(NETWORK_DELAY_MS)
        sendFrame(conn, JsonObject().apply {
            addProperty("ts", System.currentTimeMillis())
            addProperty("operateId", operateId)
            addProperty("isAck", false)
            addProperty("deviceId", deviceId)
            addProperty("deviceType", device.deviceType)
            addProperty("source", 1)
            addProperty("content", hex(answer.toByteArray()))
        })
    }

    private fun readFrame(message: String): JsonObject? = runCatching {
        val bytes = unhex(message)
        val body = bytes.copyOf(bytes.size - 4)
        if (!crc(body).contentEquals(bytes.copyOfRange(bytes.size - 4, bytes.size))) return null
        JsonParser.parseString(String(aes(Cipher.DECRYPT_MODE, body), Charsets.UTF_8)).asJsonObject
    }.getOrNull()

    private fun sendFrame(conn: WebSocket, json: JsonObject) {
        val body = aes(Cipher.ENCRYPT_MODE, json.toString().toByteArray(Charsets.UTF_8))
        if (conn.isOpen) conn.send(hex(body + crc(body)))
    }

    private fun aes(mode: Int, data: ByteArray): ByteArray = Cipher.getInstance("AES/ECB/PKCS5Padding")
        .apply { init(mode, SecretKeySpec(aesKey.toByteArray(Charsets.UTF_8), "AES")) }.doFinal(data)

    private fun crc(data: ByteArray): ByteArray {
        val v = CRC32().apply { update(data) }.value
        return ByteArray(4) { i -> (v ushr (24 - 8 * i)).toByte() }
    }

    private fun hex(b: ByteArray) = b.joinToString("") { "%02x".format(it) }
    private fun unhex(s: String) = ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() }

    companion object {
        /** The operateId of the sign-in exchange (BaseWebSocket.AUTH). */
        const val AUTH = 10000000
        /** How long a frame takes from the cloud to the device and back. */
        const val NETWORK_DELAY_MS = 50L
    }
}
