package com.mibetro.hiigge.device

import codec.CrcCheck
import codec.HexUtils
import com.evvivo.smart.protobuf.CommonProtos.ErrorCode
import com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.hiigge.feeder.PetHiiggeFeeder
import com.evvivo.smart.protobuf.hiigge.feeder.RemoteGrain
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain.PetDrinkingFountainID
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import crypto.AesCipher
import crypto.ByteCodec
import crypto.Checksum
import devicestub.DeviceHub
import devicestub.FeederStandIn
import devicestub.FountainStandIn
import java.net.URI
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * The device stand-ins behind their websocket, reached with frames sealed by the app's own codec
 * (crypto.AesCipher, crypto.Checksum, crypto.ByteCodec) in the layout BaseWebSocketClient sends.
 */
class DeviceStandInTest {
    private val key = "k3y-for-t3sts-16"
    private lateinit var hub: DeviceHub
    private lateinit var app: Client

    /**
     * Minimal websocket client that queues every text frame. next() waits up to 3 s and returns
     * null on timeout, so a missing frame shows up as a null wherever the tests apply !!.
     */
    private class Client(uri: URI) : WebSocketClient(uri) {
        val inbox = LinkedBlockingQueue<String>()
        override fun onOpen(handshakedata: ServerHandshake?) {}
        override fun onMessage(message: String) { inbox.put(message) }
        override fun onClose(code: Int, reason: String?, remote: Boolean) {}
        override fun onError(ex: Exception?) {}
        fun next(): String? = inbox.poll(3, TimeUnit.SECONDS)
    }

    @Before
    fun setUp() {
        hub = DeviceHub(key).start()
        hub.allowToken("token-1")
        hub.addDevice(FountainStandIn.pi3501("pi3501-1"))
        hub.addDevice(FountainStandIn.pi3505("pi3505-1"))
        hub.addDevice(FeederStandIn("feeder-1"))
        app = Client(URI(hub.address))
        assertTrue(app.connectBlocking(3, TimeUnit.SECONDS))
        // The handshake goes out as plain JSON rather than in the sealed layout of send(), and its
        // answer is parsed as plain JSON too.
        app.send("""{"operateId":10000000,"handshakeToken":"token-1","ts":1}""")
        assertEquals(DeviceHub.AUTH, JsonParser.parseString(app.next()).asJsonObject["operateId"].asInt)
    }

    @After
    fun tearDown() {
        app.closeBlocking()
        hub.stop()
    }

    /** Sends one request as the app does; returns the ack and, for ack 200, the reply frame. */
    private fun send(deviceId: String, packet: SmartPacket): Pair<JsonObject, JsonObject?> {
        // Each request carries a fresh UUID as its operateId, which the hub echoes in the ack so
        // the two can be matched. content holds the packet's protobuf bytes, hex-encoded.
        val request = JsonObject().apply {
            addProperty("ts", System.currentTimeMillis())
            addProperty("deviceId", deviceId)
            addProperty("deviceType", 1)
            addProperty("operateId", UUID.randomUUID().toString())
            addProperty("target", 2)
            addProperty("content", ByteCodec.encode(packet.toByteArray()))
        }
        // The JSON is AES-sealed, the checksum of the sealed bytes is appended as a trailer, and
        // the whole is sent as one hex text frame.
        val sealed = AesCipher.encrypt(key, request.toString().toByteArray())
        app.send(ByteCodec.encode(sealed + Checksum.of(sealed)))
        val ack = open(app.next()!!)
        assertEquals(request["operateId"].asString, ack["operateId"].asString)
        // A reply frame is read only after an ack of 200; for any other code the second element is
        // null and no further frame is taken.
        return ack to (if (ack["ackCode"].asInt == 200) open(app.next()!!) else null)
    }

    /** Reads a frame the way DeviceWebSocket.decrypt does: checksum trailer, then AES. */
    private fun open(frame: String): JsonObject {
        // The last 4 bytes are the checksum trailer over everything before them, and the test
        // fails unless it matches before the body is decrypted.
        val bytes = HexUtils.hexStringToByteArray(frame)
        val body = bytes.copyOf(bytes.size - 4)
        assertTrue(CrcCheck.verify(bytes.copyOfRange(bytes.size - 4, bytes.size), Checksum.of(body)))
        return JsonParser.parseString(String(AesCipher.decrypt(key, body))).asJsonObject
    }

    /**
     * The reply's packet sits hex-encoded in the content field of the JSON frame.
     */
    private fun reply(frame: JsonObject?) = SmartPacket.parseFrom(HexUtils.hexStringToByteArray(frame!!["content"].asString))

