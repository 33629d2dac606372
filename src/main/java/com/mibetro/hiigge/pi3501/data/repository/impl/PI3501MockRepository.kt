/*
 * Stands in for the PI3501 repository with canned answers and in-memory state, making no network
 * calls. Each per-device getter and setter shares one PetDrinkingFountainStatus per deviceId in
 * mockCaller.didMap. That entry is created on first access with PI3501MockParameterInternal, and
 * setters replace it with a rebuilt protobuf copy so later getters see the change. Several calls
 * suspend with delay to mimic device latency. getWaterQualityList builds fourteen days of TDS
 * readings and change-water events relative to the current time, then derives the latest values
 * and a per-day list. Packet traffic through receive and call is handed to mockCaller.
 */
package com.mibetro.hiigge.pi3501.data.repository.impl

import com.mibetro.hiigge.base.data.model.LastTdsData
import com.mibetro.hiigge.base.data.model.WaterQualityData
import com.mibetro.hiigge.base.data.model.WaterQualityList
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.model.DeviceDailyEventPage
import com.mibetro.hiigge.device.data.model.DeviceExtraInfo
import com.mibetro.hiigge.device.data.model.DeviceOnlineStatus
import com.mibetro.hiigge.device.data.model.DeviceQuietMode
import com.mibetro.hiigge.device.data.model.DeviceStatusHistoryDaily
import com.mibetro.hiigge.dispenser.data.repository.impl.DispenserRepository
import com.mibetro.hiigge.pi3501.data.repository.IPI3501Repository
import com.blankj.utilcode.util.GsonUtils
import com.evvivo.smart.protobuf.CommonProtos
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.PetColorConfig
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import com.evvivo.smart.protobuf.hiigge.pi3501.WaterQuality
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Inherits the dispenser repository built on a fresh DeviceApi and overrides the PI3501 operations
 * with local results.
 */
class PI3501MockRepository : DispenserRepository(DeviceApi()), IPI3501Repository {

    /**
     * Suspends for two seconds, then reports success with true; no stored state is touched.
     */
    override suspend fun reset(deviceId: String): Result<Boolean> {
        delay(2000)
        return Result.success(true)
    }

    override suspend fun getDeviceOnLineStatus(deviceId: String): Result<DeviceOnlineStatus> {
        return Result.success(DeviceOnlineStatus(true, null))
    }

    /**
     * Suspends for two seconds and returns a successful Result whose value is false.
     */
    override suspend fun debind(deviceId: String): Result<Boolean> {
        delay(2000)
        return Result.success(false)
    }

    override suspend fun updateDeviceInfo(
        deviceId: String,
        name: String?,
        info: String?,
    ): Result<Boolean> {
        return Result.success(true)
    }

    /**
     * Returns fixed network details regardless of deviceId.
     */
    override suspend fun getDeviceInfo(deviceId: String): Result<DeviceExtraInfo> {
        return Result.success(
            DeviceExtraInfo(
                ip = "192.168.1.1",
                wifiMac = "FF:FF:FF:FF:FF",
                wifiApSsid = "wifiApSsid",
            )
        )
    }

    /**
     * Holds didMap, the per-device status store that every get/set method below reads and writes,
     * and serves receive and call.
     */
    private val mockCaller = PI3501MockCaller();

