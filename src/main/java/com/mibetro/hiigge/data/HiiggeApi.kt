/*
 * Wraps the app's backend calls in suspend methods. Each one builds a parameter map, passes it
 * through warpRequestBody inherited from BaseRetrofitApi, and calls the matching HiiggeService
 * endpoint; most return that call's ResponseResult as is. When AccountUtils.isIntl() is true,
 * several methods switch to a different endpoint and some repackage the result, so callers still
 * see one result type. Many methods drop a key rather than send a placeholder when a value is
 * null, empty or -1. netflow turns a finished ResponseResult into a one-value Flow.
 * registerWithMobileRapidAuth is the one method that builds and signs its JSON body itself.
 */
package com.mibetro.hiigge.data

import android.os.Build
import android.text.TextUtils
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.BaseRetrofitApi
import com.mibetro.hiigge.base.data.ResponseResult
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.base.data.model.PetFoodCloud
import com.mibetro.hiigge.base.data.model.PetFoodIngredients
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.local.DBDevice
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.DBPetDeviceRelation
import com.mibetro.hiigge.data.local.PetDrink
import com.mibetro.hiigge.data.local.PetFeed
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.model.Advertisement
import com.mibetro.hiigge.data.model.CompleteFendaNoList
import com.mibetro.hiigge.data.model.DeviceShareInfo
import com.mibetro.hiigge.data.model.FeedBackFile
import com.mibetro.hiigge.data.model.FeedBackInfo
import com.mibetro.hiigge.data.model.FeedBackResult
import com.mibetro.hiigge.data.model.GrowthPercent
import com.mibetro.hiigge.data.model.NotificationWrap
import com.mibetro.hiigge.data.model.OneDayFendaNo
import com.mibetro.hiigge.data.model.FendaNoCountList
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.data.model.FendaNoTemplateList
import com.mibetro.hiigge.data.model.PetWeightHistory
import com.mibetro.hiigge.data.network.PictureInfo
import com.mibetro.hiigge.data.network.Common3rdAccountBind
import com.mibetro.hiigge.data.network.LastPetWeight
import com.mibetro.hiigge.data.network.PetGrowthAlbum
import com.mibetro.hiigge.data.network.PictureData
import com.mibetro.hiigge.data.network.PushSwitch
import com.mibetro.hiigge.data.network.SharerInfo
import com.mibetro.hiigge.data.model.SharedUser
import com.mibetro.hiigge.data.network.UploadAvatarToken
import com.mibetro.hiigge.data.network.UserOauthList
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkData
import com.mibetro.hiigge.ui.component.home.drink.model.ThirtyDaysDataList
import com.mibetro.hiigge.ui.component.home.drink.model.ValidResultList
import com.mibetro.key.MibetroKeyUtils
import com.mibetro.midrive.base.model.UserToken
import com.google.gson.Gson
import chart.data.ChartData
import chart.data.FeedSummary
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import com.blankj.utilcode.util.AppUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import kotlinx.coroutines.flow.flow

/**
 * Builds a cold Flow, so the success check runs when the flow is collected, not when netflow is
 * called. A successful result with a non-null body emits that body once and completes. Any other
 * result, including a success whose body is null, throws NetworkCodeException to the collector
 * with the result's errorCode and errorMessage.
 */
inline fun <T : Any> netflow(responseResult: ResponseResult<T>) = flow {
    if (responseResult.isSuccess && responseResult.resultBodyObject != null) {
        emit(responseResult.resultBodyObject!!)
    } else {
        throw NetworkCodeException(
            responseResult.errorCode,
            responseResult.errorMessage
        )
    }
}

/**
 * The service is kept privately and also handed to BaseRetrofitApi. Each method here only adapts
 * arguments to a body and picks an endpoint; the endpoint declarations live in HiiggeService.
 */
class HiiggeApi(private val service: HiiggeService) : BaseRetrofitApi(service) {

    /**
     * timeOffset is always sent. Intl accounts also send the current locale tag under lang.
     */
    suspend fun synUserConfig(): ResponseResult<Boolean> {
        val map = mutableMapOf<String, Any?>("timeOffset" to getTimeOffset())
        if (AccountUtils.isIntl()) {
            val lang = LocaleUtils.getLocaleTag()
            map["lang"] = lang
        }
        val data = warpRequestBody(map)
        // The intl call is repackaged into a ResponseResult<Boolean> from its error, errorCode and
        // errorMessage, with its isSuccess flag as the last argument. The other branch returns the
        // service result unchanged.
        return if (AccountUtils.isIntl()) {
            val result = service.synUserConfigIntl(data)
            ResponseResult(result.error, result.errorCode, result.errorMessage, result.isSuccess)
        } else {
            service.synUserConfig(data)
        }
    }

    /**
     * Only the fields that are non-null on info go into the body, so a caller can send a partial
     * update by leaving the rest null. The nick is taken from nickNameFormat, so a 25-character
     * nick is sent as its first 20 characters.
     */
    suspend fun updateUserInfo(info: DBAccountUserInfo): ResponseResult<DBAccountUserInfo> {
        val map = mutableMapOf<String, Any?>()
        info.nickNameFormat?.let { map["nick"] = it }
        info.gender?.let { map["gender"] = it }
        info.birthday?.let { map["birthday"] = it }
        info.address?.let { map["address"] = it }
        // Passes true as the second warpRequestBody argument, unlike most calls here. Intl
        // accounts go to the V1 endpoint.
        val data = warpRequestBody(map, true)
        return if (AccountUtils.isIntl()) {
            service.updateUserInfoV1(data)
        } else {
            service.updateUserInfo(data)
        }
    }

