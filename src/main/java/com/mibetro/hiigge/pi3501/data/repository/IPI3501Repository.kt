/*
 * Extends the dispenser repository contract with one PI3501 call that answers with the device's
 * reply packet.
 */
package com.mibetro.hiigge.pi3501.data.repository

import com.mibetro.hiigge.base.data.model.WaterQualityList
import com.mibetro.hiigge.dispenser.data.repository.IDispenserRepository
import com.evvivo.smart.protobuf.SmartPacket
import java.time.ZonedDateTime

/**
 * Adds clearWaterVolumeLowStatus to the dispenser calls (the Kotlin form of IPI3501Repository.java).
 */
interface IPI3501Repository : IDispenserRepository {
    suspend fun clearWaterVolumeLowStatus(deviceId: String): Result<SmartPacket>

    /**
     * Redeclared without a body, so it is abstract here and each concrete implementer supplies its
     * own.
     */
    override suspend fun getWaterQualityList(
        deviceId: String,
        startTime: ZonedDateTime,
        endTime: ZonedDateTime,
    ): Result<WaterQualityList>
}