    /**
     * Builds a fountain packet with the given id. A null body leaves the payload unset, which is
     * how the GET requests and the value-less SET are sent.
     */
    private fun fountain(id: PetDrinkingFountainID, body: PetDrinkingFountain.Builder? = null) =
        SmartPacket.newBuilder().setType(SmartPacket.Type.PET_DRINKING_FOUNTAIN).setId(id.number)
            .apply { body?.let { setPetDrinkingFountain(it) } }.build()

    @Test
    fun fountainAppliesSetAndAnswersGet() {
        val set = send("pi3501-1", fountain(PetDrinkingFountainID.SET_CHILD_LOCK_MODE,
            PetDrinkingFountain.newBuilder().setChildLockMode(OptionalSwitcher.ON)))
        assertEquals(200, set.first["ackCode"].asInt)
        assertEquals(OptionalSwitcher.ON, reply(set.second).petDrinkingFountain.childLockMode)

        // The GET reply echoes the request's id and reports the child lock set just before.
        val get = reply(send("pi3501-1", fountain(PetDrinkingFountainID.GET_PET_DRINKING_FOUNTAIN_STATUS)).second)
        assertEquals(PetDrinkingFountainID.GET_PET_DRINKING_FOUNTAIN_STATUS.number, get.id)
        assertEquals(OptionalSwitcher.ON, get.petDrinkingFountain.petDrinkingFountainStatus.childLockMode)
        // The other fountain keeps its own state.
        val other = reply(send("pi3505-1", fountain(PetDrinkingFountainID.GET_CHILD_LOCK_MODE)).second)
        assertEquals(OptionalSwitcher.OFF, other.petDrinkingFountain.childLockMode)

        // A report the device pushes reaches the signed-in app with its deviceId and no operateId.
        val device = hub.device("pi3501-1") as FountainStandIn
        hub.report("pi3501-1", fountain(PetDrinkingFountainID.REPORT_PET_DRINKING_FOUNTAIN_STATUS,
            PetDrinkingFountain.newBuilder().setPetDrinkingFountainStatus(device.status())))
        val pushed = open(app.next()!!)
        assertEquals("pi3501-1", pushed["deviceId"].asString)
        assertNull(pushed["operateId"])
        assertEquals(OptionalSwitcher.ON, reply(pushed).petDrinkingFountain.petDrinkingFountainStatus.childLockMode)
    }

    @Test
    fun modelsDifferAndBadInputIsRefused() {
        (hub.device("pi3501-1") as FountainStandIn).tds = 120
        val tds = reply(send("pi3501-1", fountain(PetDrinkingFountainID.START_TDS_DETECT)).second)
        assertEquals(120, tds.petDrinkingFountain.waterQuality.tds)
        val noSensor = reply(send("pi3505-1", fountain(PetDrinkingFountainID.START_TDS_DETECT)).second)
        assertEquals(ErrorCode.NOT_SUPPORT, noSensor.errorCode)
        // A SET without its value changes nothing.
        val empty = reply(send("pi3501-1", fountain(PetDrinkingFountainID.SET_SCOUR_MODE)).second)
        assertEquals(ErrorCode.INVALID_PARAM, empty.errorCode)

        val feeder = hub.device("feeder-1") as FeederStandIn
        // With only 2 portions in the hopper, a request for 3 puts 2 portions' weight in the bowl
        // and reports grainLack.
        feeder.hopperPortions = 2
        val grain = SmartPacket.newBuilder().setType(SmartPacket.Type.PET_FEEDER)
            .setId(PetHiiggeFeeder.PetHiiggeFeederID.START_REMOTE_GRAIN.number)
            .setPetHiiggeFeeder(PetHiiggeFeeder.newBuilder().setRemoteGrain(RemoteGrain.newBuilder().setGrainNumber(3))).build()
        val status = reply(send("feeder-1", grain).second).petHiiggeFeeder.petHiiggeFeederStatus
        assertEquals(2 * feeder.gramsPerPortion, status.foodBowlWeight.foodWeight)
        assertTrue(status.grainLack)
    }

    @Test
    fun acksTellUnknownDevicesRevokedTokensAndBadFrames() {
        val packet = fountain(PetDrinkingFountainID.GET_SCOUR_MODE)
        val unknown = send("nobody", packet)
        assertEquals(10001, unknown.first["ackCode"].asInt)
        assertNull(unknown.second)

        // This frame is a one-byte zero body followed by the checksum of a different byte. Because
        // the trailer does not match, the hub answers nothing within 300 ms and counts one
        // rejected frame.
        app.send("00" + ByteCodec.encode(Checksum.of(byteArrayOf(1))))
        assertNull(app.inbox.poll(300, TimeUnit.MILLISECONDS))
        assertEquals(1, hub.rejectedFrames)

        hub.revokeToken("token-1")
        assertEquals(10003, send("pi3501-1", packet).first["ackCode"].asInt)
        assertFalse(hub.device("pi3501-1")!!.received.any { it.id == packet.id })
    }
}
