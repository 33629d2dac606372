/*
 * Connects the app to a device websocket, sends per-device operations and matches each reply to
 * its request. initConfig fetches the address, token and AES key from DeviceApi and builds a
 * DeviceWebSocket, so it must run before any send or getReceiveFlow call. Incoming hex frames are
 * CRC-checked, AES-decrypted and parsed as JSON into WsResponseInfo. Each parsed reply is emitted
 * on a per-device shared flow, where onSendMessageInternal waits for an ack and then the response
 * carrying the same operateId.
 */
package com.mibetro.hiigge.device.data

import com.mibetro.hiigge.base.data.BaseWebSocket
import com.mibetro.hiigge.base.data.BaseWebSocketClient
import com.mibetro.hiigge.base.data.ResponseResult
import com.mibetro.hiigge.base.data.event.WebSocketStatusEvent
import com.mibetro.hiigge.base.data.model.ErrorCode
import com.mibetro.hiigge.base.data.model.LogoutEvent
import com.mibetro.hiigge.base.data.model.WebSocketCode
import com.mibetro.hiigge.base.data.model.WebSocketCodeException
import com.mibetro.hiigge.base.data.model.WsResponseInfo
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.utils.AppLog
import com.blankj.utilcode.util.GsonUtils
import com.evvivo.smart.protobuf.SmartPacket
import codec.CrcCheck
import crypto.Checksum
import codec.HexUtils
import crypto.AesCipher
import java.net.URI
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableSharedFlow

class DeviceWebSocketClient(val api: DeviceApi) : BaseWebSocketClient() {

    /**
     * The cast throws if initConfig has not yet stored a DeviceWebSocket in socket.
     */
    fun getReceiveFlow(deviceID: String) = (socket as DeviceWebSocket).getReceiveFlow(deviceID)

    override suspend fun initConfig() {
        super.initConfig()
        val wsServiceResponse = api.getWebSocketService()
        // Without a service body, the status event is posted and any existing socket is kept as it
        // is.
        if (wsServiceResponse.resultBodyObject == null) {
            val event = WebSocketStatusEvent(0)
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .postEvent(WebSocketStatusEvent::class.java.name, event, 0L)

            return
        }
        // The old connection is closed before the field is overwritten, so it is never left open
        // and unreferenced.
        if (null != socket) {
            disconnect()
        }
        socket =
            DeviceWebSocket(
                URI(wsServiceResponse.resultBodyObject!!.websocketAddress),
                wsServiceResponse.resultBodyObject!!.websocketToken,
                wsServiceResponse.resultBodyObject!!.websocketAesKey
            )
        websocketAesKey = wsServiceResponse.resultBodyObject!!.websocketAesKey
    }

    override suspend fun onSendMessageInternal(deviceId: String, operateId: String): ResponseResult<String> {
        val deviceWebSocket = socket as DeviceWebSocket
        // Registering operateId lets onMessageInternal route replies that carry no deviceId; the
        // entry is removed after the wait whatever the outcome.
        deviceWebSocket.deviceOperateIds[operateId] = deviceId
        val result = runCatching {
            // One 15000 ms budget covers both the ack and the response that follows it.
            withTimeout(SEND_TIME_OUT.toLong()) {
                var isAck = false
                var responseString : String? = null
                try {
                    // Collecting a shared flow never completes by itself; it ends only when an
                    // exception is thrown from inside the lambda.
                    deviceWebSocket.getReceiveFlow(deviceId).collect {
                        // A matching ack with a non-OK code fails the request; INVALID_TOKEN also
                        // posts a logout event first.
                        if (it.operateId == operateId && it.isAck == true) {
                            if (it.ackCode != WebSocketCode.OK) {
                                if (it.ackCode == WebSocketCode.INVALID_TOKEN) {
                                    val event = LogoutEvent(ErrorCode.INVALID_TOKEN)
                                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                        .postEvent(LogoutEvent::class.java.name, event, 0L)
                                }
                                // An ack without a code is reported as -1.
                                throw WebSocketCodeException(it.ackCode ?: -1)
                            }
                            isAck = true
                        } else if (it.operateId == operateId && isAck) {
                            responseString = it.content
                            // ends the collection once the response has arrived
                            throw CancellationException()
                        }
                    }
                } catch (_: CancellationException) {
                }
                responseString
            }
        }
        deviceWebSocket.deviceOperateIds.remove(operateId)
        // Error codes: the ack code for WebSocketCodeException, -2 for a timeout, otherwise -1; a
        // missing message becomes "".
        return if (result.isFailure) {
            val exception = result.exceptionOrNull()
            val message = exception?.message ?: ""
            var code = -1
            if (exception is WebSocketCodeException) {
                code = exception.code
            }
            else if (exception is TimeoutCancellationException) {
                code = -2
            }
            ResponseResult(true, errorCode = code, errorMessage = message)
        } else {
            ResponseResult(resultBodyObject = result.getOrNull())
        }
    }