    /**
     * Reports an avatar upload using the config code and file name from an UploadAvatarToken, the
     * type getAvatarUploadToken returns. md5 comes from the caller and is sent as cdnFileMd5.
     */
    suspend fun avatarFileQiNiuUploaded(token: UploadAvatarToken, md5: String): ResponseResult<String> {
        val body = warpRequestBody(
            mutableMapOf(
                "cdnConfigCode" to token.cdnConfigCode,
                "cdnFileName" to token.cdnFileName,
                "cdnFileMd5" to md5
            ), false, true
        )
        return service.avatarFileQiNiuUploaded(body)
    }

    suspend fun getPetGrowthAlbumUploadToken(fileName: List<String>): ResponseResult<List<PictureInfo>> {
        val body = warpRequestBody(
            mutableMapOf(
                "fileNames" to fileName,
                "contentType" to "image/*"
            ), false, true
        )
        return service.getPetGrowthAlbumUploadToken(body)
    }

    /**
     * Sends petId, the picture list and the text in one request. Nothing here filters an empty
     * list or empty text.
     */
    suspend fun uploadPetGrowthAlbum(
        petId: String,
        momentPictureCdnNameList: List<PictureData>,
        momentContent: String
    ): ResponseResult<Boolean> {
        val data = warpRequestBody(
            mutableMapOf(
                "petId" to petId,
                "momentPictureCdnNameList" to momentPictureCdnNameList,
                "momentContent" to momentContent
            ), false, true
        )
        return service.uploadPetGrowthAlbum(data)
    }

    /**
     * Intl accounts call the presigned-URL endpoint and others the token endpoint. Both return
     * UploadAvatarToken, so callers handle a single type.
     */
    suspend fun getAvatarUploadToken(localname: String): ResponseResult<UploadAvatarToken> {
        val body = warpRequestBody(
            mutableMapOf(
                "contentType" to "image/*",
                "localname" to localname
            ), false, true
        )
        return if (AccountUtils.isIntl()) {
            service.getFaceImageUploadPresignedUrl(body)
        } else {
            service.getAvatarUploadTokenByQiNiu(body)
        }
    }

    /**
     * Both version checks send the app's version name with baseSubversion fixed to "a" and true as
     * the second flag. This one also sends the app channel as deviceChannel and calls
     * checkNewRomFromApp; checkNewAppVersion leaves the channel out.
     */
    suspend fun checkAppVersion(): ResponseResult<OtaInfo> {
        val data = warpRequestBody(
            mutableMapOf(
                "deviceType" to App.getInstance().deviceType,
                "deviceModule" to App.getInstance().deviceModule,
                "deviceChannel" to App.getInstance().appChannel,
                "baseVersion" to AppUtils.getAppVersionName(),
                "baseSubversion" to "a"
            ), true
        )
        return service.checkNewRomFromApp(data)
    }

    suspend fun checkNewAppVersion(): ResponseResult<OtaInfo> {
        val data = warpRequestBody(
            mutableMapOf(
                "deviceType" to App.getInstance().deviceType,
                "deviceModule" to App.getInstance().deviceModule,
                "baseVersion" to AppUtils.getAppVersionName(),
                "baseSubversion" to "a"
            ), true
        )
        return service.checkNewAppVersion(data)
    }

    /**
     * Sends the phone's platform, app version and Build fields. sdk goes out as an Int, and
     * applicationId and appFlavor are fixed strings rather than read at runtime. Both
     * warpRequestBody flags are false here.
     */
    suspend fun reportPhoneDeviceInfo(): ResponseResult<Long> {
        return service.reportPhoneDeviceInfo(
            warpRequestBody(
                mutableMapOf(
                    "system" to "android",
                    "appVersion" to AppUtils.getAppVersionName(),
                    "manufacturer" to Build.MANUFACTURER,
                    "brand" to Build.BRAND,
                    "model" to Build.MODEL,
                    "product" to Build.PRODUCT,
                    "version" to Build.VERSION.RELEASE,
                    "sdk" to Build.VERSION.SDK_INT,
                    "applicationId" to "com.mibetro.hiigge.intl",
                    "appFlavor" to "intl"
                ), false, false
            )
        )
    }

    suspend fun reportPushToken(deviceToken: String): ResponseResult<Boolean> {
        return service.reportDeviceToken(warpRequestBody(mutableMapOf("deviceToken" to deviceToken)))
    }

    /**
     * Passes an empty LinkedHashMap, so the request carries no parameters of its own.
     */
    suspend fun getPetList(): ResponseResult<List<DBPet>> {
        return service.getPetList(warpRequestBody(LinkedHashMap(), false, true))
    }

    suspend fun addPet(
        nickName: String,
        breed: String,
        birthdayStr: String,
        keepDateStr: String,
        gender: Boolean,
        weight: Float,
        sterilization: Boolean,
        petType: Int,
        faceImageCdnFileName: String,
        faceImageMD5: String,
        recordWeight: Boolean
    ): ResponseResult<Boolean> {
        // Captured once so recordWeightDate (yyyy-MM-dd) and recordWeightTime (HH:mm:ss), both in
        // device local time, describe the same instant. Two separate now() calls could straddle
        // midnight and pair one day's date with the next day's time.
        val adTime: LocalDateTime = LocalDateTime.now()
        val map: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
            put("nickName", nickName)
            put("breed", breed)
            put("birthdayStr", birthdayStr)
            put("keepDateStr", keepDateStr)
            put("gender", gender)
            put("sterilization", sterilization)
            put("petType", petType)
            // An empty file name drops both image keys together, so faceImageMD5 is never sent
            // without faceImageCdnFileName.
            if (faceImageCdnFileName != "") {
                put("faceImageCdnFileName", faceImageCdnFileName)
                put("faceImageMD5", faceImageMD5)
            }
            // weight is sent only when recordWeight is true. Otherwise the weight argument is
            // ignored and no record date or time goes out.
            if (recordWeight) {
                put("weight", weight)
                put("recordWeightDate", adTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
                put("recordWeightTime", adTime.format(DateTimeFormatter.ofPattern("HH:mm:ss")))
            }
        }
        return service.addPet(warpRequestBody(map, true, true))
    }

