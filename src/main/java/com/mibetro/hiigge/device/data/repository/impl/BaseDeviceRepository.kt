/*
 * Sends system commands to a device found in DeviceRegistry as protobuf packets, and fetches
 * device data through DeviceApi. Each packet command goes through call, which hands the packet to
 * the device's packetCaller. The reply then goes through callCatching, which turns an error code
 * reported by the device into a failed Result before the reply is read. Each DeviceApi method is
 * wrapped by safeCall into a Result.
 */
package com.mibetro.hiigge.device.data.repository.impl

import app.core.PacketFactory
import com.mibetro.hiigge.base.data.getResult as safeCall
import com.mibetro.hiigge.base.data.model.DeviceCodeException
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.model.DeviceExtraInfo
import com.mibetro.hiigge.device.data.model.DeviceOnlineStatus
import com.mibetro.hiigge.device.data.model.DeviceQuietMode
import com.mibetro.hiigge.device.data.model.toDeviceQuietMode
import com.mibetro.hiigge.device.data.repository.IDeviceRepository
import com.evvivo.smart.protobuf.CommonProtos
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.SystemProtos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class BaseDeviceRepository(open val deviceApi: DeviceApi) : IDeviceRepository {

    override suspend fun call(
        deviceId: String,
        type: Int,
        packet: SmartPacket,
        needsResponse: Boolean
    ): Result<SmartPacket> {
        // A missing device and a device without a packetCaller both lead to the same failure, so
        // callers cannot tell the two cases apart.
        return DeviceRegistry.getDeviceById(deviceId)?.packetCaller?.call(
            deviceId,
            2,
            packet,
            needsResponse
        ) ?: Result.failure(IllegalStateException("cannot find device"))
    }

    override suspend fun receive(deviceId: String): Flow<SmartPacket> {
        // For an unknown device, the returned cold flow throws only when it is collected, not when
        // receive is called.
        return DeviceRegistry.getDeviceById(deviceId)?.packetCaller?.receive(deviceId)
            ?: flow<SmartPacket> { throw IllegalStateException("cannot find device") }
    }

    /**
     * A successful transport Result still becomes a failure here when the reply carries an error
     * code. That failure is a DeviceCodeException holding the code's number and the packet text.
     * Exceptions thrown by transform are also caught into the failure.
     */
    protected inline fun <R> Result<SmartPacket>.callCatching(transform: (SmartPacket) -> R): Result<R> {
        return if (isSuccess) {
            runCatching {
                getOrThrow().let {
                    // A reply with no error code field set is treated as success, just like
                    // NO_ERROR.
                    if (it.hasErrorCode() && it.errorCode != CommonProtos.ErrorCode.NO_ERROR) {
                        throw DeviceCodeException(it.errorCode.number, it.toString())
                    }
                    transform(it)
                }
            }
        } else {
            // Transport failures pass through unchanged, and transform is not run.
            Result.failure(exceptionOrNull() ?: IllegalStateException("unknown error"))
        }
    }

    override suspend fun getBattery(deviceId: String): Result<SystemProtos.DeviceStatus> {
        return call(
            deviceId,
            2,
            PacketFactory.buildSystemPacket(SystemProtos.System.SystemID.GET_DEVICE_STATUS),
            true
        )
            .callCatching {
                // Returns the whole device status message from the reply's system section.
                it.system.deviceStatus
            }
    }

    override suspend fun getQuietMode(deviceId: String): Result<DeviceQuietMode> {
        return call(
            deviceId,
            2,
            PacketFactory.buildSystemPacket(SystemProtos.System.SystemID.GET_QUIET_MODE),
            true
        )
            .callCatching { it.system.quietMode.toDeviceQuietMode() }
    }

    /**
     * Returns the quiet mode read from the device's reply, not the mode that was passed in.
     */
    override suspend fun setQuietMode(deviceId: String, mode: DeviceQuietMode): Result<DeviceQuietMode> {
        return call(
            deviceId,
            2,
            PacketFactory.buildSystemPacket(SystemProtos.System.SystemID.SET_QUIET_MODE,SystemProtos.System.newBuilder().setQuietMode(mode.toQuietMode()).build()),
            true
        )
            .callCatching { it.system.quietMode.toDeviceQuietMode() }
    }

    /**
     * Success means only that the device replied without an error code; the reply body is not
     * inspected.
     */
    override suspend fun reset(deviceId: String): Result<Boolean> {
        return call(
            deviceId,
            2,
            PacketFactory.buildSystemPacket(
                SystemProtos.System.SystemID.RESET,
                //擦除所有数据，恢复出厂设置
                SystemProtos.System.newBuilder()
                    .setResetMode(SystemProtos.ResetMode.ERASE_ALL).build()
            ),
            true
        )
            .callCatching { true }
    }

    override suspend fun getDeviceInfo(deviceId: String): Result<DeviceExtraInfo?> {
        // safeCall is the imported getResult, renamed here, which wraps the API call into a
        // Result.
        return safeCall {
            deviceApi.getDeviceInfo(deviceId)
        }
    }

    override suspend fun updateDeviceInfo(
        deviceId: String,
        key: String?,
        value: String?
    ): Result<Boolean> {
        return safeCall {
            deviceApi.updateDeviceInfo(deviceId, key, value)
        }
    }

    override suspend fun getDeviceOnLineStatus(deviceId: String): Result<DeviceOnlineStatus?> {
        return safeCall {
            deviceApi.getDeviceOnLineStatus(deviceId)
        }
    }

    /**
     * A null from deBind maps to a successful false, not a failure; only an exact true yields
     * true.
     */
    override suspend fun debind(deviceId: String): Result<Boolean> {
        return safeCall {
            deviceApi.deBind(deviceId)
        }.map { it == true }
    }

}
