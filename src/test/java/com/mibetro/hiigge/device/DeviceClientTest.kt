package com.mibetro.hiigge.device

import com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain.PetDrinkingFountainID
import com.mibetro.hiigge.base.data.ResponseResult
import com.mibetro.hiigge.base.data.model.WebSocketInfo
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.DeviceWebSocketClient
import com.mibetro.hiigge.device.data.caller.WebSocketPacketCaller
import devicestub.DeviceHub
import devicestub.FountainStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner

/** The app's websocket device client against the device stand-ins. */
@RunWith(AppTestRunner::class)
class DeviceClientTest {
    /**
     * The hub and the client must share this key, because the client learns it only from the
     * WebSocketInfo the proxied service returns below.
     */
    private val hub = DeviceHub("k3y-for-t3sts-16")
    private lateinit var client: DeviceWebSocketClient

    @Before
    fun setUp() {
        hub.start().allowToken("token-1")
        hub.addDevice(FountainStandIn.pi3501("pi3501-1"))
        // The cloud's answer to getWebSocketService: this hub, its token and key.
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceApi.DeviceService::class.java)) { _, m, _ ->
            check(m.name == "getWebSocketService") { m.name }
            // This is reached only for getWebSocketService; any other DeviceService call throws
            // from the check above, with the method's name as the message.
            ResponseResult(resultBodyObject = WebSocketInfo("token-1", hub.address, "k3y-for-t3sts-16"))
        } as DeviceApi.DeviceService
        client = DeviceWebSocketClient(DeviceApi(service))
    }

    @After
    fun tearDown() {
        client.disconnect()
        hub.stop()
    }

    private fun setChildLock() = SmartPacket.newBuilder().setType(SmartPacket.Type.PET_DRINKING_FOUNTAIN)
        .setId(PetDrinkingFountainID.SET_CHILD_LOCK_MODE.number)
        .setPetDrinkingFountain(PetDrinkingFountain.newBuilder().setChildLockMode(OptionalSwitcher.ON)).build()

    @Test
    fun packetSentByTheAppIsAnsweredByTheDevice() = runBlocking {
        val reply = WebSocketPacketCaller(client).call("pi3501-1", 2, setChildLock(), true).getOrThrow()
        assertEquals(OptionalSwitcher.ON, reply.petDrinkingFountain.childLockMode)
        assertEquals(OptionalSwitcher.ON, (hub.device("pi3501-1") as FountainStandIn).childLockMode)
    }

    @Test
    fun ackErrorsAndSilenceFailTheCall() = runBlocking {
        hub.devicesAnswer = false
        val started = System.currentTimeMillis()
        assertTrue(WebSocketPacketCaller(client).call("pi3501-1", 2, setChildLock(), true).isFailure)
        // With the devices silent, the failure can only come from the client's timeout, so at
        // least SEND_TIME_OUT must have passed, compared here in milliseconds.
        assertTrue(System.currentTimeMillis() - started >= DeviceWebSocketClient.SEND_TIME_OUT)

        hub.devicesAnswer = true
        hub.revokeToken("token-1")
        // With the token revoked, the hub's ack code 10003 comes back as the errorCode of
        // sendPacket's nullable result.
        val revoked = client.sendPacket("pi3501-1", 2, setChildLock().toByteArray())
        assertEquals(10003, revoked?.errorCode)
    }
}
