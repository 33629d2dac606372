package com.mibetro.hiigge.device.data.repository

import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.data.model.OtaProgressInfo
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import kotlinx.coroutines.flow.Flow

/**
 * Firmware checks and updates: the cloud's offer and progress as flows, the start as a device
 * packet.
 */
interface IOtaRepository {

    fun checkOTA(deviceTypeInfo: DeviceTypeInfo): Flow<UiState<OtaInfo>>

    suspend fun checkOTAResult(info: DeviceTypeInfo): Result<OtaInfo>

    suspend fun startOTA(deviceId: String, info: OtaInfo): Result<Int>

    suspend fun silentOta(deviceId: String, auto: Boolean, timeRanges: String): Result<Boolean>

    fun getOtaProgress(deviceTypeInfo: DeviceTypeInfo): Flow<UiState<OtaProgressInfo>>
}