    /**
     * Every null argument is left out of the body, so callers name only the fields they change.
     * petId is the one key that is always present.
     */
    suspend fun updatePetInfo(
        petId: String,
        nickName: String? = null,
        breed: String? = null,
        birthdayStr: String? = null,
        gender: Boolean? = null,
        weight: Float? = null,
        sterilization: Boolean? = null,
        keepDateStr: String? = null,
        petType: Int? = null,
        weightTarget: Float? = null,
        weightTargetUsed: Boolean? = null,
        faceImageCdnFileName: String? = null,
        faceImageCdnConfigCode: String? = null
    ): ResponseResult<Boolean> {
        val adTime: LocalDateTime = LocalDateTime.now()
        val map: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
            put("petId", petId)
            nickName?.let { put("nickName", it) }
            breed?.let { put("breed", it) }
            birthdayStr?.let { put("birthdayStr", it) }
            gender?.let { put("gender", it) }
            sterilization?.let { put("sterilization", it) }
            keepDateStr?.let { put("keepDateStr", it) }
            petType?.let { put("petType", it) }
            weightTarget?.let { put("weightTarget", it) }
            weightTargetUsed?.let { put("weightTargetUsed", it) }
            // A non-null weight also stamps recordWeightDate and recordWeightTime from the single
            // adTime above, as addPet does.
            if (weight != null) {
                put("weight", weight)
                put("recordWeightDate", adTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
                put("recordWeightTime", adTime.format(DateTimeFormatter.ofPattern("HH:mm:ss")))
            }
            // The two image strings are skipped when empty as well as when null. The other
            // optional strings are sent even when empty, as long as they are non-null. The !!
            // holds because isNullOrEmpty was false.
            if (faceImageCdnFileName.isNullOrEmpty().not()) {
                put("faceImageCdnFileName", faceImageCdnFileName!!)
            }
            if (faceImageCdnConfigCode.isNullOrEmpty().not()) {
                put("faceImageCdnConfigCode", faceImageCdnConfigCode!!)
            }
        }
        return service.updatePetInfo(warpRequestBody(map, false, true))
    }

    /**
     * Sends the same petId, pageIndex and pageCount body as getPetWeightHistory; only the service
     * endpoint differs.
     */
    suspend fun getAllPetWeightHistoryByPetId(
        petId: String,
        pageIndex: Int,
        pageCount: Int
    ): ResponseResult<PetWeightHistory> {
        return service.getAllPetWeightHistoryByPetId(
            warpRequestBody(
                mutableMapOf("petId" to petId, "pageIndex" to pageIndex, "pageCount" to pageCount),
                false, true
            )
        )
    }

    /**
     * Deletes a single record by id. deletePetWeightByIds sends a list under ids for the same
     * petId instead.
     */
    suspend fun deletePetWeightById(petId: String, id: Long): ResponseResult<Boolean> {
        return service.deletePetWeightById(warpRequestBody(mutableMapOf("petId" to petId, "id" to id), false, true))
    }

    /**
     * Called with no argument at all, so no parameter map or warpRequestBody step is involved.
     */
    suspend fun getSystemTimestamp(): ResponseResult<Long> {
        return service.getServerTimestamp()
    }

    suspend fun searchPetByPetId(petId: String): ResponseResult<DBPet> {
        return service.searchPetByPetId(warpRequestBody(mutableMapOf("petId" to petId), false, true))
    }

    /**
     * Links one device to all pets in petIdList in one call. This call and both relation lookups
     * by device use warpRequestBody's default arguments, while getRelationByPetId passes false,
     * true.
     */
    suspend fun createPetDeviceRelation(
        deviceId: String,
        petIdList: List<String>
    ): ResponseResult<Boolean> {
        return service.createPetDeviceRelation(
            warpRequestBody(
                mutableMapOf(
                    "deviceId" to deviceId,
                    "petIdList" to petIdList
                )
            )
        )
    }

    suspend fun getRelationByDeviceId(deviceId: String): ResponseResult<List<DBPetDeviceRelation>> {
        return service.getRelationByDeviceId(
            warpRequestBody(
                mutableMapOf(
                    "deviceId" to deviceId
                )
            )
        )
    }

    suspend fun getRelationByPetId(petId: String): ResponseResult<List<DBPetDeviceRelation>> {
        return service.getRelationByPetId(warpRequestBody(mutableMapOf("petId" to petId), false, true))
    }

    suspend fun getPetWeightHistory(
        petId: String,
        pageIndex: Int,
        pageCount: Int
    ): ResponseResult<PetWeightHistory> {
        return service.getPetWeightHistory(
            warpRequestBody(
                mutableMapOf("petId" to petId, "pageIndex" to pageIndex, "pageCount" to pageCount),
                false, true
            )
        )
    }

    /**
     * Pages by lastOrderTimestamp plus pageCount rather than by page index, and the result is a
     * plain list.
     */
    suspend fun getAdvertisementByLocation(
        lastOrderTimestamp: Long,
        pageCount: Int,
        advertisementType: Int
    ): ResponseResult<List<Advertisement>> {
        return service.getAdvertisementByLocation(
            warpRequestBody(
                mutableMapOf(
                    "lastOrderTimestamp" to lastOrderTimestamp,
                    "pageCount" to pageCount,
                    "advertisementType" to advertisementType
                ), false, true
            )
        )
    }

