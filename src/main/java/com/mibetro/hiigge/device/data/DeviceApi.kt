/*
 * Wraps the device-related backend calls used by the app. Each suspend method puts its arguments
 * into a mutable map and turns it into a RequestBody with warpRequestBody. It then awaits the
 * matching POST endpoint on DeviceService and returns that endpoint's ResponseResult unchanged.
 * The service comes either from the primary constructor or from a private client that lazily
 * builds one against a base URL resolved from the "base_url" key. Apart from that service no state
 * is kept, and the certificate and firmware-check calls are the only ones that ask warpRequestBody
 * to encrypt.
 */
package com.mibetro.hiigge.device.data

import app.ext.resolveString
import com.mibetro.hiigge.base.data.BaseRetrofitApi
import com.mibetro.hiigge.base.data.BaseRetrofitClient
import com.mibetro.hiigge.base.data.BaseRetrofitService
import com.mibetro.hiigge.base.data.ResponseResult
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.data.model.OtaProgressInfo
import com.mibetro.hiigge.base.data.model.PetFoodCloud
import com.mibetro.hiigge.device.data.model.ApiHostInfo
import com.mibetro.hiigge.device.data.model.BindResponse
import com.mibetro.hiigge.device.data.model.DeviceDailyEventPage
import com.mibetro.hiigge.device.data.model.DeviceExtraInfo
import com.mibetro.hiigge.device.data.model.DeviceOnlineStatus
import com.mibetro.hiigge.device.data.model.DeviceStatusHistoryDaily
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.DeviceUploadStatus
import java.time.ZoneId
import java.time.ZonedDateTime
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The primary constructor takes any DeviceService and hands the same instance to BaseRetrofitApi,
 * so both this class and the base see one service.
 */
open class DeviceApi(private var service: DeviceService) : BaseRetrofitApi(service) {

    /**
     * Each no-arg construction creates a new DeviceClient and reads its lazy service at once, so
     * every such DeviceApi triggers its own getService call.
     */
    constructor() : this(DeviceClient().service)

    private class DeviceClient : BaseRetrofitClient() {
        // The lazy delegate runs getService at most once per DeviceClient, on first access, using
        // the URL string resolved from the "base_url" key.
        val service: DeviceService by lazy { getService(DeviceService::class.java, "base_url".resolveString()) }
    }

    //绑定设备
    suspend fun bind(info: DeviceTypeInfo, deviceProto: String): ResponseResult<BindResponse?> {
        // The !! on type, module, channel and the formatted nickname throw NullPointerException
        // before any request is sent if one is null. timezoneId is the phone's current default
        // zone id, such as "Europe/Paris".
        val requestData = warpRequestBody(
                mutableMapOf(
                        "deviceType" to info.type!!,
                        "deviceModule" to info.module!!,
                        "deviceChannel" to info.channel!!,
                        "deviceProto" to deviceProto,
                        "timezoneId" to ZoneId.systemDefault().id,
                        "deviceNickName" to info.formatDeviceNickName()!!
                )
        )
        return service.deviceBind(requestData)
    }

    //解绑设备
    suspend fun deBind(deviceId: String): ResponseResult<Boolean> {
        // Unbinding sends only the device id; the endpoint's result is typed as a non-null
        // Boolean.
        val requestData = warpRequestBody(
                mutableMapOf(
                        "deviceId" to deviceId
                )
        )
        return service.debind(requestData)
    }

    /**
     * The whole list goes under a single "deviceTypes" key; an empty list is still sent as is.
     */
    suspend fun getDeviceApiHost(deviceTypes: List<Long>): ResponseResult<List<ApiHostInfo>> {
        val requestData = warpRequestBody(
                mutableMapOf(
                        "deviceTypes" to deviceTypes
                )
        )
        return service.getDeviceApiHost(requestData)
    }

