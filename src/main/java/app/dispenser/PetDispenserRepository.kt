/*
 * Answers dispenser and drink-record requests from memory instead of a device. Per-device status
 * lives in the store's statusMap, where each lookup uses getOrPut to create a default
 * PetStatusHolder on first use. Getters read from that holder. Setters rebuild the status message
 * from the current one with one field changed, pass it to the holder's update, and echo their
 * argument back. Raw packet calls and the receive flow go to the same store, and drink history
 * comes from two lists built once when the class is constructed.
 */
package app.dispenser

import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.model.DeviceExtraInfo
import com.mibetro.hiigge.device.data.model.DeviceOnlineStatus
import com.mibetro.hiigge.device.data.model.DeviceQuietMode
import com.mibetro.hiigge.dispenser.data.model.DailyDrinkRecord
import com.mibetro.hiigge.dispenser.data.model.DailyDrinkRecordItem
import com.mibetro.hiigge.dispenser.data.repository.impl.DispenserRepository
import com.evvivo.smart.protobuf.CommonProtos
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.LedQuietMode
import com.evvivo.smart.protobuf.hiigge.pi3501.PetColorConfig
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import com.evvivo.smart.protobuf.hiigge.pi3501.WaterQuality
import app.dispenser.repository.DrinkRecordRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import java.time.ZonedDateTime

// In-memory stand-in for the dispenser backend that serves canned data.
class PetDispenserRepository: DispenserRepository(DeviceApi()), DrinkRecordRepository {

    /**
     * Only getDeviceOnLineStatus changes this count, and the count's parity picks the reported
     * value, so successive calls alternate.
     */
    private var onlineToggleCount = 0

    /**
     * This is the one store shared by every method, so a status written by a setter is held by the
     * same holder that later getters read for that deviceId.
     */
    private val store = DeviceStateStore()
    /**
     * Built once at construction, so every item's timestamp is fixed at that moment and repeated
     * calls return the same objects.
     */
    private val dailyRecords = listOf(
        DailyDrinkRecord(listOf(DailyDrinkRecordItem(System.currentTimeMillis(), 100)), 2024, 5, 8),
        DailyDrinkRecord(listOf(DailyDrinkRecordItem(System.currentTimeMillis(), 100)), 2024, 5, 7),
        DailyDrinkRecord(listOf(DailyDrinkRecordItem(System.currentTimeMillis(), 100)), 2024, 5, 3),
        List(100) {
            // Each step moves 600,000 ms (ten minutes) earlier and adds 10 to the amount. Item 0
            // is (now, 0), item 5 is (now minus 50 min, 50), and item 99 is (now minus 990 min,
            // 990). 99 * 600000 still fits in an Int before it is subtracted from the Long time.
            DailyDrinkRecordItem(System.currentTimeMillis() - it * 1000 * 60 * 10, it * 10)
        }.let {
            DailyDrinkRecord(it, 2024, 4, 30)
        },
        DailyDrinkRecord(listOf(DailyDrinkRecordItem(System.currentTimeMillis(), 100)), 2024, 4, 29),
        DailyDrinkRecord(listOf(DailyDrinkRecordItem(System.currentTimeMillis(), 100)), 2024, 4, 28)
    )

    /**
     * A one-entry list that getDailyDrinkRecord serves for any nonzero type.
     */
    private val olderRecords = listOf(
        DailyDrinkRecord(listOf(DailyDrinkRecordItem(System.currentTimeMillis(), 100)), 2024, 3, 19)
    )

    /**
     * Raw packet requests are handed to the shared store, which also supplies the flow returned by
     * receive.
     */
    override suspend fun call(deviceId: String, cmdType: Int, params: SmartPacket, expectResult: Boolean): Result<SmartPacket> {
        return store.call(deviceId, 2, params, expectResult)
    }

    override suspend fun debind(deviceId: String): Result<Boolean> {
        // Suspends the coroutine for two seconds before answering, so the caller sees a delayed
        // result.
        delay(2000)
        return Result.success(false)
    }

    override suspend fun getMonthDrinkRecords(deviceId: String, limit: Int): Result<List<DailyDrinkRecord>> {
        // The limit is not used; every month returns the same list.
        return Result.success(dailyRecords)
    }

    /**
     * Returns the same fixed values for every deviceId.
     */
    override suspend fun getDeviceInfo(deviceId: String): Result<DeviceExtraInfo> {
        return Result.success(
            DeviceExtraInfo(
                wifiMac = "FF:FF:FF:FF:FF",
                ip = "192.168.1.1",
                wifiApSsid = "wifiApSsid"
            )
        )
    }

    /**
     * The first call makes the count 1, which is odd, so it reports false. The second makes it 2
     * and reports true, and so on.
     */
    override suspend fun getDeviceOnLineStatus(deviceId: String): Result<DeviceOnlineStatus> {
        onlineToggleCount += 1
        return Result.success(
            DeviceOnlineStatus(
                (onlineToggleCount % 2) == 0,
                null
            )
        )
    }

    /**
     * Reading an unknown deviceId stores a default holder in statusMap as a side effect.
     */
    override suspend fun getDrainageMode(deviceId: String): Result<DrainageMode> {
        val status = store.statusMap.getOrPut(deviceId) {
            PetStatusHolder()
        }.drainageMode
        return Result.success(status)
    }

