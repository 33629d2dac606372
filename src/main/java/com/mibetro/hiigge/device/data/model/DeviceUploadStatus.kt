/*
 * Holds one device status upload and decodes its hex payload on demand into one of two protobuf
 * status messages.
 */
package com.mibetro.hiigge.device.data.model

import com.evvivo.smart.protobuf.hiigge.feeder.PetHiiggeFeederStatus
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import codec.HexUtils

data class DeviceUploadStatus(
    val deviceType: Long,
    val deviceModule: Long,
    val deviceChannel: Long,
    val deviceId: String,
    val refreshTs: Long,
    val dataHexStr: String
) {

    /**
     * Re-parses on every access; any exception from the hex conversion or the protobuf parse
     * yields null instead of propagating.
     */
    val petDrinkingFountainStatus get() = runCatching {
        PetDrinkingFountainStatus.parseFrom(HexUtils.hexStringToByteArray(dataHexStr))
    }.getOrNull()
    /**
     * Reads the same bytes as a feeder status; neither getter consults deviceType to choose
     * between them.
     */
    val petHiiggeFeederStatus get() = runCatching {
        PetHiiggeFeederStatus.parseFrom(HexUtils.hexStringToByteArray(dataHexStr))
    }.getOrNull()

}
