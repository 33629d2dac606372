/*
 * Repository for pet data that combines a cached pet-configuration asset, Room-style local tables
 * (pets, weights, device relations) and remote calls on HiiggeApi. Local reads and writes go
 * straight to the DAOs on the database, and the pet lists and relation lists can be observed as
 * Flows. Most remote calls are one-line pass-throughs wrapped in getResult, so callers receive
 * that wrapper's result type, not raw responses. The exceptions are getPetConfig, updateDBPetInfo,
 * updateLocalPetList and uploadAvatar, which build their own Result in try/catch. The only state
 * the instance holds is the parsed config cache.
 */
package com.mibetro.hiigge.data.repository.impl

import com.mibetro.hiigge.base.data.getResult
import app.ext.readAssetText
import com.mibetro.hiigge.base.data.model.PetConfigs
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.HiiggeApi
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.DBPetWeight
import com.mibetro.hiigge.data.local.DBPetDeviceRelation
import com.mibetro.hiigge.data.local.HiiggeDataBase
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.data.network.PictureData
import com.mibetro.hiigge.data.network.UploadAvatarToken
import com.mibetro.hiigge.data.repository.HiiggeBaseRepository
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.blankj.utilcode.util.GsonUtils
import app.config.AppConfigManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.io.File

/**
 * Holds api twice: as its own property and by passing it to HiiggeBaseRepository, which supplies
 * getResult.
 */
