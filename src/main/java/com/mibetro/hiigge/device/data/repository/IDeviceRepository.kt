package com.mibetro.hiigge.device.data.repository

import com.mibetro.hiigge.device.data.PacketCaller
import com.mibetro.hiigge.device.data.model.DeviceQuietMode
import org.koin.core.component.KoinComponent

/**
 * Every call reports its outcome through Result. The Any? payloads carry no type, so callers must
 * cast to what they expect.
 */
interface IDeviceRepository : PacketCaller, KoinComponent {
    suspend fun getBattery(deviceId: String): Result<Any?>
    suspend fun getDeviceInfo(deviceId: String): Result<Any?>
    suspend fun getQuietMode(deviceId: String): Result<Any?>
    suspend fun setQuietMode(
        deviceId: String,
        quietMode: DeviceQuietMode,
    ): Result<DeviceQuietMode>

    suspend fun reset(deviceId: String): Result<Boolean>
    suspend fun debind(deviceId: String): Result<Boolean>
    suspend fun getDeviceOnLineStatus(deviceId: String): Result<Any?>

    /**
     * Both name and info default to null, so a caller can pass only the one it sets.
     */
    suspend fun updateDeviceInfo(
        deviceId: String,
        name: String? = null,
        info: String? = null,
    ): Result<Boolean?>


    suspend fun getPetColorConfig(deviceId: String): Result<Any?>
    suspend fun setPetColorConfig(deviceId: String, color: Int): Result<Unit>

}
