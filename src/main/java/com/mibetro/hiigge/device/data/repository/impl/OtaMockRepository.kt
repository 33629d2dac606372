/*
 * Fakes the OTA repository with fixed answers and no device I/O. Each flow emits one default
 * UiState and then completes. Each suspend call succeeds at once without using its arguments.
 */
package com.mibetro.hiigge.device.data.repository.impl

import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.data.model.OtaProgressInfo
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.repository.IOtaRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OtaMockRepository : IOtaRepository {
    override fun checkOTA(deviceTypeInfo: DeviceTypeInfo): Flow<UiState<OtaInfo>> {
        return flow { emit(UiState()) }
    }

    override fun getOtaProgress(deviceTypeInfo: DeviceTypeInfo): Flow<UiState<OtaProgressInfo>> {
        return flow { emit(UiState()) }
    }

    override suspend fun silentOta(
        deviceId: String,
        auto: Boolean,
        timeRanges: String
    ): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun startOTA(
        deviceId: String,
        info: OtaInfo
    ): Result<Int> {
        // The value 0 is the Int carried as a successful start result.
        return Result.success(0)
    }

    /**
     * Reports newVersion true, with version 100.100.100 against currentVersion 1.1.1, whatever
     * info is passed.
     */
    override suspend fun checkOTAResult(info: DeviceTypeInfo): Result<OtaInfo> {
        return Result.success(
            OtaInfo(
                version = "100.100.100",
                currentVersion = "1.1.1",
                newVersion = true
            )
        )
    }
}