    /**
     * The serialized packet is sent through sendPacket, and the reply body is read as a hex string
     * and parsed back into a SmartPacket. The reply is accepted only if its type and id equal the
     * request's. A failed send, a mismatch or any thrown exception yields null.
     */
    suspend fun requestProtobuf(operateId: String, smartPacket: SmartPacket) : SmartPacket? {
        return runCatching {
            val response = sendPacket(
                operateId,
                2,
                smartPacket.toByteArray()
            )
            if (response?.isSuccess == true) {
                val responseProtobuf = SmartPacket.parseFrom(HexUtils.hexStringToByteArray(response.resultBodyObject))
                if (responseProtobuf.type == smartPacket.type && responseProtobuf.id == smartPacket.id) {
                    responseProtobuf
                }
                else null
            } else null
        }.getOrNull()
    }

    /**
     * Keeps one shared flow per device and a map from operateId to deviceId, which the client
     * fills while it waits for replies.
     */
    class DeviceWebSocket(
        uri: URI, override val token: String,
        override val websocketAesKey: String
    ) : BaseWebSocket(uri, token, websocketAesKey) {

        private val receiveFlow: MutableMap<String, MutableSharedFlow<WsResponseInfo>> = LinkedHashMap()
        val deviceOperateIds: MutableMap<String, String> = LinkedHashMap()

        private fun checkCRC32(bytes : ByteArray, crcValue : ByteArray) : Boolean {
            return CrcCheck.verify(crcValue, Checksum.of(bytes))
        }

        /**
         * Each frame is payload plus a trailing 4-byte CRC over the payload. For a 20-byte frame,
         * bytes 0–15 are decrypted and bytes 16–19 are checked. Frames that are too short or fail
         * the CRC return null; a decryption error returns CrcCheck.EMPTY.
         */
        fun decrypt(content: ByteArray): ByteArray? {
            val cipher: String? = websocketAesKey
            val bytesLength = content.size
            val hollow = ByteBuffer.wrap(content)

            // 判断CRC有没有
            if (content.size < 4) {
                AppLog.logDebugTagged("BaseWebSocket", "check crc failed!!")
                return null
            }

            // 获取CRC
            val crcValue = ByteArray(4)
            crcValue[0] = hollow[bytesLength-4]
            crcValue[1] = hollow[bytesLength-3]
            crcValue[2] = hollow[bytesLength-2]
            crcValue[3] = hollow[bytesLength-1]

            val crcBytes = ByteArray(bytesLength - crcValue.size)
            // The wrapped buffer shares content's array, so this copies every byte except the last
            // four.
            System.arraycopy(hollow.array(), 0, crcBytes, 0, crcBytes.size)

            // 比较CRC
            if (!checkCRC32(crcBytes, crcValue)) {
                AppLog.logDebugTagged("BaseWebSocket", "check crc failed!!")
                return null
            }

            //解密
            return try {
                AesCipher.decrypt(cipher, crcBytes)
            } catch (e: Exception) {
                AppLog.logDebugTagged("BaseWebSocket", "decrypt error!")
                e.printStackTrace()
                CrcCheck.EMPTY
            }
        }

        /**
         * Flows are created on first request, so a sender and the receiver asking for the same
         * device get the same instance.
         */
        fun getReceiveFlow(deviceId: String) : MutableSharedFlow<WsResponseInfo> {
            if (receiveFlow[deviceId] == null) {
                receiveFlow[deviceId] = MutableSharedFlow()
            }
            return receiveFlow[deviceId]!!
        }

        override suspend fun onMessageInternal(message: String) {
            super.onMessageInternal(message)
            val decryptBytes = decrypt(HexUtils.hexStringToByteArray(message))
            // A null decryption result is turned into an empty byte array before decoding.
            val decryptString = String(decryptBytes ?: byteArrayOf())

            AppLog.logInfoTagged("BaseWebSocket", "onMessage: $decryptString")

            val wsResponseInfo = GsonUtils.fromJson(decryptString, WsResponseInfo::class.java)
            // The device comes from the message itself, or else from the operateId registered by a
            // pending send; replies that resolve to no device are dropped.
            val deviceId = wsResponseInfo.deviceId ?: deviceOperateIds[wsResponseInfo.operateId]
            if (deviceId.isNullOrBlank()) return

            val flow = getReceiveFlow(deviceId)
            // With the default configuration, emit suspends until every current collector takes
            // the value; with no collectors, the value is discarded.
            flow.emit(wsResponseInfo)
        }

    }

    companion object {
        /**
         * Timeout in milliseconds, used by withTimeout for each send.
         */
        const val SEND_TIME_OUT = 15 * 1000

    }
}
