/*
 * Fetches pet drinking fountain data for one device and reads or writes its LED quiet mode. Server
 * queries go through the api inside getResult and come back as Kotlin Result: a status snapshot,
 * one day's drink record, or a month of daily records built from five date-range requests. The
 * month result is sorted with the two nested comparators, days newest first and each day's items
 * latest first. Quiet mode is sent to the device as a packet through the inherited call, and a
 * reply carrying any error code other than NO_ERROR becomes a DeviceCodeException.
 */
package app.dispenser

import com.mibetro.hiigge.base.data.ResponseResult
import com.mibetro.hiigge.base.data.getResult
import com.blankj.utilcode.util.GsonUtils
import com.mibetro.hiigge.base.data.model.DeviceCodeException
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.device.data.model.DeviceQuietMode
import com.mibetro.hiigge.device.data.model.toDeviceQuietMode
import com.mibetro.hiigge.dispenser.data.model.DailyDrinkRecord
import com.mibetro.hiigge.dispenser.data.model.DailyDrinkRecordItem
import com.mibetro.hiigge.dispenser.data.repository.impl.DispenserRepository
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.evvivo.smart.protobuf.CommonProtos
import com.evvivo.smart.protobuf.hiigge.pi3501.LedQuietMode
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import app.dispenser.repository.DrinkRecordRepository
import dispenser.history.DrinkRecordApi
import org.joda.time.LocalDate
import java.time.ZonedDateTime

/**
 * The same api instance is handed to DispenserRepository and also kept in a field here for the
 * server queries.
 */
class PetFountainRepository(pi3505Api: DrinkRecordApi) : DispenserRepository(pi3505Api), DrinkRecordRepository {

    private val api = pi3505Api

    override suspend fun getHiiggeDeviceStatus(
        deviceType: Long,
        deviceModule: Long,
        deviceChannel: Long,
        deviceId: String
    ): Result<PetDrinkingFountainStatus> {
        // mapCatching turns the NullPointerException from the non-null assertion into a failed
        // Result when either the body or its status is null.
        return getResult { api.getHiiggeDeviceStatus(deviceType, deviceModule, deviceChannel, deviceId, 49) }.mapCatching {
            AppLog.logInfoTagged("getHiiggeDeviceStatus", GsonUtils.toJson(it?.petDrinkingFountainStatus))
            it?.petDrinkingFountainStatus!!
        }
    }

    override suspend fun getDailyDrinkRecord(
        did: String,
        dateMills: Long,
        configId: Long,
        configType: Int
    ): Result<DailyDrinkRecord> {
        // Milliseconds are divided down to seconds before conversion, so 1_700_000_000_123 becomes
        // 1_700_000_000. Start and end are the same date, so exactly one day is requested.
        val requestTime = CalendarDateUtils.toDateTime(dateMills / 1000)
        return getResult {
            api.fetchDrinkRecords(
                did,
                requestTime.year, requestTime.monthOfYear, requestTime.dayOfMonth,
                requestTime.year, requestTime.monthOfYear, requestTime.dayOfMonth,
                configId, configType
            )
        }.mapCatching {
            // Only the first record is used, and a null or empty list fails the Result.
            it?.getOrNull(0) ?: throw RuntimeException("drink data is null")
        }
    }

    // Newest day first
    class DrinkRecordDateComparator: Comparator<DailyDrinkRecord> {
        override fun compare(o1: DailyDrinkRecord, o2: DailyDrinkRecord): Int {
            // Builds each date by replacing the year, then the month, then the day on today's
            // date. A day value that is invalid for that month throws from Joda.
            val d1 = LocalDate.now().withYear(o1.year).withMonthOfYear(o1.month).withDayOfMonth(o1.day)
            val d2 = LocalDate.now().withYear(o2.year).withMonthOfYear(o2.month).withDayOfMonth(o2.day)
            // The arguments are swapped so that later dates compare as smaller and sort first.
            return compareValues(d2, d1)
        }
    }

    // Latest event first
    class DrinkItemTimeComparator : Comparator<DailyDrinkRecordItem> {
        override fun compare(o1: DailyDrinkRecordItem, o2: DailyDrinkRecordItem): Int {
            // Swapping the arguments sorts larger eventTs values first.
            return compareValues(o2.eventTs, o1.eventTs)
        }
    }