    override suspend fun getHiiggeDeviceStatus(
        deviceType: Long,
        deviceModule: Long,
        deviceChannel: Long,
        deviceId: String
    ): Result<PetDrinkingFountainStatus> {
        // deviceType, deviceModule and deviceChannel play no part. The result is the same status
        // that getPetDrinkingFountainStatus returns for this deviceId.
        return Result.success(
            store.statusMap.getOrPut(deviceId) {
            PetStatusHolder()
        }.status
        )
    }

    override suspend fun getLedQuietMode(deviceId: String): Result<LedQuietMode> {
        delay(2000)
        val ledQuietMode = store.statusMap.getOrPut(deviceId) {
            PetStatusHolder()
        }.ledQuietMode
        return Result.success(ledQuietMode)
    }

    override suspend fun getPetColorConfig(deviceId: String): Result<Int> {
        val petColor = store.statusMap.getOrPut(deviceId) {
            PetStatusHolder()
        }.status.petColor
        // Only the color int is returned. setPetColorConfig is what replaces this PetColorConfig.
        return Result.success(petColor.color)
    }

    override suspend fun getPetDrinkingFountainStatus(deviceId: String): Result<PetDrinkingFountainStatus> {
        return Result.success(store.statusMap.getOrPut(deviceId) {
            PetStatusHolder()
        }.status)
    }

    override suspend fun getWaterQualityList(
        deviceId: String,
        startTime: ZonedDateTime,
        endTime: ZonedDateTime
    ): Result<List<WaterQuality>> {
        return Result.failure(NotImplementedError())
    }

    override suspend fun getDailyDrinkRecord(
        deviceId: String, cid: Long, type: Long, month: Int
    ): Result<DailyDrinkRecord> {
        // Any nonzero type (a later page) selects the older records; cid and month do not affect
        // the result. The day asked for is answered with the list's newest day.
        val olderdata = type != 0L
        // Both lists are non-empty literals, so first() cannot throw here. For example, type 0
        // gives the first dailyRecords entry and type 1 gives the single olderRecords entry.
        return if (olderdata) {
            Result.success(olderRecords.first())
        } else {
            Result.success(dailyRecords.first())
        }
    }

    override suspend fun receive(deviceId: String): Flow<SmartPacket> {
        return store.receive(deviceId)
    }

    /**
     * statusMap is left as it is, so a device keeps its stored status after reset.
     */
    override suspend fun reset(deviceId: String): Result<Boolean> {
        delay(2000)
        return Result.success(true)
    }

    override suspend fun setDrainageMode(deviceId: String, drainageMode: DrainageMode): Result<DrainageMode> {
        delay(2000)
        val holder = store.statusMap.getOrPut(deviceId) {
            PetStatusHolder()
        }
        // newBuilder copies every current field, so only the drainage mode differs in the rebuilt
        // status.
        holder.update(PetDrinkingFountainStatus.newBuilder(holder.status).setDrainageMode(drainageMode).build())
        // Echoes the argument rather than reading back what the holder now holds.
        return Result.success(drainageMode)
    }

    override suspend fun setLedQuietMode(deviceId: String, ledQuietMode: LedQuietMode): Result<LedQuietMode> {
        delay(2000)
        val holder = store.statusMap.getOrPut(deviceId) {
            PetStatusHolder()
        }
        holder.update(PetDrinkingFountainStatus.newBuilder(holder.status).setLedQuiet(ledQuietMode).build())
        return Result.success(ledQuietMode)
    }

    override suspend fun setLongEnduranceMode(
        deviceId: String,
        switcher: CommonProtos.OptionalSwitcher
    ): Result<CommonProtos.OptionalSwitcher> {
        // Unlike the other setters, there is no delay here, so this one answers at once.
        val holder = store.statusMap.getOrPut(deviceId) {
            PetStatusHolder()
        }
        holder.update(PetDrinkingFountainStatus.newBuilder(holder.status).setLongEnduranceMode(switcher).build())
        return Result.success(switcher)
    }

    override suspend fun setPetColorConfig(deviceId: String, color: Int): Result<Int> {
        delay(2000)
        val holder = store.statusMap.getOrPut(deviceId) {
            PetStatusHolder()
        }
        // setPetColor replaces the whole PetColorConfig message with a new one that has only the
        // color set.
        holder.update(
            PetDrinkingFountainStatus.newBuilder(holder.status)
                .setPetColor(PetColorConfig.newBuilder().setColor(color).build())
                .build()
        )
        return Result.success(color)
    }

    override suspend fun setQuietMode(deviceId: String, mode: DeviceQuietMode): Result<DeviceQuietMode> {
        val holder = store.statusMap.getOrPut(deviceId) {
            PetStatusHolder()
        }
        // The stored field gets the converted value from toQuietMode, but the caller gets back the
        // original DeviceQuietMode.
        holder.update(PetDrinkingFountainStatus.newBuilder(holder.status).setQuietMode(mode.toQuietMode()).build())
        return Result.success(mode)
    }

    override suspend fun startTdsDetect(deviceId: String): Result<WaterQuality> {
        // Waits six seconds, then reports a fixed TDS of 100 for any device without storing it in
        // statusMap.
        delay(6000)
        return Result.success(
            WaterQuality.newBuilder()
                .setTds(100)
                .build()
        )
    }

    override suspend fun updateDeviceInfo(deviceId: String, name: String?, info: String?): Result<Boolean> {
        // Reports success without storing name or info.
        return Result.success(true)
    }
}