    override suspend fun getWaterQualityList(
        deviceId: String,
        startTime: ZonedDateTime,
        endTime: ZonedDateTime
    ): Result<WaterQualityList> {
        // Builds the TDS history for days 0 to 13 back from now, skipping day 1, so 13 entries.
        // Day 4 gets min 0; other days get (random in [0,1) * 300).toInt() + 300, so a value from
        // 300 to 599. Timestamps are epoch seconds times 1000, so they are whole-second
        // milliseconds.
        return runCatching {
            val list = mutableListOf<DeviceStatusHistoryDaily>()
            for (i in 0 until 14) {
                if (i == 1) continue
                val zonedDateTime = ZonedDateTime.now().minusDays(i.toLong())
                list.add(
                    DeviceStatusHistoryDaily(
                        year = zonedDateTime.year,
                        month = zonedDateTime.monthValue,
                        day = zonedDateTime.dayOfMonth,
                        latest = 350,
                        latestTs = zonedDateTime.toEpochSecond() * 1000,
                        max = 100,
                        maxTs = zonedDateTime.minusHours(2).toEpochSecond() * 1000,
                        min = if (i == 4) 0 else (Math.random() * 300).toInt() + 300,
                        minTs = zonedDateTime.minusHours(1).toEpochSecond() * 1000,
                    )
                )
            }
            list
        }.mapCatching { tdsHistoryList ->
            val lastTds = tdsHistoryList?.sortedByDescending {
                LocalDate.of(it.year, it.month, it.day)
            }?.firstOrNull()?.let {
                LastTdsData(
                    lastWaterQuality = it.latest,
                    lastWaterQualityTs = it.latestTs,
                )
            }

            // Builds change-water events for days 0 to 13, skipping days 1 and 4, so 12 entries,
            // each carrying arguments {"TDS_VALUE":119}; any exception leaves tdsDetectList null.
            val tdsDetectList = runCatching {
                val eventList = mutableListOf<DeviceDailyEventPage>()
                for (i in 0 until 14) {
                    if (i == 1 || i == 4) {
                        continue
                    }
                    val zonedDateTime = ZonedDateTime.now().minusDays(i.toLong())
                    eventList.add(
                        DeviceDailyEventPage(
                            year = zonedDateTime.year,
                            month = zonedDateTime.monthValue,
                            day = zonedDateTime.dayOfMonth,
                            eventId = "78001001",
                            deviceType = 78L,
                            deviceModule = 78001L,
                            deviceChannel = 0L,
                            deviceId = "deviceId",
                            userId = 879L,
                            eventTs = zonedDateTime.toEpochSecond() * 1000,
                            eventType = "CHANGE_WATER",
                            eventName = "CHANGE_WATER",
                            eventPath = 0,
                            operatorId = "CHANGE_WATER_OPERATORID",
                            operatorName = "CHANGE_WATER",
                            status = 0,
                            arguments = "{\"TDS_VALUE\":119}",
                        )
                    )
                }
                eventList
            }.getOrNull()

            // The same descending sort applies here, so the latest event is taken.
            val lastTdsDetect = tdsDetectList?.sortedByDescending {
                LocalDate.of(it.year, it.month, it.day)
            }?.firstOrNull()?.let {
                // A parse failure or missing TDS_VALUE gives null here, which makes lastTdsDetect
                // null instead of failing the whole result.
                val tds = runCatching {
                    GsonUtils.fromJson(it.arguments, DeviceDailyEventPage.TdsDate::class.java)
                }.getOrNull()?.getTDS_VALUE()
                if (tds != null) {
                    LastTdsData(
                        lastWaterQuality = tds,
                        lastWaterQualityTs = it.eventTs,
                    )
                } else {
                    null
                }
            }


            // Index 0 is 13 days ago and index 13 is today, so the list runs oldest first. With
            // the gaps above, index 12 (one day ago) has a null lastWaterQuality, and indexes 12
            // and 9 have hasChangedWater false.
            val list = (0 until 14).map {
                val zonedDateTime = ZonedDateTime.now().minusDays(13L - it.toLong())
                WaterQualityData(
                    thisDayStartTs = zonedDateTime.truncatedTo(ChronoUnit.DAYS)
                        .toEpochSecond() * 1000,
                    lastWaterQuality = tdsHistoryList.find {
                        it.year == zonedDateTime.year && it.month == zonedDateTime.monthValue && it.day == zonedDateTime.dayOfMonth
                    }?.latest,
                    hasChangedWater = tdsDetectList?.find {
                        it.year == zonedDateTime.year && it.month == zonedDateTime.monthValue && it.day == zonedDateTime.dayOfMonth
                    } != null,
                )
            }

            WaterQualityList(
                lastTdsDate = lastTds,
                lastChangeWaterTds = lastTdsDetect,
                waterQualityDataList = list
            )
        }
    }