    override suspend fun getMonthDrinkRecords(did: String, limit: Int): Result<List<DailyDrinkRecord>> {
        return getResult {
            // Five chained windows back from today, the day before the previous one's start: four
            // of seven days and a last of two, thirty days in all (the record page's calendar).
            var today = LocalDate.now()
            var startDate = today.minusDays(6)
            var endDate = today
            val result = mutableListOf<DailyDrinkRecord>()
            var errorCount = 0
            val fetchTimes = 5
            // For example, if today is June 30, the windows are June 24–30, 17–23, 10–16 and 3–9,
            // followed by June 1–2. The limit is sent as pageCount on each of the five requests.
            for (i in 0 until fetchTimes) {
                api.fetchDrinkRecords(
                    did,
                    startDate.year, startDate.monthOfYear, startDate.dayOfMonth,
                    endDate.year, endDate.monthOfYear, endDate.dayOfMonth,
                    pageCount = limit
                ).also {
                    // The dates are moved only after the current request has been built. After the
                    // fourth request, this branch sets up the final two-day window. The update
                    // made after the fifth request is never used.
                    if (i == fetchTimes - 2) {
                        endDate = startDate.minusDays(1)
                        startDate = endDate.minusDays(1)
                    } else {
                        endDate = startDate.minusDays(1)
                        startDate = endDate.minusDays(6)
                    }
                }.apply {
                    // A failed window is logged and counted, and the records from the other
                    // windows are still kept.
                    if (!isSuccess) {
                        AppLog.logDebugTagged("getMonthDrinkRecords", errorMessage)
                        errorCount++
                    } else {
                        resultBodyObject?.let { result.addAll(it) }
                    }
                }
            }
            // The whole fetch fails only when all five requests fail. A partial month is returned
            // as success.
            if (errorCount == fetchTimes) {
                throw RuntimeException("all request is error")
            }
            // Days with no drink items are dropped. The remaining days are sorted newest first,
            // and each day is copied with its items sorted latest event first.
            ResponseResult.success(result
                .filter { it.drinkWaterDataList.isNotEmpty() }
                .sortedWith(DrinkRecordDateComparator())
                .map { it.copy(drinkWaterDataList = it.drinkWaterDataList.sortedWith(DrinkItemTimeComparator())) }
            )
        }
    }



    override suspend fun getWaterQualityList(
        did: String,
        start: ZonedDateTime,
        end: ZonedDateTime
    ): Result<Nothing> {
        return Result.failure(NotImplementedError())
    }

    override suspend fun setLedQuietMode(
        did: String,
        mode: LedQuietMode
    ): Result<LedQuietMode> {
        // The requested mode travels in the packet body under SET_LED_QUIET.
        val request = dispenserPacket(
            PetDrinkingFountain.PetDrinkingFountainID.SET_LED_QUIET,
            PetDrinkingFountain.newBuilder().setLedQuiet(mode).build()
        )
        val result = call(did, 2, request, true)
        return if (result.isSuccess) {
            runCatching {
                val smartPacket = result.getOrThrow()
                // A reply with no error code counts as success. Otherwise the code number and the
                // packet text are carried in a DeviceCodeException.
                if (smartPacket.hasErrorCode() && smartPacket.errorCode != CommonProtos.ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(smartPacket.errorCode.number, smartPacket.toString())
                }
                // Returns the mode as echoed in the device's reply, not the mode that was sent.
                smartPacket.petDrinkingFountain.ledQuiet
            }
        } else {
            // The failure from call is passed through unchanged. IllegalStateException is used
            // only when that Result holds no exception.
            Result.failure(result.exceptionOrNull() ?: IllegalStateException("unknown error"))
        }
    }

    override suspend fun getLedQuietMode(
        did: String,
    ): Result<LedQuietMode> {
        // GET_LED_QUIET carries no body, so only the command ID is sent.
        val request = dispenserPacket(PetDrinkingFountain.PetDrinkingFountainID.GET_LED_QUIET)
        val result = call(did, 2, request, true)
        return if (result.isSuccess) {
            runCatching {
                val smartPacket = result.getOrThrow()
                if (smartPacket.hasErrorCode() && smartPacket.errorCode != CommonProtos.ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(smartPacket.errorCode.number, smartPacket.toString())
                }
                smartPacket.petDrinkingFountain.ledQuiet
            }
        } else {
            Result.failure(result.exceptionOrNull() ?: IllegalStateException("unknown error"))
        }
    }

    override suspend fun getQuietMode(
        did: String
    ): Result<DeviceQuietMode> {
        // Sends the same request as getLedQuietMode and checks the reply the same way, but
        // converts the result to DeviceQuietMode.
        val request = dispenserPacket(PetDrinkingFountain.PetDrinkingFountainID.GET_LED_QUIET)
        val result = call(did, 2, request, true)
        return if (result.isSuccess) {
            runCatching {
                val smartPacket = result.getOrThrow()
                if (smartPacket.hasErrorCode() && smartPacket.errorCode != CommonProtos.ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(smartPacket.errorCode.number, smartPacket.toString())
                }
                smartPacket.petDrinkingFountain.ledQuiet.run { toDeviceQuietMode() }
            }
        } else {
            Result.failure(result.exceptionOrNull() ?: IllegalStateException("unknown error"))
        }
    }

    override suspend fun setQuietMode(
        did: String,
        mode: DeviceQuietMode
    ): Result<DeviceQuietMode> {
        // The DeviceQuietMode is converted to LedQuietMode for the packet, and the device's reply
        // is converted back to DeviceQuietMode.
        val request = dispenserPacket(
            PetDrinkingFountain.PetDrinkingFountainID.SET_LED_QUIET,
            PetDrinkingFountain.newBuilder().setLedQuiet(mode.toLedQuietMode()).build()
        )
        val result = call(did, 2, request, true)
        return if (result.isSuccess) {
            runCatching {
                val smartPacket = result.getOrThrow()
                if (smartPacket.hasErrorCode() && smartPacket.errorCode != CommonProtos.ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(smartPacket.errorCode.number, smartPacket.toString())
                }
                smartPacket.petDrinkingFountain.ledQuiet.run { toDeviceQuietMode() }
            }
        } else {
            Result.failure(result.exceptionOrNull() ?: IllegalStateException("unknown error"))
        }
    }

}
