/*
 * Binds devices and reads device messages through the app's own DeviceApi and
 * NotificationRepository, with CloudServer answering. deviceReply creates a bind session, decodes
 * the Base64 SmartPacket it returns, and has the server build the device's answer for a given
 * device id. It then Base64-encodes that answer for DeviceApi.bind. Each test signs in a different
 * account, and the second account in the first test is used to check that a bound device cannot be
 * taken over.
 */
package com.mibetro.hiigge.data

import android.util.Base64
import cloud.CloudServer
import com.blankj.utilcode.util.GsonUtils
import com.evvivo.smart.protobuf.SmartPacket
import com.mibetro.hiigge.base.utils.EcdhKeyHelper
import com.mibetro.hiigge.data.network.notify.NotifyDeviceMsgBody
import com.mibetro.hiigge.data.repository.impl.NotificationRepository
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartApp.Companion.await
import start.StartApp.Companion.signIn

/** What the app's own calls send and read, answered by the cloud stand-in: device binding and device messages. */
@RunWith(AppTestRunner::class)
class CloudStandInTest {
    private val api by lazy { HiiggeApi(HiiggeClient.service) }

    @Before
    fun start() {
        CloudServer.start()
    }

    @After
    fun stop() = CloudServer.stop()

    /**
     * One device description is reused for every bind. Its type matches the 78 passed to
     * createBindSession.
     */
    private val fountain = DeviceTypeInfo(type = 78L, module = 1L, channel = 1L, deviceNickName = "fountain")

    /** The device's answer to a new bind session, relayed as CommonBindService relays it. */
    private fun deviceReply(devices: DeviceApi, deviceId: String): String = await {
        // !! fails the test when createBindSession returns no body.
        val session = devices.createBindSession(78).resultBodyObject!!
        val request = SmartPacket.parseFrom(Base64.decode(session, Base64.DEFAULT))
        Base64.encodeToString(CloudServer.answerBindRequest(request, deviceId).toByteArray(), Base64.DEFAULT)
    }

    /**
     * Runs the bind in two await steps, the device's reply first and then the bind, and returns
     * the bind result.
     */
    private fun bind(devices: DeviceApi, deviceId: String) = deviceReply(devices, deviceId).let { reply -> await { devices.bind(fountain, reply) } }

    @Test
    fun bindingGivesCertificatesWhoseKeysAgreeWithTheDevice() {
        signIn("13500000011")
        val devices = DeviceApi()
        val reply = deviceReply(devices, "F1")
        val answer = await { devices.bind(fountain, reply) }.resultBodyObject!!
        assertEquals("F1", answer.deviceId)
        // The app derives the shared secret from its user private key and the device certificate.
        // The device side computes it from the private key CloudServer holds for F1 and the public
        // key in the user certificate. The two byte arrays must match.
        val appSide = EcdhKeyHelper.deriveSharedSecret(answer.userCertsPriKey, answer.deviceCerts)
        val deviceSide = EcdhKeyHelper.computeEcdhSecret(CloudServer.devicePrivateKey("F1"), EcdhKeyHelper.parsePublicKey(answer.userCerts))
        assertArrayEquals(deviceSide, appSide)

        // A bind answer replayed outside its session is refused, and another account cannot take the device.
        assertTrue(await { devices.bind(fountain, reply) }.error)
        signIn("13500000012")
        assertEquals(502601, bind(DeviceApi(), "F1").errorCode)
    }

    @Test
    fun deviceEventsReachTheMessageCentreAndAreReadByListId() {
        signIn("13500000013")
        bind(DeviceApi(), "F2")
        CloudServer.recordDeviceEvent("F2", 2)
        val messages = NotificationRepository(api)
        // The cursor is set 1 ms after now with a page size of 10, so the event just recorded is
        // included. first { !it.isLoading } skips the loading state, and isSuccess!! fails if the
        // load ended in an error.
        val page = await { messages.getNotifications("F2", System.currentTimeMillis() + 1, 10).first { !it.isLoading } }.isSuccess!!
        assertEquals(1, page.count)
        val body = GsonUtils.fromJson(page.list[0].body, NotifyDeviceMsgBody::class.java)
        assertEquals(NotifyDeviceMsgBody.ADD_WATER, body.triggerType)
        assertEquals(1, await { messages.getAccountNotifyUnreadCount() }.getOrThrow())
        // setRead takes the list item's id, and the unread count then drops from 1 to 0.
        assertEquals(true, await { messages.setRead(page.list[0].id!!).first { !it.isLoading } }.isSuccess)
        assertEquals(0, await { messages.getAccountNotifyUnreadCount() }.getOrThrow())
    }
}