    /**
     * The id is sent under the key advertisementId.
     */
    suspend fun getAdvertisementUrlById(adId: Long): ResponseResult<String> {
        return service.getAdvertisementUrlById(
            warpRequestBody(
                mutableMapOf(
                    "advertisementId" to adId
                ), false, true
            )
        )
    }

    suspend fun deletePetByPetId(petId: String): ResponseResult<Boolean> {
        return service.deletePetByPetId(warpRequestBody(mutableMapOf("petId" to petId), false, true))
    }

    /**
     * year, month, day and queryType are sent as given. Nothing here checks that they form a valid
     * date.
     */
    suspend fun getSevenDaysFeedData(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        day: Int,
        queryType: Int
    ): ResponseResult<ChartData> {
        return service.getSevenDaysFeedData(
            warpRequestBody(
                mutableMapOf(
                    "petId" to petId,
                    "type" to type,
                    "year" to year,
                    "month" to month,
                    "day" to day,
                    "queryType" to queryType
                ), false, true
            )
        )
    }

    /**
     * Same body shape as getSevenDaysFeedData; only the endpoint and the result type differ.
     */
    suspend fun getThirtyDaysDrinkWaterData(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        day: Int,
        queryType: Int
    ): ResponseResult<ThirtyDaysDataList> {
        return service.getThirtyDaysDrinkWaterData(
            warpRequestBody(
                mutableMapOf(
                    "petId" to petId,
                    "type" to type,
                    "year" to year,
                    "month" to month,
                    "day" to day,
                    "queryType" to queryType
                ), false, true
            )
        )
    }

    /**
     * summaryTypes takes a list, and this method always sends one element. For example, type 2
     * becomes [2].
     */
    suspend fun queryMultiValidMarkWithSummaryTypes(
        petId: String,
        startYear: Int,
        startMonth: Int,
        endYear: Int,
        endMonth: Int,
        type: Int
    ): ResponseResult<ValidResultList> {
        return service.queryMultiValidMarkWithSummaryTypes(
            warpRequestBody(
                mutableMapOf(
                    "petId" to petId,
                    "startYear" to startYear,
                    "startMonth" to startMonth,
                    "endYear" to endYear,
                    "endMonth" to endMonth,
                    "summaryTypes" to mutableListOf(type)
                ), false, true
            )
        )
    }

    suspend fun getOneDayDataDetail(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        day: Int,
        queryType: Int,
        pageCount: Int,
        lastTs: Long
    ): ResponseResult<List<PetDrink>> {
        val map = mutableMapOf<String, Any>(
            "petId" to petId,
            "type" to type,
            "year" to year,
            "month" to month,
            "day" to day,
            "queryType" to queryType,
            "pageCount" to pageCount
        )
        // lastTs is sent only when positive. Passing 0 or a negative value makes the request
        // without it.
        if (lastTs > 0) {
            map["lastTs"] = lastTs
        }
        return service.getOneDayDataDetail(
            warpRequestBody(
                map, false, true
            )
        )
    }

    suspend fun getDrinkWaterData(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        day: Int,
        queryType: Int
    ): ResponseResult<DrinkData> {
        // Read at call time in the default time zone. hour is the current hour of day, 0 to 23,
        // whatever date is queried; a call at 14:30 sends hour 14.
        val calendar = Calendar.getInstance()
        return service.getDrinkWaterData(
            warpRequestBody(
                mutableMapOf(
                    "petId" to petId,
                    "type" to type,
                    "year" to year,
                    "month" to month,
                    "day" to day,
                    "queryType" to queryType,
                    "hour" to calendar.get(Calendar.HOUR_OF_DAY)
                ), false, true
            )
        )
    }

    suspend fun getGrowthPercentileCurveData(petId: String): ResponseResult<GrowthPercent> {
        return service.getGrowthPercentileCurveData(
            warpRequestBody(
                mutableMapOf("petId" to petId), false, true
            )
        )
    }

    /**
     * The body type is nullable, so callers must handle a successful result that carries no
     * LastPetWeight.
     */
    suspend fun getCompareLastPetWeight(petId: String): ResponseResult<LastPetWeight?> {
        return service.getCompareLastPetWeight(
            warpRequestBody(
                mutableMapOf("petId" to petId), false, true
            )
        )
    }

    /**
     * searchDate and todayDate are caller-formatted strings sent unchecked, paged by pageIndex and
     * pageCount.
     */
    suspend fun searchFendaNo(
        petId: String,
        searchDate: String,
        todayDate: String,
        pageIndex: Int,
        pageCount: Int
    ): ResponseResult<OneDayFendaNo> {
        return service.searchFendaNo(
            warpRequestBody(
                mutableMapOf(
                    "petId" to petId,
                    "searchDate" to searchDate,
                    "todayDate" to todayDate,
                    "pageIndex" to pageIndex,
                    "pageCount" to pageCount
                ), false, true
            )
        )
    }

    suspend fun completeFendaNo(planId: String, completeDate: String): ResponseResult<FendaNo> {
        return service.completeFendaNo(
            warpRequestBody(
                mutableMapOf(
                    "planId" to planId,
                    "completeDate" to completeDate
                ), false, true
            )
        )
    }

    /**
     * Pages by lastTime and count, unlike getAllFendaNoList, which pages by index.
     */
    suspend fun getCompletedFendaNoList(
        petId: String,
        lastTime: Long,
        count: Int
    ): ResponseResult<CompleteFendaNoList> {
        return service.getCompletedFendaNoList(
            warpRequestBody(
                mutableMapOf(
                    "petId" to petId,
                    "lastTime" to lastTime,
                    "count" to count
                ), false, true
            )
        )
    }

