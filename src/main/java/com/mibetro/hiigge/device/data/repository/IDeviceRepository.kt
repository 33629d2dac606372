/*
 * Declares the suspending operations on a single device, each addressed by a deviceId string:
 * status reads, settings read and written in pairs, and actions such as reset and unbinding. It
 * extends KoinComponent, so implementations can resolve Koin dependencies, and PacketCaller.
 */
package com.mibetro.hiigge.device.data.repository

import com.mibetro.hiigge.device.data.PacketCaller
import com.evvivo.smart.protobuf.SystemProtos
import com.mibetro.hiigge.device.data.model.DeviceExtraInfo
import com.mibetro.hiigge.device.data.model.DeviceOnlineStatus
import com.mibetro.hiigge.device.data.model.DeviceQuietMode
import org.koin.core.component.KoinComponent

/**
 * Every call reports its outcome through Result.
 */
interface IDeviceRepository : PacketCaller, KoinComponent {
    suspend fun getBattery(deviceId: String): Result<SystemProtos.DeviceStatus>
    /**
     * The value inside a successful Result may be null, so a success does not guarantee device
     * info.
     */
    suspend fun getDeviceInfo(deviceId: String): Result<DeviceExtraInfo?>
    suspend fun getQuietMode(deviceId: String): Result<DeviceQuietMode>
    /**
     * Returns a DeviceQuietMode rather than a flag, unlike reset and debind.
     */
    suspend fun setQuietMode(
        deviceId: String,
        quietMode: DeviceQuietMode,
    ): Result<DeviceQuietMode>

    suspend fun reset(deviceId: String): Result<Boolean>
    suspend fun debind(deviceId: String): Result<Boolean>
    suspend fun getDeviceOnLineStatus(deviceId: String): Result<DeviceOnlineStatus?>

    /**
     * Both name and info default to null, so a caller can pass either one alone.
     */
    suspend fun updateDeviceInfo(
        deviceId: String,
        name: String? = null,
        info: String? = null,
    ): Result<Boolean>


    suspend fun getPetColorConfig(deviceId: String): Result<Int>
    /**
     * Takes the color as an Int and also returns an Int, matching getPetColorConfig.
     */
    suspend fun setPetColorConfig(deviceId: String, color: Int): Result<Int>

}