    //获取证书
    suspend fun getDeviceCertsForOwner(info: DeviceTypeInfo): ResponseResult<DeviceTypeInfo?> {
        // Unlike bind, deviceId is read from info with no null check, and the body is built with
        // encrypt = true.
        val requestData = warpRequestBody(
                mutableMapOf(
                        "deviceId" to info.deviceId
                ), encrypt = true
        )
        return service.getDeviceCertsForOwner(requestData)
    }

    //获取设备在线状态
    suspend fun getDeviceOnLineStatus(deviceId: String): ResponseResult<DeviceOnlineStatus?> {
        // The map holds only the id, the same shape as in getDeviceInfo and getPetFoodInfo.
        val requestData = warpRequestBody(mutableMapOf("deviceId" to deviceId))
        return service.getDeviceOnLineStatus(requestData)
    }

    //绑定后是否连接到服务器
    suspend fun getDeviceConnectedWhenBinding(deviceId: String): ResponseResult<Boolean?> {
        // Same single-id body as the online-status call, but sent to the isConnected endpoint.
        val requestData = warpRequestBody(mutableMapOf("deviceId" to deviceId))
        return service.getDeviceConnectedWhenBinding(requestData)
    }

    //绑定设备
    suspend fun createBindSession(targetDeviceType: Long): ResponseResult<String?> {
        // Only the target device type is sent; the nullable String result is whatever value the
        // server returns for the new session.
        val requestData = warpRequestBody(mutableMapOf("targetDeviceType" to targetDeviceType))
        return service.createBindSession(requestData)
    }

    //历史
    suspend fun getDeviceStatusHistoryDaily(
            deviceId: String,
            smartType: Int,
            keyIndex: String,
            start: ZonedDateTime,
            end: ZonedDateTime
    ): ResponseResult<List<DeviceStatusHistoryDaily>?> {
        // Each ZonedDateTime is split into year, month and day in its own zone, and the time of
        // day is dropped. monthValue is 1-based, so a start in March gives startMonth 3.
        // timeOffset comes from getTimeOffset on the base class.
        val requestData = warpRequestBody(
                mutableMapOf(
                        "deviceId" to deviceId,
                        "keyIndex" to keyIndex,
                        "smartType" to smartType,
                        "startYear" to start.year,
                        "startMonth" to start.monthValue,
                        "startDay" to start.dayOfMonth,
                        "endYear" to end.year,
                        "endMonth" to end.monthValue,
                        "endDay" to end.dayOfMonth,
                        "timeOffset" to getTimeOffset()
                )
        )
        return service.getDeviceStatusHistoryDaily(requestData)
    }

    //最新的历史
    suspend fun retrieveLastDeviceEventForDaily(
            smartType: Int,
            deviceId: String,
            eventType: Int,
            start: ZonedDateTime,
            end: ZonedDateTime
    ): ResponseResult<List<DeviceDailyEventPage>?> {
        // Uses the same date split and timeOffset as the daily history call, but adds eventType
        // and omits keyIndex. Map key order does not matter here, only the keys.
        val requestData = warpRequestBody(
                mutableMapOf(
                        "smartType" to smartType,
                        "deviceId" to deviceId,
                        "eventType" to eventType,
                        "startYear" to start.year,
                        "startMonth" to start.monthValue,
                        "startDay" to start.dayOfMonth,
                        "endYear" to end.year,
                        "endMonth" to end.monthValue,
                        "endDay" to end.dayOfMonth,
                        "timeOffset" to getTimeOffset()
                )
        )
        return service.retrieveLastDeviceEventForDaily(requestData)
    }

    //根据deviceId获取设备值
    suspend fun getHiiggeDeviceStatus(
        deviceType: Long,
        deviceModule: Long,
        deviceChannel: Long,
        deviceId: String,
        smartType: Int,
    ): ResponseResult<DeviceUploadStatus?> {
        // All five identifiers go into the body as given, with no nulls possible since every
        // parameter is non-null.
        val requestData = warpRequestBody(
            mutableMapOf(
                "deviceType" to deviceType,
                "deviceModule" to deviceModule,
                "deviceChannel" to deviceChannel,
                "deviceId" to deviceId,
                "smartType" to smartType
            )
        )
        return service.getHiiggeDeviceStatus(requestData)
    }

