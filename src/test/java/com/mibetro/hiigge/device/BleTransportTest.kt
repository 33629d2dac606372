/*
 * Connects the app's BLE stack to BleDeviceStandIn, registered through StartApp.bleDevice, and
 * checks the transport above it. Before each test, DeviceInfoStore connects to the fixed MAC with
 * HiiggeBleCall's notification list and its service and version characteristic, then waits for
 * both the GATT callback and the listener's ready event. The first test authenticates with
 * AUTH_SYNC, derives the session key on the app side and sends encrypted system packets. The
 * second fixes HiiggeBleCall's one-at-a-time task queue, its timeout and disconnect codes, and
 * BlePacketCaller's error on an address that was never connected.
 */
package com.mibetro.hiigge.device

import android.bluetooth.BluetoothGatt
import android.os.Looper
import android.util.Pair
import app.ble.ConnectionListener
import app.callback.ResponseCallback
import app.core.PacketFactory
import app.device.DeviceInfoStore
import cloud.BindCerts
import codec.HexUtils
import com.evvivo.smart.protobuf.AuthenticationProtos.Authentication
import com.evvivo.smart.protobuf.AuthenticationProtos.Authentication.AuthenticationID
import com.evvivo.smart.protobuf.AuthenticationProtos.SyncInfo
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.SystemProtos
import com.evvivo.smart.protobuf.SystemProtos.System.SystemID
import com.google.protobuf.ByteString
import com.mibetro.ble.core.BleApiCore
import com.mibetro.ble.core.BleResult
import com.mibetro.hiigge.base.data.model.DeviceCodeException
import com.mibetro.hiigge.base.utils.EcdhKeyHelper
import com.mibetro.hiigge.device.data.caller.BlePacketCaller
import com.mibetro.hiigge.device.data.caller.HiiggeBleCall
import devicestub.BleDeviceStandIn
import devicestub.FountainStandIn
import java.security.MessageDigest
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartApp

/** The BLE transport (HiiggeBleCall, BlePacketCaller over the Nordic library) against a BLE device stand-in. */
@RunWith(AppTestRunner::class)
class BleTransportTest {
    private val mac = "E9:3A:8D:F3:27:44"
    /**
     * BindCerts issues the user and device certificates. The device's private key reaches
     * BleDeviceStandIn through the lambda, so both ends work from one set of keys.
     */
    private val certs = BindCerts()
    private val fountain = FountainStandIn.pi3501("pi3501-ble")
    private val deviceCert = certs.device(fountain.deviceId)
    private val standIn = BleDeviceStandIn(fountain, { certs.devicePrivateKey(fountain.deviceId) })
    /**
     * Connection callbacks and failures are appended here, and idleUntil puts the list in its
     * timeout message.
     */
    private val events = mutableListOf<String>()

    @Before
    fun connect() {
        val app = RuntimeEnvironment.getApplication()
        StartApp.bleDevice(mac, standIn)
        val listener = object : ConnectionListener {
            override fun onConnected(name: String) { events += "connected" }
            override fun onReady(mac: String) { events += "ready" }
            override fun onError(mac: String) { events += "error" }
            override fun onDisconnected(name: String) { events += "disconnected" }
        }
        var gatt: BluetoothGatt? = null
        DeviceInfoStore.getInstance().connect(
            app, mac, HiiggeBleCall.BLE_NOTIFICATION_LIST, Pair(HiiggeBleCall.SERVICE_UUID, HiiggeBleCall.CHARACTER_VERSION_UUID),
            listener, object : ResponseCallback<BluetoothGatt> {
                override fun onResponse(result: BluetoothGatt) { gatt = result }
                override fun onError(code: Int) { events += "failed $code" }
            })
        // Setup waits for both the GATT object and the ready event. A failed connect only adds
        // "failed <code>", so it ends in idleUntil's timeout.
        idleUntil { gatt != null && "ready" in events }
    }