class PetInfoRepository(private val api: HiiggeApi, private val database: HiiggeDataBase) :
    HiiggeBaseRepository(api), IPetInfoRepository {

    /**
     * Stays null until the first successful parse. It is never cleared, so one instance serves the
     * same config for its whole life.
     */
    private var petConfigs: PetConfigs? = null

    // Parsed once from the bundled config file, then served from the cache
    override suspend fun getPetConfig(): Result<PetConfigs> {
        return try {
            if (petConfigs == null) {
                // The asset path is the config folder joined to the name from AppConfigManager
                // with the platform separator, so changing that name switches the file on the next
                // first load.
                val json = "config${File.separator}${AppConfigManager.petVarietyFileName}".readAssetText()
                petConfigs = GsonUtils.fromJson(json, PetConfigs::class.java)
            }
            // If the parse left the cache null, this throws NullPointerException, and the catch
            // below turns it into a failure.
            Result.success(petConfigs!!)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Not suspending: the DAO is called on whatever thread the caller uses.
     */
    override fun getLocalPetInfo(petId: String): DBPet? {
        return database.petDao.getPetInfo(petId)
    }

    /**
     * Delegates to the DAO's Flow, so collectors see the row for petId as the table changes.
     */
    override fun observeLocalPetInfo(petId: String): Flow<DBPet?> {
        return database.petDao.getPetInfoFlow(petId)
    }

    override fun observePetInfoList(): Flow<List<DBPet>> {
        return database.petDao.getPetInfoListFlow()
    }

    /**
     * Catches only Exception, unlike its neighbours, which catch Throwable.
     */
    override suspend fun updateDBPetInfo(pet: DBPet): Result<Boolean> {
        return try {
            database.petDao.updatePetInfo(pet)
            Result.success(true)
        } catch (e: Exception) {
            AppLog.logErrorWithThrowable("updatePetInfo", e)
            // A failed update is logged and still returned as success(false), so callers must
            // check the Boolean rather than isFailure.
            Result.success(false)
        }
    }

    override suspend fun updateLocalPetList(list: List<DBPet>): Result<Boolean> {
        return try {
            // Batch insert of the whole list. Any thrown error becomes Result.failure, and callers
            // do not get a false value.
            database.petDao.insertPetList(list)
            Result.success(true)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Every null field is replaced by a default before sending: empty strings, 0 or 0f for
     * numbers, gender true and sterilization false. Weight is sent only when withWeight is true.
     * For example, withWeight=false with weight 4.2f sends null, and withWeight=true with weight
     * null sends 0.0f.
     */
    override suspend fun updatePetInfo(pet: DBPet, withWeight: Boolean) = getResult {
        api.updatePetInfo(
            petId = pet.petId ?: "",
            nickName = pet.nickName ?: "",
            breed = pet.breed ?: "",
            birthdayStr = pet.birthdayStr ?: "",
            gender = pet.gender ?: true,
            weight = if (withWeight) pet.weight ?: 0.0f else null,
            sterilization = pet.sterilization ?: false,
            keepDateStr = pet.keepDateStr ?: "",
            petType = pet.petType ?: 0,
            weightTarget = pet.weightTarget ?: 0f,
            weightTargetUsed = pet.weightTargetUsed ?: false,
            faceImageCdnFileName = pet.faceImageCdnFileName ?: "",
            faceImageCdnConfigCode = pet.faceImageCdnConfigCode ?: ""
        )
    }

    /**
     * Suspending insert into the weight table, with no Result wrapping, so a DAO error propagates
     * to the caller.
     */
    override suspend fun inserPetWeight(weight: DBPetWeight) {
        database.petWeightDao.insertPetWeightInfo(weight)
    }

    override suspend fun getPetWeight(petId: String): DBPetWeight? {
        return database.petWeightDao.getPetWeightInfo(petId)
    }

    /**
     * Creates a new pet remotely, so no petId is sent. Unlike updatePetInfo, a null sterilization
     * defaults to true here. avatarName is sent as faceImageMD5 and isDefault as recordWeight.
     */
    override suspend fun uploadPetInfo(pet: DBPet, avatarName: String, isDefault: Boolean) = getResult {
        api.addPet(
            nickName = pet.nickName ?: "",
            breed = pet.breed ?: "",
            birthdayStr = pet.birthdayStr ?: "",
            keepDateStr = pet.keepDateStr ?: "",
            gender = pet.gender ?: true,
            weight = pet.weight ?: 0.0f,
            sterilization = pet.sterilization ?: true,
            petType = pet.petType ?: 0,
            faceImageCdnFileName = pet.faceImageCdnFileName ?: "",
            faceImageMD5 = avatarName,
            recordWeight = isDefault
        )
    }

    /**
     * This and the following FendaNo methods forward their arguments unchanged and only add the
     * getResult wrapping.
     */
    override suspend fun completeFendaNo(planId: String, completeDate: String) = getResult {
        api.completeFendaNo(planId, completeDate)
    }

    override suspend fun createFendaNo(
        petId: String,
        template: FendaNoTemplate,
        petType: Int,
        startDate: String,
        endDate: String
    ) = getResult {
        api.createFendaNo(
            petId,
            template,
            petType,
            startDate,
            endDate
        )
    }

    override suspend fun updateFendaNo(
        planId: String,
        template: FendaNoTemplate,
        advanceNotice: Int,
        noticeTime: String?,
        startDate: String?
    ) = getResult {
        api.updateFendaNo(planId, template, advanceNotice, noticeTime, startDate)
    }

    /**
     * Remote delete only. No local pet row is removed here, so the local table keeps the pet until
     * it is updated or replaced.
     */
    override suspend fun deletePetByPetId(petId: String) = getResult {
        api.deletePetByPetId(petId)
    }

    override suspend fun deletePetPicture(id: Long, momentPictureCdnName: String) = getResult {
        api.deletePetPicture(id, momentPictureCdnName)
    }

    /**
     * The whole list goes in one request, not one call per id.
     */
    override suspend fun deletePetPlans(planIds: List<String>) = getResult {
        api.deletePetPlans(planIds)
    }

    override suspend fun getAllFendaNoList(
        petId: String,
        page: Int,
        pageSize: Int
    ) = getResult {
        api.getAllFendaNoList(petId, page, pageSize)
    }

    override suspend fun getCalendarFendaNoCount(
        petId: String,
        startDate: String,
        endDate: String,
        status: String
    ) = getResult {
        api.getCalendarFendaNoCount(
            petId,
            startDate,
            endDate,
            status
        )
    }

    /**
     * Fetches the server's pet list. Storing it locally is a separate step through
     * updateLocalPetList.
     */
    override suspend fun getCloudPetList() = getResult {
        api.getPetList()
    }

    override suspend fun getCompareLastPetWeight(petId: String) = getResult {
        api.getCompareLastPetWeight(petId)
    }

    override suspend fun getCompletedFendaNoCount(petId: String) = getResult {
        api.getCompletedFendaNoCount(petId)
    }

    /**
     * Pages by lastTime and count, not by page number like getAllFendaNoList.
     */
    override suspend fun getCompletedFendaNoList(
        petId: String,
        lastTime: Long,
        count: Int
    ) = getResult {
        api.getCompletedFendaNoList(petId, lastTime, count)
    }

    override suspend fun getDrinkWaterData(
        petId: String,
        year: Int,
        month: Int,
        day: Int,
        offset: Int,
        position: Int
    ) = getResult {
        api.getDrinkWaterData(
            petId,
            year,
            month,
            day,
            offset,
            position
        )
    }

    override suspend fun getFeedData(
        petId: String,
        year: Int,
        month: Int,
        day: Int,
        offset: Int
    ) = getResult {
        api.getFeedData(
            petId,
            year,
            month,
            day,
            offset
        )
    }

    /**
     * Same date and position arguments as getDrinkWaterData, plus size, all forwarded in the same
     * order.
     */
    override suspend fun getFeedOneDayDataDetail(
        petId: String,
        year: Int,
        month: Int,
        day: Int,
        offset: Int,
        position: Int,
        size: Long
    ) = getResult {
        api.getFeedOneDayDataDetail(
            petId,
            year,
            month,
            day,
            offset,
            position,
            size
        )
    }

    override suspend fun getGrowthPercentileCurveData(petId: String) = getResult {
        api.getGrowthPercentileCurveData(petId)
    }

    /**
     * The same shape as getFeedOneDayDataDetail with an extra markType before the date, forwarded
     * unchanged.
     */
    override suspend fun getOneDayDataDetail(
        petId: String,
        markType: Int,
        year: Int,
        month: Int,
        day: Int,
        offset: Int,
        position: Int,
        size: Long
    ) = getResult {
        api.getOneDayDataDetail(
            petId,
            markType,
            year,
            month,
            day,
            offset,
            position,
            size
        )
    }

    override suspend fun getPetAvatarToken(fileName: String) = getResult {
        api.getPetAvatarToken(fileName)
    }

    override suspend fun getPetGrowthAlbumByPetId(
        petId: String,
        page: Int,
        pageSize: Int
    ) = getResult {
        api.getPetGrowthAlbumByPetId(petId, page, pageSize)
    }

    /**
     * Asks for upload tokens for all the file names in one call, before uploadPetGrowthAlbum sends
     * the PictureData list.
     */
    override suspend fun getPetGrowthAlbumUploadToken(fileNames: List<String>) = getResult {
        api.getPetGrowthAlbumUploadToken(fileNames)
    }

    override suspend fun getFendaNoInfo(id: String) = getResult {
        api.getFendaNoInfo(id)
    }

    override suspend fun getPetWeightHistory(
        petId: String,
        page: Int,
        pageSize: Int
    ) = getResult {
        api.getPetWeightHistory(petId, page, pageSize)
    }

    override suspend fun getRecommendFendaNoTemplateList(
        petType: String,
        page: Int,
        pageSize: Int
    ) = getResult {
        api.getRecommendFendaNoTemplateList(petType, page, pageSize)
    }

    /**
     * Not suspending: it maps the relation flow to the relations of this pet.
     */
    override fun getRelationByPetId(petId: String): Flow<List<DBPetDeviceRelation>?> =
        database.deviceDao.getDevicePetRelation().map { list -> list.filter { it.petId == petId } }

    override suspend fun getSevenDaysFeedData(
        petId: String,
        year: Int,
        month: Int,
        day: Int
    ) = getResult {
        // Only the date comes from the caller. The second argument is fixed at 3 and the last at 5
        // on every call.
        api.getSevenDaysFeedData(
            petId,
            3,
            year,
            month,
            day,
            5
        )
    }

    /**
     * Same parameter list as getDrinkWaterData, forwarded to the thirty-day endpoint.
     */
    override suspend fun getThirtyDaysDrinkWaterData(
        petId: String,
        year: Int,
        month: Int,
        day: Int,
        offset: Int,
        position: Int
    ) = getResult {
        api.getThirtyDaysDrinkWaterData(
            petId,
            year,
            month,
            day,
            offset,
            position
        )
    }

    /**
     * Same date and position arguments as getDrinkWaterData, forwarded to the mark-summary query.
     */
    override suspend fun queryMultiValidMarkWithSummaryTypes(
        petId: String,
        year: Int,
        month: Int,
        day: Int,
        offset: Int,
        position: Int
    ) = getResult {
        api.queryMultiValidMarkWithSummaryTypes(
            petId,
            year,
            month,
            day,
            offset,
            position
        )
    }

    override suspend fun searchPetByPetId(petId: String) = getResult {
        api.searchPetByPetId(petId)
    }

    override suspend fun searchFendaNo(
        petId: String,
        title: String,
        status: String,
        page: Int,
        pageSize: Int
    ) = getResult {
        api.searchFendaNo(
            petId,
            title,
            status,
            page,
            pageSize
        )
    }

    override suspend fun uploadAvatar(
        url: String,
        file: File,
        headerField: String
    ): Result<Boolean> {
        // Sends the file by PUT to the given URL with headerField. The result is true whenever
        // uploadFileByPut returns without throwing, and its return value is not checked.
        return try {
            api.uploadFileByPut(
                url,
                file,
                headerField
            )
            Result.success(true)
        } catch (e: Throwable) {
            // Catches Throwable, so cancellation and network errors alike come back as
            // Result.failure rather than being thrown.
            Result.failure(e)
        }
    }


    override suspend fun uploadPetAvatar(
        uploadAvatarToken: UploadAvatarToken,
        avatar: String
    ) = getResult {
        // Sends the avatar string with the token, for example one from getPetAvatarToken, and does
        // not check the token first.
        api.upLoadPetAvatar(uploadAvatarToken, avatar)
    }

    override suspend fun uploadPetGrowthAlbum(
        petId: String,
        pictures: List<PictureData>,
        remark: String
    ) = getResult {
        // Sends the remark and the whole picture list for petId in one getResult call.
        api.uploadPetGrowthAlbum(petId, pictures, remark)
    }
}
