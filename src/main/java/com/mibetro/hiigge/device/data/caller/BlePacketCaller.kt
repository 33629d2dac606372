/*
 * Sends protobuf SmartPackets over BLE and turns callback replies into suspend results. call
 * serializes the packet and hands it to HiiggeBleCall with a timeout. It then resumes the
 * coroutine when the callback reports, and the reply check only accepts a packet whose type and id
 * match the request. Unsolicited channel-2 data is parsed on a background scope and emitted to one
 * shared flow, which receive returns. onConnected registers that receiver, so pushes reach the
 * flow only after it runs; onDestroy unregisters it.
 */
package com.mibetro.hiigge.device.data.caller

import com.mibetro.ble.core.BleApiCore
import com.mibetro.ble.core.BleResult
import com.mibetro.hiigge.base.data.model.DeviceCodeException
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.device.data.PacketCaller
import com.evvivo.smart.protobuf.SmartPacket
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BlePacketCaller(private val deviceID: String, private val bleMac: String) : PacketCaller {
    private val bleCall = HiiggeBleCall(bleMac)

    /**
     * The flow has no replay or buffer, so a packet emitted while nobody collects is lost, and
     * emit suspends until every collector takes it.
     */
    private val receiveFlow = MutableSharedFlow<SmartPacket>()
    private val dataReceiver =
        BleApiCore.DataReceiver { type, bs ->
            receiveScope.launch {
                try {
                    // Only data channel 2 carries protobuf packets
                    if (type == 2) {
                        val packet = SmartPacket.parseFrom(bs)
                        receiveFlow.emit(packet)
                    }
                } catch (e: Throwable) {
                    AppLog.logErrorWithThrowable("dataReceiver", e)
                }
            }
        }
    /**
     * Although declared after dataReceiver, this scope is only read inside the lambda once data
     * arrives, by which time it is set. The SupervisorJob keeps one failed launch from cancelling
     * the others.
     */
    private val receiveScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    companion object {
        // 15 * 1000 = 15000, passed to callTimeout as the reply deadline.
        const val CALL_TIME_OUT = 15 * 1000
    }

    override suspend fun call(
        id: String,
        type: Int,
        packet: SmartPacket,
        encrypt: Boolean,
    ): Result<SmartPacket> {
        AppLog.logWarn("call: ${packet} ")
        return suspendCoroutine { cont ->
            bleCall.callTimeout(
                type,
                packet.toByteArray(),
                encrypt,
                object : BleApiCore.ResultCallback {
                    override fun onCallback(b: BleResult?) {
                        cont.resume(
                            runCatching {
                                // A reply succeeds only when flagged successful and carrying data.
                                // Otherwise a DeviceCodeException carries the result code, or 0xFF
                                // when the result itself is null.
                                if (b?.isSuccess == true && b.data != null)
                                    (b.data as SmartPacket)
                                else
                                    throw DeviceCodeException(b?.code ?: 0xFF, b?.data?.toString() ?: "")
                            }
                        )
                    }

                    override fun parseResult(bs: ByteArray): SmartPacket? {
                        return kotlin.runCatching {
                            val packet1 = SmartPacket.parseFrom(bs)
                            // Matching both type and id keeps unrelated notifications from
                            // completing this call; bytes that fail to parse also yield null
                            // through getOrNull.
                            if (packet1.type == packet.type && packet1.id == packet.id) {
                                packet1
                            } else {
                                null
                            }
                        }.getOrNull()
                    }
                },
                CALL_TIME_OUT
            )
        }
    }

    fun onConnected() {
        bleCall.onConnected()
        bleCall.registerDataReceiver(2, dataReceiver)
    }

    override fun onDestroy() {
        bleCall.unregisterDataReceiver(2, dataReceiver)
        bleCall.onDestroy()
    }

    override suspend fun receive(id: String): Flow<SmartPacket> {
        // The id is not used here: every caller shares the same flow of all pushed packets.
        return receiveFlow.asSharedFlow()
    }

    fun updateDeviceAesKey(hexString: String) {
        bleCall.updateDeviceAesKey(hexString)
    }

}