    //更新设备信息 昵称 时区
    suspend fun updateDeviceInfo(
        deviceId: String,
        nickName: String?,
        timezoneId: String?
    ): ResponseResult<Boolean> {
        // The map is typed to Any so optional values can be added later. A null nickName or
        // timezoneId leaves its key out rather than sending null, so with both null only deviceId
        // is sent.
        val params = mutableMapOf<String, Any>("deviceId" to deviceId)
        nickName?.let { params["deviceNickName"] = it }
        timezoneId?.let { params["timezoneId"] = it }
        val requestData = warpRequestBody(params)
        return service.updateDeviceInfo(requestData)
    }

    //获取宠物喂食器
    suspend fun getPetFoodInfo(deviceId: String): ResponseResult<PetFoodCloud?> {
        val requestData = warpRequestBody(mutableMapOf("deviceId" to deviceId))
        return service.getPetFoodInfo(requestData)
    }

    //更新宠物喂食器
    suspend fun updatePetFoodInfo(deviceId: String, cloud: PetFoodCloud): ResponseResult<Boolean?> {
        // The three fields of cloud are copied in unchanged next to deviceId; nothing is validated
        // here.
        val requestData = warpRequestBody(
            mutableMapOf(
                "deviceId" to deviceId,
                "brandName" to cloud.brandName,
                "brandSKU" to cloud.brandSKU,
                "petFoodIngredients" to cloud.petFoodIngredients,
            )
        )
        return service.updatePetFoodInfo(requestData)
    }

    suspend fun getDeviceInfo(deviceId: String): ResponseResult<DeviceExtraInfo?> {
        // Single-id body like the other lookups; the result is nullable DeviceExtraInfo.
        val requestData = warpRequestBody(mutableMapOf("deviceId" to deviceId))
        return service.getDeviceInfo(requestData)
    }

    //检查OTA
    suspend fun checkFirmwareVersion(info: DeviceTypeInfo): ResponseResult<OtaInfo?> {
        // The value type is Any? so the possibly null deviceId can be added below. The four !!
        // reads throw before the request if info lacks type, module, firmware version or channel.
        // baseSubversion is always the constant "a".
        val map = mutableMapOf<String, Any?>(
                "deviceType" to info.type!!,
                "deviceModule" to info.module!!,
                "baseVersion" to info.firmwareVersion!!,
                "deviceChannel" to info.channel!!,
                "baseSubversion" to "a"
        )
        // deviceCategory and deviceId are added only when category is non-null, so without a
        // category the server sees neither key.
        info.category?.let {
            map["deviceCategory"] = it
            map["deviceId"] = info.deviceId
        }
        // Encrypted like getDeviceCertsForOwner, and it is sent to a V3 version endpoint rather
        // than a device path.
        val requestData = warpRequestBody(map, encrypt = true)
        return service.checkNewRomFromApp(requestData)
    }

    //获取OTA进度
    suspend fun getOtaProgress(info: DeviceTypeInfo): ResponseResult<OtaProgressInfo> {
        // A missing category is sent as 0, and deviceId is always included; this differs from
        // checkFirmwareVersion, which leaves both out when category is null.
        val requestData = warpRequestBody(
                mutableMapOf(
                        "deviceCategory" to (info.category ?: 0),
                        "deviceId" to info.deviceId
                )
        )
        return service.getOtaProgress(requestData)
    }

    //设置静默升级
    suspend fun setSilentOta(silent: Boolean, silentOtaTime: String, deviceId: String): ResponseResult<Boolean?> {
        // silentOtaTime is passed as an unparsed string, so its format is left for the server to
        // check.
        val requestData = warpRequestBody(
                mutableMapOf(
                        "deviceId" to deviceId,
                        "silentOTA" to silent,
                        "silentOTATime" to silentOtaTime
                )
        )
        return service.setSilentOTA(requestData)
    }

