/*
 * Dispenser settings and readings on top of the common device calls. Each call takes a device id
 * and wraps its answer in a Result for the caller to unwrap. Most settings come in get/set pairs
 * over protobuf types. Status and water-quality reads complete the set.
 */
package com.mibetro.hiigge.dispenser.data.repository

import com.mibetro.hiigge.device.data.model.DeviceOnlineStatus
import com.mibetro.hiigge.device.data.repository.IDeviceRepository
import com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageGear
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.FilterElement
import com.evvivo.smart.protobuf.hiigge.pi3501.LedQuietMode
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import com.evvivo.smart.protobuf.hiigge.pi3501.WaterQuality
import java.time.ZonedDateTime

/**
 * Dispenser calls on top of IDeviceRepository (the Kotlin form of IDispenserRepository.java).
 */
interface IDispenserRepository : IDeviceRepository {
    /**
     * Each setter takes the wanted value, and its Result has the same type as the matching
     * getter's.
     */
    suspend fun getDrainageGear(deviceId: String): Result<DrainageGear>
    suspend fun setDrainageGear(deviceId: String, gear: DrainageGear): Result<DrainageGear>
    suspend fun getFilterElement(deviceId: String): Result<FilterElement>
    /**
     * Unlike the other setters, this one takes nothing beyond the device id.
     */
    suspend fun setFilterElement(deviceId: String): Result<FilterElement>
    suspend fun getDrainageMode(deviceId: String): Result<DrainageMode>
    suspend fun setDrainageMode(deviceId: String, mode: DrainageMode): Result<DrainageMode>
    suspend fun setScourMode(deviceId: String, mode: OptionalSwitcher): Result<OptionalSwitcher>
    suspend fun getScourMode(deviceId: String): Result<OptionalSwitcher>
    suspend fun getLedQuietMode(deviceId: String): Result<LedQuietMode>
    suspend fun setLedQuietMode(deviceId: String, mode: LedQuietMode): Result<LedQuietMode>
    suspend fun getChildLockMode(deviceId: String): Result<OptionalSwitcher>
    suspend fun setChildLockMode(deviceId: String, mode: OptionalSwitcher): Result<OptionalSwitcher>
    /**
     * Long endurance has a setter here but no getter.
     */
    suspend fun setLongEnduranceMode(deviceId: String, mode: OptionalSwitcher): Result<OptionalSwitcher>
    suspend fun startTdsDetect(deviceId: String): Result<WaterQuality>

    /**
     * The success value is typed Any?, so callers must check and cast it before use.
     */
    suspend fun getWaterQualityList(deviceId: String, startTime: ZonedDateTime, endTime: ZonedDateTime): Result<Any?>

    /**
     * The three leading longs share one type, so swapping them still compiles. Keep this order at
     * every call site. Here deviceId comes last.
     */
    suspend fun getHiiggeDeviceStatus(
        deviceType: Long,
        deviceModule: Long,
        deviceChannel: Long,
        deviceId: String,
    ): Result<PetDrinkingFountainStatus>

    /**
     * Takes only the device id, while getHiiggeDeviceStatus also needs the type, module and
     * channel.
     */
    suspend fun getPetDrinkingFountainStatus(deviceId: String): Result<PetDrinkingFountainStatus>

    /**
     * Redeclared with a nullable payload, so a successful Result can still hold null.
     */
    override suspend fun getDeviceOnLineStatus(deviceId: String): Result<DeviceOnlineStatus?>
}