    /**
     * planCategory is always sent as 0, so this method cannot query another category.
     */
    suspend fun getAllFendaNoList(
        petId: String,
        pageIndex: Int,
        pageCount: Int
    ): ResponseResult<CompleteFendaNoList> {
        return service.getAllFendaNoList(
            warpRequestBody(
                mutableMapOf(
                    "petId" to petId,
                    "planCategory" to 0,
                    "pageIndex" to pageIndex,
                    "pageCount" to pageCount
                ), false, true
            )
        )
    }

    /**
     * Deletes several plans in one request, with the ids under fendaNoIdList.
     */
    suspend fun deletePetPlans(fendaNoIdList: List<String>): ResponseResult<Boolean> {
        return service.deletePetPlans(
            warpRequestBody(
                mutableMapOf(
                    "fendaNoIdList" to fendaNoIdList
                ), false, true
            )
        )
    }

    suspend fun getRecommendFendaNoTemplateList(petId: String, pageIndex: Int, pageCount: Int): ResponseResult<FendaNoTemplateList> {
        return service.getRecommendFendaNoTemplateList(
            warpRequestBody(
                mutableMapOf(
                    "petId" to petId,
                    "pageIndex" to pageIndex,
                    "pageCount" to pageCount
                ), false, true
            )
        )
    }

    suspend fun getFendaNoInfo(planId: String): ResponseResult<FendaNo> {
        return service.getFendaNoInfo(
            warpRequestBody(
                mutableMapOf(
                    "planId" to planId,
                ), false, true
            )
        )
    }

