/*
 * Declares a device-call contract: send a SmartPacket and await its reply, or collect pushed
 * packets.
 */
package com.mibetro.hiigge.device.data

import com.evvivo.smart.protobuf.SmartPacket
import kotlinx.coroutines.flow.Flow

interface PacketCaller {
    suspend fun call(
        id: String,
        type: Int = 2,
        packet: SmartPacket,
        encrypt: Boolean = true,
    ): Result<SmartPacket>

    fun onDestroy() {}

    suspend fun receive(id: String): Flow<SmartPacket>
}
