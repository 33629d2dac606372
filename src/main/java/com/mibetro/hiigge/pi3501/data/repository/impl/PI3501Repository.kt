/*
 * Wraps the pet drinking fountain's network calls in Result values, which callers receive instead
 * of thrown exceptions. Each request runs inside runCatching and then goes through checkResult,
 * which logs a thrown request error and either unwraps the response body or turns the failure into
 * a NetworkCodeException. getWaterQualityList joins two requests over the same time range into a
 * 14-day series ending today. Clearing the low-water status instead builds a packet and hands it
 * to the inherited call.
 */
package com.mibetro.hiigge.pi3501.data.repository.impl

import com.mibetro.hiigge.base.data.ResponseResult
import com.mibetro.hiigge.base.data.model.ErrorMapper
import com.mibetro.hiigge.base.data.model.LastTdsData
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.data.model.WaterQualityData
import com.mibetro.hiigge.base.data.model.WaterQualityList
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.dispenser.data.repository.impl.DispenserRepository
import com.mibetro.hiigge.pi3501.data.PI3501Api
import com.mibetro.hiigge.pi3501.data.repository.IPI3501Repository
import com.blankj.utilcode.util.GsonUtils
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import java.net.UnknownHostException
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class PI3501Repository(private val pi3501Api: PI3501Api) : DispenserRepository(pi3501Api),
    IPI3501Repository {

    override suspend fun clearWaterVolumeLowStatus(deviceId: String): Result<SmartPacket> {
        val packet = dispenserPacket(PetDrinkingFountain.PetDrinkingFountainID.CLEAR_WATER_VOLUME_LOW_STATUS)
        return call(deviceId, packet = packet)
    }

    /**
     * If the body arrives but its status field is null, the !! throws inside mapCatching, so the
     * caller gets a failed Result rather than an escaping exception.
     */
    override suspend fun getHiiggeDeviceStatus(
        deviceType: Long,
        deviceModule: Long,
        deviceChannel: Long,
        deviceId: String
    ): Result<PetDrinkingFountainStatus> {
        // 调用接口。
        runCatching { pi3501Api.getHiiggeDeviceStatus(deviceType, deviceModule, deviceChannel, deviceId, 49) }
            // 检测结果。
            .checkResult()
            // 向后传递。
            .mapCatching { deviceUploadStatus ->
                // 获取完整原始数据。
                val petDrinkingFountainStatus = deviceUploadStatus?.petDrinkingFountainStatus
                // 测试输出原始数据json。
                AppLog.logInfoTagged("getHiiggeDeviceStatus", GsonUtils.toJson(petDrinkingFountainStatus))
                // 返回设备状态。
                petDrinkingFountainStatus!!
            }
            // 返回转换结果。
            .let { return it }
    }

    override suspend fun getWaterQualityList(
        deviceId: String,
        startTime: ZonedDateTime,
        endTime: ZonedDateTime,
    ): Result<WaterQualityList> {
        // 请求后端接口。
        return runCatching {
            pi3501Api.getDeviceStatusHistoryDaily(deviceId, 49, "5.3", startTime, endTime)
        }
            // 检测结果。
            .checkResult()
            // 向后传递。
            .mapCatching { dailyList ->
                // 请求每日事件。
                val deviceEvents = runCatching {
                    // Only this events request may fail quietly: getOrNull turns its failure into
                    // null, which leaves every day's event flag false, while a failed daily
                    // request fails the whole result.
                    pi3501Api.retrieveLastDeviceEventForDaily(49, deviceId, 3, startTime, endTime)
                }
                    // 检测结果。
                    .checkResult()
                    // 失败时为空。
                    .getOrNull()
                // 按照年月日排序数据，取最后一天。
                val latestData = dailyList?.sortedBy { daily ->
                    LocalDate.of(daily.year, daily.month, daily.day)
                }
                    // 向后传递。
                    ?.lastOrNull()
                    // 生成最近一次 TDS 数据。
                    ?.let { daily ->
                        LastTdsData(daily.latest, daily.latestTs)
                    }
                // 获取最近14天的日期。
                val days = (0..13)
                    // 转换每一项。
                    .map { index ->
                        // 计算日期。
                        val date =
                            ZonedDateTime.now().minusDays(13L - index)
                        // 当天的水质数据。
                        val daily = dailyList?.firstOrNull {
                            // The window is counted from ZonedDateTime.now() and not from
                            // startTime or endTime, so index 0 is 13 days ago and index 13 is
                            // today; response entries outside it are ignored and missing days get
                            // a null reading.
                            it.year == date.year && it.month == date.monthValue && it.day == date.dayOfMonth
                        }
                        // 当天的事件。
                        val event = deviceEvents?.firstOrNull {
                            // Any matching event sets the day's flag, and each item's time is that
                            // date's midnight in the current zone, in milliseconds.
                            it.year == date.year && it.month == date.monthValue && it.day == date.dayOfMonth
                        }
                        // 生成项。
                        WaterQualityData(
                            // 日期的 ts。
                            date.truncatedTo(ChronoUnit.DAYS).toEpochSecond() * 1000,
                            daily?.latest,
                            event != null
                        )
                    }
                // The latest reading comes from the newest day in the whole response, which can
                // lie outside the 14-day window, and is null when the list is null or empty.
                WaterQualityList(latestData, waterQualityDataList = days)
            }
    }

}

// 记录请求异常，并把响应转换为结果数据或对应的错误。
private inline fun <T> Result<ResponseResult<T>>.checkResult(): Result<T> {
    // Only a failed runCatching carries an exception here, so response-level errors raised below
    // are not logged.
    exceptionOrNull()?.let { AppLog.logErrorWithThrowable("getResult", it) }
    return if (isSuccess) {
        // Throwing inside mapCatching makes an unsuccessful response or a missing body a failed
        // Result carrying the server's error code and message.
        mapCatching { response ->
            if (!response.isSuccess || response.resultBodyObject == null) {
                throw NetworkCodeException(response.errorCode, response.errorMessage)
            }
            response.resultBodyObject!!
        }
    } else {
        val error = exceptionOrNull()
        // Only a host lookup failure is remapped, to code -2 with the message ErrorMapper holds
        // for it; any other exception is passed on unchanged.
        if (error is UnknownHostException) {
            Result.failure(NetworkCodeException(-2, ErrorMapper.errorsMap[-2]!!))
        } else {
            Result.failure(error!!)
        }
    }
}