    override suspend fun getPetDrinkingFountainStatus(deviceId: String): Result<PetDrinkingFountainStatus> {
        // Lazily creates the default status for an unseen deviceId; the !! below relies on this
        // insertion having just happened.
        if (mockCaller.didMap[deviceId] == null) {
            mockCaller.didMap[deviceId] = PI3501MockParameterInternal()
        }
        val internal = mockCaller.didMap[deviceId]!!
        return Result.success(internal.petDrinkingFountainStatus)
    }

    /**
     * Reads the same per-device status as getPetDrinkingFountainStatus; the type, module and
     * channel arguments do not affect the result.
     */
    override suspend fun getHiiggeDeviceStatus(
        deviceType: Long,
        deviceModule: Long,
        deviceChannel: Long,
        deviceId: String
    ): Result<PetDrinkingFountainStatus> {
        if (mockCaller.didMap[deviceId] == null) {
            mockCaller.didMap[deviceId] = PI3501MockParameterInternal()
        }
        val internal = mockCaller.didMap[deviceId]!!
        return Result.success(internal.petDrinkingFountainStatus)
    }

    /**
     * Copies the stored status, replaces only the quiet mode with mode.toQuietMode(), and stores
     * the copy; the returned value is the argument as given.
     */
    override suspend fun setQuietMode(deviceId: String, mode: DeviceQuietMode): Result<DeviceQuietMode> {
        if (mockCaller.didMap[deviceId] == null) {
            mockCaller.didMap[deviceId] = PI3501MockParameterInternal()
        }
        val internal = mockCaller.didMap[deviceId]!!
        internal.petDrinkingFountainStatus =
            PetDrinkingFountainStatus.newBuilder(internal.petDrinkingFountainStatus)
                .setQuietMode(mode.toQuietMode())
                .build()
        return Result.success(mode)
    }

    /**
     * Copies the stored status with the new long-endurance switcher and echoes the switcher back.
     */
    override suspend fun setLongEnduranceMode(
        deviceId: String,
        switcher: CommonProtos.OptionalSwitcher
    ): Result<CommonProtos.OptionalSwitcher> {
        if (mockCaller.didMap[deviceId] == null) {
            mockCaller.didMap[deviceId] = PI3501MockParameterInternal()
        }
        val internal = mockCaller.didMap[deviceId]!!
        internal.petDrinkingFountainStatus =
            PetDrinkingFountainStatus.newBuilder(internal.petDrinkingFountainStatus)
                .setLongEnduranceMode(switcher)
                .build()
        return Result.success(switcher)
    }

    /**
     * Reads the colour from the stored status's petColor; a fresh device yields whatever
     * PI3501MockParameterInternal set up.
     */
    override suspend fun getPetColorConfig(deviceId: String): Result<Int> {
        if (mockCaller.didMap[deviceId] == null) {
            mockCaller.didMap[deviceId] = PI3501MockParameterInternal()
        }
        val internal = mockCaller.didMap[deviceId]!!
        return Result.success(internal.petDrinkingFountainStatus.petColor.color)
    }

    /**
     * Replaces petColor with a new PetColorConfig that sets only color, so any other fields of the
     * previous config are not carried over.
     */
    override suspend fun setPetColorConfig(deviceId: String, color: Int): Result<Int> {
        if (mockCaller.didMap[deviceId] == null) {
            mockCaller.didMap[deviceId] = PI3501MockParameterInternal()
        }
        val internal = mockCaller.didMap[deviceId]!!
        internal.petDrinkingFountainStatus =
            PetDrinkingFountainStatus.newBuilder(internal.petDrinkingFountainStatus)
                .setPetColor(PetColorConfig.newBuilder().setColor(color).build())
                .build()
        return Result.success(color)
    }

    /**
     * Waits two seconds before reading, matching the two-second delay of setDrainageMode.
     */
    override suspend fun getDrainageMode(deviceId: String): Result<DrainageMode> {
        delay(2000)
        if (mockCaller.didMap[deviceId] == null) {
            mockCaller.didMap[deviceId] = PI3501MockParameterInternal()
        }
        val internal = mockCaller.didMap[deviceId]!!
        return Result.success(internal.petDrinkingFountainStatus.drainageMode)
    }

