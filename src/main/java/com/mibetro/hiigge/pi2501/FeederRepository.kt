package com.mibetro.hiigge.pi2501

import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.repository.impl.BaseDeviceRepository

/**
 * The feeder's device calls for the common settings page: everything BaseDeviceRepository sends
 * (battery, quiet mode, reset, info, online state, unbinding). The feeder keeps no pet colour.
 */
class FeederRepository(deviceApi: DeviceApi) : BaseDeviceRepository(deviceApi) {

    override suspend fun getPetColorConfig(deviceId: String): Result<Int> =
        Result.failure(UnsupportedOperationException("the feeder keeps no pet colour"))

    override suspend fun setPetColorConfig(deviceId: String, color: Int): Result<Int> =
        Result.failure(UnsupportedOperationException("the feeder keeps no pet colour"))
}