    /**
     * Retrofit contract for the calls above, with one POST per function and the body sent as the
     * whole request. Because each path starts with "/", Retrofit resolves it from the host root
     * and drops any path part of the base URL.
     */
    interface DeviceService : BaseRetrofitService {

        @POST("/hiigge/device/api/bind")
        suspend fun deviceBind(@Body body: RequestBody): ResponseResult<BindResponse?>

        @POST("/hiigge/device/api/debind")
        suspend fun debind(@Body body: RequestBody): ResponseResult<Boolean>

        /**
         * This endpoint sits outside the /hiigge/device prefix, under a versioned base-service
         * path.
         */
        @POST("/baseServiceApi/V2/getDeviceApiHost")
        suspend fun getDeviceApiHost(@Body body: RequestBody): ResponseResult<List<ApiHostInfo>>

        //一键认领
        @POST("/hiigge/device/api/getDeviceCertsForOwner")
        suspend fun getDeviceCertsForOwner(@Body body: RequestBody): ResponseResult<DeviceTypeInfo?>

        //设备状态 在线 离线
        @POST("/hiigge/device/api/getDeviceOnLineStatus")
        suspend fun getDeviceOnLineStatus(@Body body: RequestBody): ResponseResult<DeviceOnlineStatus?>

        //绑定后是否连接到服务器
        @POST("/hiigge/device/api/isConnected")
        suspend fun getDeviceConnectedWhenBinding(@Body body: RequestBody): ResponseResult<Boolean?>

        //绑定设备
        @POST("/hiigge/device/api/createBindSession")
        suspend fun createBindSession(@Body body: RequestBody): ResponseResult<String?>

        //根据deviceId获取设备值
        @POST("/hiigge/device/api/getHiiggeDeviceStatus")
        suspend fun getHiiggeDeviceStatus(@Body body: RequestBody): ResponseResult<DeviceUploadStatus?>

        /**
         * Returns a non-null Boolean, while most other update calls here return Boolean?.
         */
        @POST("/hiigge/device/api/updateDeviceInfo")
        suspend fun updateDeviceInfo(@Body body: RequestBody): ResponseResult<Boolean>
        @POST("/hiigge/device/api/getDeviceInfo")
        suspend fun getDeviceInfo(@Body body: RequestBody): ResponseResult<DeviceExtraInfo?>
        //获取宠物喂食器
        @POST("/hiiggeFeederApi/getPetFoodInfo")
        suspend fun getPetFoodInfo(@Body body: RequestBody): ResponseResult<PetFoodCloud?>
        //更新宠物喂食器信息
        @POST("/hiiggeFeederApi/updatePetFoodInfo")
        suspend fun updatePetFoodInfo(@Body body: RequestBody): ResponseResult<Boolean?>

        //历史
        @POST("/hiigge/event/api/retrieveLastDeviceEventForDaily")
        suspend fun retrieveLastDeviceEventForDaily(
                @Body body: RequestBody
        ): ResponseResult<List<DeviceDailyEventPage>?>

        /**
         * The daily history is served by a data API path, whereas the latest-event call above uses
         * the event API path.
         */
        @POST("/hiiggeDataApi/getDeviceStatusHistoryDaily")
        suspend fun getDeviceStatusHistoryDaily(
                @Body body: RequestBody
        ): ResponseResult<List<DeviceStatusHistoryDaily>?>

        /**
         * The OTA progress result is typed non-null, unlike the nullable OtaInfo returned by the
         * firmware check.
         */
        @POST("/otaProgressApi/getOtaProgress")
        suspend fun getOtaProgress(@Body body: RequestBody): ResponseResult<OtaProgressInfo>

        /**
         * V3 endpoint that receives the encrypted firmware-check body built in
         * checkFirmwareVersion.
         */
        @POST("/versionApi/V3/checkNewRomFromApp")
        suspend fun checkNewRomFromApp(@Body body: RequestBody): ResponseResult<OtaInfo?>

        //静默升级
        @POST("/hiigge/device/api/setSilentOTA")
        suspend fun setSilentOTA(@Body body: RequestBody): ResponseResult<Boolean?>

    }

}