    /**
     * Runs up to 400 rounds, each advancing the main looper clock by 50 ms and sleeping 5 ms so
     * other threads can progress. It returns as soon as done holds and otherwise throws with the
     * recorded events.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(400) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        throw AssertionError("timed out; events $events")
    }

    /**
     * Runs a suspend call on Dispatchers.IO and idles the main looper until it completes.
     * getCompleted rethrows the block's exception if the call failed.
     */
    private fun <T> await(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        idleUntil { job.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }

    @Test
    fun connectsAuthenticatesAndExchangesPackets() {
        val caller = BlePacketCaller(fountain.deviceId, mac)
        caller.onConnected()
        assertEquals("1.0.0", DeviceInfoStore.getInstance().getServiceVersion(mac).toString())

        // AUTH_SYNC on the auth channel (type 3), as the bind service sends it; both ends derive one key.
        val (userCert, userKey) = certs.user(7)
        // A fixed 16-byte companion random, so the derived key can be compared with the device's.
        val random = "0123456789abcdef".toByteArray()
        val sync = PacketFactory.buildAuthenticationPacket(
            AuthenticationID.AUTH_SYNC,
            Authentication.newBuilder().setSyncInfoRequest(
                SyncInfo.Request.newBuilder().setCompanionCert(userCert).setCompanionRandom(ByteString.copyFrom(random))
            ).build()
        )
        // The response's deviceRandom is the device's share of the key material, and getOrThrow
        // fails the test on an error result.
        val deviceRandom = await { caller.call(fountain.deviceId, 3, sync, true) }.getOrThrow()
            .authentication.syncInfoResponse.deviceRandom.toByteArray()
        // The key material is the ECDH secret of the user's private key and the device
        // certificate, then the device random, then the app random, in that order. Its SHA-256
        // digest is cut to 16 bytes and hex-encoded into a 32-character key, which must equal the
        // device's sessionKey.
        val secret = EcdhKeyHelper.deriveSharedSecret(userKey, deviceCert) + deviceRandom + random
        val key = HexUtils.toHexString(MessageDigest.getInstance("SHA-256").digest(secret).copyOf(16))
        assertEquals(standIn.sessionKey, key)
        // The caller is given the session key before any type-2 call, which is the encrypted
        // channel.
        caller.updateDeviceAesKey(key)

        // Status and a setting on the encrypted proto channel (type 2).
        val status = await { caller.call(fountain.deviceId, 2, PacketFactory.buildSystemPacket(SystemID.GET_DEVICE_STATUS), true) }
        assertEquals(80, status.getOrThrow().system.deviceStatus.battery.capacity)
        val quiet = SystemProtos.System.newBuilder().setQuietMode(SystemProtos.QuietMode.newBuilder().setEnable(true)).build()
        val set = await { caller.call(fountain.deviceId, 2, PacketFactory.buildSystemPacket(SystemID.SET_QUIET_MODE, quiet), true) }
        assertTrue(set.getOrThrow().system.quietMode.enable)
        // The setting must both come back in the reply and show in the fountain's own state.
        assertTrue(fountain.quietMode.enable)
        caller.onDestroy()
    }

    @Test
    fun tasksRunInOrderAndEndOnTimeoutOrDisconnect() {
        // A bare HiiggeBleCall on the connected MAC, below BlePacketCaller, so that raw result
        // codes are visible.
        val call = HiiggeBleCall(mac)
        call.onConnected()
        val results = mutableListOf<String>()
        // Each task takes only the answer to its own packet id, as BlePacketCaller's tasks do.
        fun task(name: String, id: SystemID?) = object : BleApiCore.ResultCallback {
            override fun parseResult(data: ByteArray): Any? = SmartPacket.parseFrom(data).takeIf { it.id == id?.number }
            override fun onCallback(r: BleResult) { results += "$name:${r.code}" }
        }
        val status = PacketFactory.buildSystemPacket(SystemID.GET_DEVICE_STATUS).toByteArray()
        // A ignores every answer and times out (code 1); B waits behind it and is sent only then.
        call.callTimeout(2, status, true, task("A", null), 1000)
        call.callTimeout(2, PacketFactory.buildSystemPacket(SystemID.GET_QUIET_MODE).toByteArray(), true, task("B", SystemID.GET_QUIET_MODE), 1000)
        // Only A's packet reaches the device. After 300 ms more of looper time, no task has
        // finished and B's packet has still not been sent.
        idleUntil { fountain.received.size == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf<String>(), results)
        assertEquals(1, fountain.received.size)
        // A ends with code 1 after its 1000 ms. B is then sent, matches its GET_QUIET_MODE reply
        // and ends with 0, and the device has received two packets.
        idleUntil { results.size == 2 }
        assertEquals(listOf("A:1", "B:0"), results)
        assertEquals(2, fountain.received.size)

        // A task still waiting when the device drops ends with code 3; BlePacketCaller turns codes into errors.
        call.callTimeout(2, status, true, task("C", null), 5000)
        // Disconnecting ends the waiting task C with code 3 right away, with no idling and well
        // before its 5000 ms timeout.
        call.onDisConnected()
        assertEquals("C:3", results.last())
        // A caller on an address that was never connected fails its call with a
        // DeviceCodeException carrying code 2.
        val caller = BlePacketCaller(fountain.deviceId, "00:11:22:33:44:55")
        val failed = await { caller.call(fountain.deviceId, 2, PacketFactory.buildSystemPacket(SystemID.GET_DEVICE_STATUS), true) }
        assertEquals(2, (failed.exceptionOrNull() as DeviceCodeException).code)
    }
}
