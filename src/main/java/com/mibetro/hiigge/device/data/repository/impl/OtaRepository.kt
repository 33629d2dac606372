/*
 * Reads over-the-air update status, settings and firmware checks from a remote API, and sends the
 * update start command to a connected device. silentOta and checkOTAResult wrap their network
 * calls in runCatching and log any exception. They then turn an unsuccessful or empty response
 * into a NetworkCodeException, and report host lookup failures with code -2. checkOTA returns a
 * Flow that emits a loading state first, then a success or error UiState. startOTA builds a
 * protobuf command and sends it through the device looked up in DeviceRegistry.
 */
package com.mibetro.hiigge.device.data.repository.impl

import app.core.PacketFactory
import com.mibetro.hiigge.base.data.model.ErrorMapper
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.data.model.OtaProgressInfo
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.data.repository.BaseRepository
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.repository.IOtaRepository
import com.evvivo.smart.protobuf.SystemProtos
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * The only field is api, so no state is kept between calls.
 */
class OtaRepository(val api: DeviceApi) : BaseRepository(), IOtaRepository {
    override fun getOtaProgress(deviceTypeInfo: DeviceTypeInfo): Flow<UiState<OtaProgressInfo>> {
        return call {
            api.getOtaProgress(deviceTypeInfo)
        }
    }

    override suspend fun silentOta(
        deviceId: String,
        auto: Boolean,
        timeRanges: String
    ): Result<Boolean> {
        val response = runCatching {
            api.setSilentOta(auto, timeRanges, deviceId)
        }
        response.exceptionOrNull()?.let {
            AppLog.logErrorWithThrowable("getResult", it)
        }
        // A call that returned can still fail here when its body reports failure or has no result
        // object, so callers get a Boolean only on real success.
        return if (response.isSuccess) {
            runCatching {
                val result = response.getOrThrow()
                if (!result.isSuccess || result.resultBodyObject == null) {
                    throw NetworkCodeException(result.errorCode, result.errorMessage)
                }
                result.resultBodyObject!!
            }
        } else {
            val e = response.exceptionOrNull()
            // Host lookup failures are reported with the network error code -2
            if (e is UnknownHostException) {
                Result.failure(NetworkCodeException(-2, ErrorMapper.errorsMap[-2]!!))
            } else
                Result.failure(e!!)
        }
    }

    override suspend fun startOTA(
        deviceId: String,
        info: OtaInfo
    ): Result<Int> {
        // force is always true and type is always ALL, so every start request asks for a full,
        // forced update built from the version, URL, MD5 and size in info.
        val cmd = SystemProtos.System.newBuilder().setOtaStart(
            SystemProtos.Ota.Start.newBuilder().setForce(true)
                .setFileMd5(info.fileMd5)
                .setUrl(info.fileUrl)
                .setDataLength(info.fileSize)
                .setType(SystemProtos.Ota.Type.ALL)
                .setFirmwareVersion(info.version)
                .build()
        ).build()

        val packet = PacketFactory.buildSystemPacket(
            SystemProtos.System.SystemID.OTA_START,
            cmd
        )
        // A missing device or a missing packetCaller both lead to the not-found failure. A reply
        // is mapped to the number of its error code.
        return DeviceRegistry.getDeviceById(deviceId)?.packetCaller?.call(deviceId, 2, packet, true)?.mapCatching {
            it.errorCode.number
        } ?:  Result.failure(IllegalStateException("deviceId $deviceId not found"))
    }

    override suspend fun checkOTAResult(info: DeviceTypeInfo): Result<OtaInfo> {
        val response = runCatching {
            val deviceInfo = api.getDeviceInfo(info.deviceId)
            // If the device info has no body or no software version, let yields null and the !!
            // throws inside runCatching. The caller then gets a failure result instead of a crash.
            deviceInfo.resultBodyObject?.softwareVersionNumber?.let {
                api.checkFirmwareVersion(
                    info.copy(
                        firmwareVersion = it
                    )
                )
            }!!
        }
        response.exceptionOrNull()?.let {
            AppLog.logErrorWithThrowable("getResult", it)
        }
        return if (response.isSuccess) {
            runCatching {
                val result = response.getOrThrow()
                if (!result.isSuccess || result.resultBodyObject == null) {
                    throw NetworkCodeException(result.errorCode, result.errorMessage)
                }
                result.resultBodyObject!!
            }
        } else {
            val e = response.exceptionOrNull()
            // Host lookup failures are reported with the network error code -2
            if(e is UnknownHostException) {
                Result.failure(NetworkCodeException(-2, ErrorMapper.errorsMap[-2]!!))
            }else
                Result.failure(e!!)
        }
    }

    override fun checkOTA(
        deviceTypeInfo: DeviceTypeInfo
    ): Flow<UiState<OtaInfo>> {
        return flow {
            val deviceInfo = api.getDeviceInfo(deviceTypeInfo.deviceId)
            // Unlike checkOTAResult, a missing version does not stop this path; the firmware check
            // is still sent with an empty string.
            val swVersion = deviceInfo.resultBodyObject?.softwareVersionNumber ?: ""
            val response = api.checkFirmwareVersion(
                deviceTypeInfo.copy(firmwareVersion = swVersion)
            )
            // Both responses must be free of errors. Even then, the success state can hold null
            // when the firmware response has no body.
            if (!response.error && !deviceInfo.error) {
                val silentOtaTime = deviceInfo.resultBodyObject?.silentOTATime
                val silentOta = deviceInfo.resultBodyObject?.silentOTA
                // The firmware result is merged with the current version and silent update
                // settings taken from the device info call.
                val result = response.resultBodyObject?.copy(
                    currentVersion = deviceInfo.resultBodyObject?.softwareVersionNumber,
                    silentOTA = silentOta,
                    silentOTATime = silentOtaTime
                )
                emit(UiState(isSuccess = result))
            } else {
                emit(UiState(isLoading = false, isError = "ota error"))
            }

        }
            .onStart {
                // onStart emits before the upstream body runs, so collectors always see the
                // loading state first.
                emit(UiState(isLoading = true))
            }
            .catch {
                // Exceptions from the flow above, such as network failures, become an error state
                // that carries the exception's message.
                emit(UiState(isLoading = false, isError = it.message))
            }
            .flowOn(Dispatchers.IO)
    }
}
