/*
 * Adapts a device WebSocket client to PacketCaller: call sends a packet and wraps the reply in a
 * Result, and receive turns that device's incoming hex-encoded messages into parsed packets.
 */
package com.mibetro.hiigge.device.data.caller

import codec.HexUtils
import com.mibetro.hiigge.device.data.DeviceWebSocketClient
import com.mibetro.hiigge.device.data.PacketCaller
import com.evvivo.smart.protobuf.SmartPacket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull

class WebSocketPacketCaller(
    private val deviceWebSocket: DeviceWebSocketClient
) : PacketCaller {
    /**
     * packetId and encrypted are ignored here; the packet goes out as given.
     */
    override suspend fun call(
        deviceId: String,
        packetId: Int,
        packet: SmartPacket,
        encrypted: Boolean
    ): Result<SmartPacket> {
        return try {
            // A null reply throws through !!, so it also becomes Result.failure.
            Result.success(deviceWebSocket.requestProtobuf(deviceId, packet)!!)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun receive(deviceId: String): Flow<SmartPacket> {
        // Messages carrying other device ids are filtered out.
        return deviceWebSocket.getReceiveFlow(deviceId)
            .filter { it.deviceId == deviceId }
            // Responses whose content cannot be decoded or parsed are dropped.
            .mapNotNull { runCatching { SmartPacket.parseFrom(HexUtils.hexStringToByteArray(it.content)) }.getOrNull() }
    }
}