    /**
     * Sentinels decide what is sent. templateId -1, advanceNotice -1 and cycleType -1 each drop
     * their key, and null or empty encouragement, noticeTime and startDate are dropped too. For
     * example, templateId -1, cycleType 6 and cycleLength 10 sends cycleType 6 and cycleLength 10
     * but no templateId.
     */
    suspend fun createFendaNo(
        petId: String,
        template: FendaNoTemplate,
        advanceNotice: Int,
        noticeTime: String?,
        startDate: String?
    ): ResponseResult<FendaNoTemplate> {
        val map: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
            put("petId", petId)
            put("planName", template.planName)
            if (template.templateId != -1L) {
                put("templateId", template.templateId)
            }
            if (!TextUtils.isEmpty(template.encouragement)) {
                put("encouragement", template.encouragement)
            }
            if (advanceNotice != -1) {
                put("advanceNotice", advanceNotice)
            }
            // TextUtils.isEmpty is true for both null and "", so the !! below only runs on a
            // non-empty value.
            if (!TextUtils.isEmpty(noticeTime)) {
                put("noticeTime", noticeTime!!)
            }
            if (template.cycleType != -1) {
                put("cycleType", template.cycleType)
            }
            // cycleLength is sent only for cycleType 6. For any other cycle type, the template's
            // cycleLength is ignored.
            if (template.cycleType == 6) {
                put("cycleLength", template.cycleLength)
            }
            if (!TextUtils.isEmpty(startDate)) {
                put("startDate", startDate!!)
            }
        }
        return service.createFendaNo(warpRequestBody(map, false, true))
    }

    suspend fun updateFendaNo(
        planId: String,
        template: FendaNoTemplate,
        advanceNotice: Int,
        noticeTime: String?,
        startDate: String?
    ): ResponseResult<Boolean> {
        // Same rules as createFendaNo, except that "planId" is sent and templateId is not.
        val map: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
            put("planId", planId)
            put("planName", template.planName)
            if (!TextUtils.isEmpty(template.encouragement)) {
                put("encouragement", template.encouragement)
            }
            if (advanceNotice != -1) {
                put("advanceNotice", advanceNotice)
            }
            if (!TextUtils.isEmpty(noticeTime)) {
                put("noticeTime", noticeTime!!)
            }
            if (template.cycleType != -1) {
                put("cycleType", template.cycleType)
            }
            if (template.cycleType == 6) {
                put("cycleLength", template.cycleLength)
            }
            if (!TextUtils.isEmpty(startDate)) {
                put("startDate", startDate!!)
            }
        }
        return service.updateFendaNo(warpRequestBody(map, false, true))
    }

    suspend fun getCalendarFendaNoCount(
        petId: String,
        startDate: String,
        endDate: String,
        todayDate: String
    ): ResponseResult<FendaNoCountList> {
        return service.getCalendarFendaNoCount(
            warpRequestBody(
                mutableMapOf(
                    "petId" to petId,
                    "startDate" to startDate,
                    "endDate" to endDate,
                    "todayDate" to todayDate
                ), false, true
            )
        )
    }

    suspend fun getCompletedFendaNoCount(petId: String): ResponseResult<Int> {
        return service.getCompletedFendaNoCount(
            warpRequestBody(
                mutableMapOf(
                    "petId" to petId
                ), false, true
            )
        )
    }

    suspend fun deletePetWeightByIds(
        petId: String,
        ids: List<Long>
    ): ResponseResult<Boolean> {
        return service.deletePetWeightByIds(
            warpRequestBody(
                mutableMapOf(
                    "petId" to petId,
                    "ids" to ids
                ), false, true
            )
        )
    }

    /**
     * Unlike getAvatarUploadToken, this always uses the one pet endpoint, whatever
     * AccountUtils.isIntl() returns.
     */
    suspend fun getPetAvatarToken(localname: String): ResponseResult<UploadAvatarToken> {
        return service.getPetAvatarToken(
            warpRequestBody(
                mutableMapOf("localname" to localname, "contentType" to "image/*"),
                false, true
            )
        )
    }

    /**
     * Maps the token's cdnConfigCode and cdnFileName to pictureCdnCode and pictureCdnName. The MD5
     * comes from token.cdnFileMd5, not from a separate argument as in avatarFileQiNiuUploaded.
     */
    suspend fun upLoadPetAvatar(token: UploadAvatarToken, petId: String): ResponseResult<String> {
        val body = warpRequestBody(
            mutableMapOf(
                "pictureCdnCode" to token.cdnConfigCode,
                "pictureCdnName" to token.cdnFileName,
                "cdnFileMd5" to token.cdnFileMd5,
                "petId" to petId
            ), false, true
        )
        return service.upLoadPetAvatar(body)
    }

    /**
     * type is fixed at 3 here and in getFeedOneDayDataDetail, while the drink-water calls take
     * type from the caller. hour is the device's current hour, read the same way as in
     * getDrinkWaterData.
     */
    suspend fun getFeedData(
        petId: String,
        year: Int,
        month: Int,
        day: Int,
        queryType: Int
    ): ResponseResult<FeedSummary> {
        val calendar = Calendar.getInstance()
        return service.getFeedData(
            warpRequestBody(
                mutableMapOf(
                    "petId" to petId,
                    "type" to 3,
                    "year" to year,
                    "month" to month,
                    "day" to day,
                    "queryType" to queryType,
                    "hour" to calendar.get(Calendar.HOUR_OF_DAY)
                ), false, true
            )
        )
    }

    suspend fun getFeedOneDayDataDetail(
        petId: String,
        year: Int,
        month: Int,
        day: Int,
        queryType: Int,
        pageCount: Int,
        lastTs: Long
    ): ResponseResult<List<PetFeed>> {
        val map = mutableMapOf<String, Any>(
            "petId" to petId,
            "type" to 3,
            "year" to year,
            "month" to month,
            "day" to day,
            "queryType" to queryType,
            "pageCount" to pageCount
        )
        // Same cursor rule as getOneDayDataDetail: a lastTs of 0 or less leaves the key out.
        if (lastTs > 0) {
            map["lastTs"] = lastTs
        }
        return service.getFeedOneDayDataDetail(
            warpRequestBody(
                map, false, true
            )
        )
    }


    /**
     * The login calls pass false, false to warpRequestBody, whereas the matching bind calls rely
     * on its default arguments. Only this login also sends appType 2.
     */
    suspend fun facebookLogin(accessToken: String, userId: String): ResponseResult<UserToken> {
        val data = warpRequestBody(mutableMapOf(
            "appType" to 2,
            "deviceType" to App.getInstance().deviceType,
            "accessToken" to accessToken,
            "userId" to userId
        ), false, false)
        return service.facebookLogin(data)
    }

    suspend fun googleLogin(idToken: String): ResponseResult<UserToken> {
        return service.googleLogin(
            warpRequestBody(
                mutableMapOf(
                    "deviceType" to App.getInstance().deviceType,
                    "idToken" to idToken
                ), false, false
            )
        )
    }

    suspend fun facebookBind(accessToken: String, userId: String): ResponseResult<Common3rdAccountBind> {
        val data = warpRequestBody(mutableMapOf(
            "accessToken" to accessToken,
            "userId" to userId
        ))
        return service.facebookBind(data)
    }

    suspend fun googleBind(idToken: String): ResponseResult<Common3rdAccountBind> {
        return service.googleBind(
            warpRequestBody(
                mutableMapOf(
                    "idToken" to idToken
                )
            )
        )
    }

    suspend fun wechatLogin(code: String): ResponseResult<UserToken> {
        return service.wechatLogin(
            warpRequestBody(
                mutableMapOf(
                    "deviceType" to App.getInstance().deviceType,
                    "code" to code,
                ), false, false
            )
        )
    }

    suspend fun douyinLogin(code: String): ResponseResult<UserToken> {
        return service.douyinLogin(
            warpRequestBody(
                mutableMapOf(
                    "deviceType" to App.getInstance().deviceType,
                    "code" to code,
                ), false, false
            )
        )
    }

    suspend fun wechatBind(code: String): ResponseResult<Common3rdAccountBind> {
        return service.wechatBind(
            warpRequestBody(
                mutableMapOf(
                    "code" to code
                )
            )
        )
    }

    /**
     * Returns the linked-account list whose OauthListBean entries the unBind methods below take as
     * input.
     */
    suspend fun getUserOauthList(): ResponseResult<UserOauthList>{
        return service.getUserOauthList(warpRequestBody(LinkedHashMap()))
    }

    suspend fun douyinBind(code: String): ResponseResult<Common3rdAccountBind> {
        return service.douyinBind(
            warpRequestBody(
                mutableMapOf(
                    "code" to code
                )
            )
        )
    }

    /**
     * This and unBindDouyin send only channelUserId, while unBindGoogle and unBindFacebook also
     * send channelType.
     */
    suspend fun unBindWeChat(bean: UserOauthList.OauthListBean): ResponseResult<Boolean> {
        return service.unBindWeChat(warpRequestBody(mutableMapOf("channelUserId" to bean.channelUserId)))
    }

    suspend fun unBindGoogle(bean: UserOauthList.OauthListBean): ResponseResult<Boolean> {
        return service.unBindGoogle(
            warpRequestBody(
                mutableMapOf(
                    "channelUserId" to bean.channelUserId,
                    "channelType" to bean.channelType
                )
            )
        )
    }

    suspend fun unBindFacebook(bean: UserOauthList.OauthListBean): ResponseResult<Boolean> {
        return service.unBindFacebook(
            warpRequestBody(
                mutableMapOf(
                    "channelUserId" to bean.channelUserId,
                    "channelType" to bean.channelType
                )
            )
        )
    }

    suspend fun unBindDouyin(bean: UserOauthList.OauthListBean): ResponseResult<Boolean> {
        return service.unBindDouyin(warpRequestBody(mutableMapOf("channelUserId" to bean.channelUserId)))
    }

    suspend fun deletePetDeviceRelation(
        deviceId: String,
        petIdList: List<String>
    ): ResponseResult<Boolean> {
        return service.deletePetDeviceRelation(
            warpRequestBody(
                mutableMapOf(
                    "deviceId" to deviceId,
                    "petIdList" to petIdList
                )
            )
        )
    }

    /**
     * List values such as attachmentCdnPictureNames pass the filter even when empty, because only
     * String values are tested for emptiness. When device is null, all four device keys drop out.
     */
    suspend fun addAccountFeedBackV2(info: FeedBackInfo, device: DBDevice?): ResponseResult<String> {
        // Only non-null values and non-empty strings are sent.
        val data = mutableMapOf(
            "appType" to deviceType,
            "appVersion" to AppUtils.getAppVersionName(),
            "appName" to AppUtils.getAppName(),
            "contact" to info.contact,
            "content" to info.content,
            "category" to info.category,
            "attachmentCdnPictureNames" to info.attachmentCdnPictureNames,
            "attachmentCdnVideoName" to info.attachmentCdnVideoName,
            "attachmentCdnDeviceLogName" to info.attachmentCdnDeviceLogName,
            "attachmentCdnAppLogName" to info.attachmentCdnAppLogName,
            "attachmentCdnConfigCode" to info.attachmentCdnConfigCode,
            "occurrenceTime" to info.occurrenceTime,
            "deviceId" to device?.deviceId,
            "deviceChannel" to device?.channel,
            "deviceModule" to device?.module,
            "firmwareVersion" to device?.firmwareVersion,
        ).filter { it.value != null && (it.value !is String || (it.value as String).isNotEmpty()) } as MutableMap<String, Any?>
        return service.addAccountFeedBackV2(warpRequestBody(data, true))
    }

    /**
     * Builds one map per file with fileName, fileType, filePath and contentType. forDeviceType is
     * added only when non-null, and plus returns a new map rather than changing params. Intl
     * accounts call the upload-URL endpoint and others the upload-info endpoint, with the same
     * body.
     */
    suspend fun getFeedbackAttachmentUploadUrl(fileList: List<FeedBackFile>): ResponseResult<List<FeedBackResult>> {
        val data = mutableMapOf("uploadObjects" to  fileList.map { file ->
            mapOf<String, Any>(
                "fileName" to file.fileName,
                "fileType" to file.fileType,
                "filePath" to file.filePath,
                "contentType" to file.contentType
            ).let { params ->
                file.forDeviceType?.let { params.plus("forDeviceType" to it) } ?: params
            }
        })
        return if (AccountUtils.isIntl()) {
            service.getFeedbackAttachmentUploadUrl(warpRequestBody(data, true))
        } else {
            service.getFeedbackAttachmentUploadInfo(warpRequestBody(data, true))
        }
    }

    /**
     * Sends the file as the request body with the given content type. The result is the raw
     * ResponseBody, not a ResponseResult.
     */
    suspend fun uploadFileByPut(url: String, file: File, contentType: String): ResponseBody {
        return service.uploadFileByPut(url, file.asRequestBody(contentType.toMediaType()))
    }

    suspend fun getConfigFileUrl(): ResponseResult<String> {
        return service.getConfFileUrl(warpRequestBody(LinkedHashMap(), true))
    }

    suspend fun getPetGrowthAlbumByPetId(
        petId: String,
        pageIndex: Int,
        pageCount: Int
    ): ResponseResult<PetGrowthAlbum> {
        return service.getPetGrowthAlbumByPetId(
            warpRequestBody(
                mutableMapOf(
                    "petId" to petId,
                    "pageIndex" to pageIndex,
                    "pageCount" to pageCount
                ), false, true
            )
        )
    }

    suspend fun deletePetPicture(id: Long, momentPictureCdnName: String): ResponseResult<Boolean> {
        return service.deletePetPicture(
            warpRequestBody(
                mutableMapOf(
                    "id" to id,
                    "momentPictureCdnName" to momentPictureCdnName
                ), false, true
            )
        )
    }

    suspend fun getAccountUserPushSwitch(): ResponseResult<List<PushSwitch>> {
        return service.getAccountUserPushSwitch(warpRequestBody(LinkedHashMap()))
    }

    /**
     * The whole list is sent each time, with both flags false, whereas getAccountUserPushSwitch
     * uses the defaults.
     */
    suspend fun setAccountUserPushSwitch(pushSwitchList: List<PushSwitch>): ResponseResult<Boolean> {
        return service.setAccountUserPushSwitch(
            warpRequestBody(
                mutableMapOf("pushSwitchList" to pushSwitchList), false, false
            )
        )
    }

    suspend fun getHomeDeviceSharedList(): ResponseResult<DeviceShareInfo> {
        return service.getHomeDeviceSharedList(warpRequestBody(mutableMapOf()))
    }

    /**
     * Only the userId of each SharedUser in shareInfo.sharedUsers is sent, so two shared users
     * become a two-id list and their other fields are ignored.
     */
    suspend fun setHomeDeviceSharedList(shareInfo: DeviceShareInfo): ResponseResult<Boolean> {
        return service.setHomeDeviceSharedList(
            warpRequestBody(mutableMapOf("sharedUserIds" to shareInfo.sharedUsers.map { it.userId }))
        )
    }

    suspend fun removeHomeDeviceShared(user: SharedUser): ResponseResult<Boolean> {
        return service.removeHomeDeviceShared(warpRequestBody(mutableMapOf("sharedUserId" to user.userId)))
    }

    suspend fun completeHomeDeviceShared(
        inviteToken: String,
        acceptSign: Int
    ): ResponseResult<SharerInfo> {
        return service.completeHomeDeviceShared(
            warpRequestBody(
                mutableMapOf(
                    "inviteToken" to inviteToken,
                    "acceptSign" to acceptSign
                )
            )
        )
    }

    /**
     * Returns the whole response body read as a String with ResponseBody.string(), not a
     * ResponseResult. prefix may be null and goes straight to the service.
     */
    suspend fun getAppConfig(prefix: String?) = service.getAppConfig(prefix).string()

    /**
     * Add and update send the same body. brandKey and skuKey go out as brandName and brandSKU, and
     * protein, fat, fibre, ash and water are grouped into one PetFoodIngredients.
     */
    suspend fun addPetFoodInfo(deviceId: String, petFood: PetFood): ResponseResult<Boolean> {
        val body = warpRequestBody(
            mutableMapOf(
                "deviceId" to deviceId,
                "brandName" to petFood.brandKey,
                "brandSKU" to petFood.skuKey,
                "petFoodIngredients" to PetFoodIngredients(
                    petFood.protein, petFood.fat, petFood.fibre, petFood.ash, petFood.water)
            )
        )
        return service.addPetFoodInfo(body)
    }

    suspend fun updatePetFoodInfo(deviceId: String, petFood: PetFood): ResponseResult<Boolean> {
        val body = warpRequestBody(
            mutableMapOf(
                "deviceId" to deviceId,
                "brandName" to petFood.brandKey,
                "brandSKU" to petFood.skuKey,
                "petFoodIngredients" to PetFoodIngredients(
                    petFood.protein, petFood.fat, petFood.fibre, petFood.ash, petFood.water)
            )
        )
        return service.updatePetFoodInfo(body)
    }

    suspend fun getPetFoodInfo(deviceId: String): ResponseResult<PetFoodCloud> {
        val body = warpRequestBody(mutableMapOf("deviceId" to deviceId))
        return service.getPetFoodInfo(body)
    }

    /**
     * This overload takes no id and calls accountNotifyAllRead with an empty map. The overload
     * below sends one id inside a list, together with status 2.
     */
    suspend fun accountNotifyRead(): ResponseResult<Boolean> {
        val body = warpRequestBody(LinkedHashMap())
        return service.accountNotifyAllRead(body)
    }

    suspend fun accountNotifyRead(listId: String): ResponseResult<Boolean> {
        val body = warpRequestBody(mutableMapOf("listId" to listOf(listId), "status" to 2))
        return service.accountNotifyRead(body)
    }

    /**
     * Each null argument is left out, so a call with no arguments sends an empty map.
     */
    suspend fun getAccountNotifyList(
        deviceId: String? = null,
        lastTime: Long? = null,
        count: Int? = null
    ): ResponseResult<NotificationWrap> {
        val data = mutableMapOf<String, Any>().also { map ->
            deviceId?.let { map["deviceId"] = it }
            lastTime?.let { map["lastTime"] = it }
            count?.let { map["count"] = it }
        }
        return service.getAccountNotifyList(warpRequestBody(data))
    }

    suspend fun getAccountNotifyUnreadCount(): ResponseResult<Int> {
        val body = warpRequestBody(LinkedHashMap())
        // The intl endpoint's body carries a count, which becomes this result's Int body. The
        // error fields are copied over, and a null body gives a null count.
        if (AccountUtils.isIntl()) {
            val result = service.getUnreadAccountNotify(body)
            return ResponseResult(result.error, result.errorCode, result.errorMessage, result.resultBodyObject?.count)
        }
        return service.getAccountNotifyUnreadCount(body)
    }

    suspend fun deleteAccountNotify(listId: String): ResponseResult<Boolean> {
        // Intl accounts need numeric ids: listId.toInt() throws NumberFormatException for a
        // non-numeric id before any request is made. Other accounts send the string unchanged, so
        // "42" goes out as 42 or as "42".
        val body = warpRequestBody(
            if (AccountUtils.isIntl()) mutableMapOf("listId" to listOf(listId.toInt()))
            else mutableMapOf("listId" to listOf(listId))
        )
        return if (AccountUtils.isIntl()) service.deleteAccountNotifyV4(body)
        else service.deleteAccountNotify(body)
    }

    /**
     * pageCount defaults to 50, and passing null explicitly leaves the key out.
     */
    suspend fun getDeviceList(pageCount: Int? = 50): ResponseResult<List<DeviceTypeInfo>> {
        val data = mutableMapOf<String, Any>().also { map ->
            pageCount?.let { map["pageCount"] = it }
        }
        return service.getDeviceList(warpRequestBody(data, true))
    }

    suspend fun updateUserAgreementVersion(agreementVersion: Int?): ResponseResult<Boolean> {
        // A null agreementVersion is sent as 0.
        val data = mutableMapOf("agreementVersion" to (agreementVersion ?: 0))
        return service.updateUserAgreementVersion(warpRequestBody(data))
    }

    /**
     * Builds its own JSON body with Gson and sends it as application/json instead of going through
     * warpRequestBody. The one timestamp is used both in the signature and as ts, so the two
     * values match.
     */
    suspend fun registerWithMobileRapidAuth(rapidAuthToken: String, carrier: Int): ResponseResult<UserToken> {
        val timestamp = System.currentTimeMillis()
        val map = HashMap<String, Any?>()
        map["channel"] = channel
        map["deviceType"] = deviceType
        map["carrier"] = carrier
        map["rapidAuthToken"] = rapidAuthToken
        // The signed string joins deviceType, rapidAuthToken and carrier in that order; deviceType
        // 2, token "t" and carrier 1 would give "2t1". channel and the timestamp are signed
        // alongside it, so these values must not change after signing.
        val sig = MibetroKeyUtils().sign(channel, timestamp, "${deviceType}$rapidAuthToken$carrier")
        map["sig"] = sig
        map["ts"] = timestamp
        map["uuid"] = uuid
        val content = Gson().toJson(map)
        val requestBody = content.toRequestBody("application/json".toMediaType())
        return service.registerWithMobileRapidAuth(requestBody)
    }
}