    /**
     * Waits two seconds, then stores a copy of the status with the new drainage mode and echoes
     * it.
     */
    override suspend fun setDrainageMode(deviceId: String, mode: DrainageMode): Result<DrainageMode> {
        delay(2000)
        if (mockCaller.didMap[deviceId] == null) {
            mockCaller.didMap[deviceId] = PI3501MockParameterInternal()
        }
        val internal = mockCaller.didMap[deviceId]!!
        internal.petDrinkingFountainStatus =
            PetDrinkingFountainStatus.newBuilder(internal.petDrinkingFountainStatus)
                .setDrainageMode(mode)
                .build()
        return Result.success(mode)
    }

    /**
     * Scour mode reads and writes both wait four seconds before touching the stored status.
     */
    override suspend fun getScourMode(deviceId: String): Result<CommonProtos.OptionalSwitcher> {
        delay(4000)
        if (mockCaller.didMap[deviceId] == null) {
            mockCaller.didMap[deviceId] = PI3501MockParameterInternal()
        }
        val internal = mockCaller.didMap[deviceId]!!
        return Result.success(internal.petDrinkingFountainStatus.scourMode)
    }

    /**
     * Stores a copy of the status with the new scour switcher after the delay and echoes the
     * switcher.
     */
    override suspend fun setScourMode(
        deviceId: String,
        switcher: CommonProtos.OptionalSwitcher
    ): Result<CommonProtos.OptionalSwitcher> {
        delay(4000)
        if (mockCaller.didMap[deviceId] == null) {
            mockCaller.didMap[deviceId] = PI3501MockParameterInternal()
        }
        val internal = mockCaller.didMap[deviceId]!!
        internal.petDrinkingFountainStatus =
            PetDrinkingFountainStatus.newBuilder(internal.petDrinkingFountainStatus)
                .setScourMode(switcher)
                .build()
        return Result.success(switcher)
    }

    /**
     * Waits six seconds and reports a TDS of 100; the result is not written into the stored
     * status.
     */
    override suspend fun startTdsDetect(deviceId: String): Result<WaterQuality> {
        delay(6_000)
        return Result.success(WaterQuality.newBuilder().setTds(100).build())
    }

    /**
     * Does not create a missing entry, so a status for deviceId must already exist from an earlier
     * get or set call, otherwise the !! throws NullPointerException.
     */
    override suspend fun clearWaterVolumeLowStatus(deviceId: String): Result<SmartPacket> {
        val internal = mockCaller.didMap[deviceId]!!
        val status = PetDrinkingFountainStatus.newBuilder(internal.petDrinkingFountainStatus)
            .setWaterVolumeLow(false)
            .build()

        mockCaller.didMap[deviceId]!!.petDrinkingFountainStatus =
            status

        // Answers with a pet-drinking-fountain packet whose id is the
        // CLEAR_WATER_VOLUME_LOW_STATUS number and whose error code is NO_ERROR.
        return Result.success(
            SmartPacket.newBuilder()
                .setType(SmartPacket.Type.PET_DRINKING_FOUNTAIN)
                .setId(PetDrinkingFountain.PetDrinkingFountainID.CLEAR_WATER_VOLUME_LOW_STATUS.number)
                .setErrorCode(CommonProtos.ErrorCode.NO_ERROR)
                .build()
        )
    }

    /**
     * Returns the packet flow supplied by mockCaller for this device.
     */
    override suspend fun receive(deviceId: String): Flow<SmartPacket> {
        return mockCaller.receive(deviceId)
    }

    override suspend fun call(
        deviceId: String,
        dataChannelContainerId: Int,
        packet: SmartPacket,
        sentToDevice: Boolean
    ): Result<SmartPacket> {
        // Forwards to mockCaller with the container id 2 instead of the dataChannelContainerId
        // received, passing the packet and sentToDevice unchanged.
        return mockCaller.call(deviceId, 2, packet, sentToDevice)
    }


}
