/*
 * Declares what pet screens can ask of pet storage. The plain and Flow-returning members read
 * local data. Most suspend members return a Result, so callers branch on success or failure rather
 * than catch exceptions. Lists come back in one of two ways: page and pageSize, or a lastTime
 * cursor with a count. Chart and record queries take a pet id, a calendar day, and an offset and
 * position. An avatar upload takes two calls: getPetAvatarToken yields the UploadAvatarToken that
 * uploadPetAvatar then needs.
 */
package com.mibetro.hiigge.data.repository

import chart.data.ChartData
import chart.data.FeedSummary
import com.mibetro.hiigge.base.data.model.PetConfigs
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.DBPetDeviceRelation
import com.mibetro.hiigge.data.local.DBPetWeight
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.local.PetDrink
import com.mibetro.hiigge.data.local.PetFeed
import com.mibetro.hiigge.data.model.CompleteFendaNoList
import com.mibetro.hiigge.data.model.FendaNoCountList
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.data.model.FendaNoTemplateList
import com.mibetro.hiigge.data.model.GrowthPercent
import com.mibetro.hiigge.data.model.OneDayFendaNo
import com.mibetro.hiigge.data.model.PetWeightHistory
import com.mibetro.hiigge.data.network.PictureInfo
import com.mibetro.hiigge.data.network.LastPetWeight
import com.mibetro.hiigge.data.network.PetGrowthAlbum
import com.mibetro.hiigge.data.network.PictureData
import com.mibetro.hiigge.data.network.UploadAvatarToken
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkData
import com.mibetro.hiigge.ui.component.home.drink.model.ThirtyDaysDataList
import com.mibetro.hiigge.ui.component.home.drink.model.ValidResultList
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * Pets (local and cloud), their weights, avatars and growth album, care plans, and the drink and
 * feed records the home screens chart. Cloud calls return a Result whose failure carries the
 * server's code.
 */
interface IPetInfoRepository {
    suspend fun getPetConfig(): Result<PetConfigs>
    /**
     * Not suspend, so it can be called outside a coroutine; the nullable return leaves callers to
     * handle a pet that is not found.
     */
    fun getLocalPetInfo(petId: String): DBPet?
    fun observeLocalPetInfo(petId: String): Flow<DBPet?>
    fun observePetInfoList(): Flow<List<DBPet>>
    suspend fun updateDBPetInfo(pet: DBPet): Result<Boolean>
    suspend fun updateLocalPetList(list: List<DBPet>): Result<Boolean>
    suspend fun updatePetInfo(pet: DBPet, withWeight: Boolean): Result<Boolean>
    /**
     * Returns no Result, so any failure reaches the caller as a thrown exception.
     */
    suspend fun inserPetWeight(weight: DBPetWeight)
    /**
     * Nullable, so a pet with no stored weight must be handled by the caller.
     */
    suspend fun getPetWeight(petId: String): DBPetWeight?
    suspend fun uploadPetInfo(pet: DBPet, avatarName: String, isDefault: Boolean): Result<Boolean>
    /**
     * Hands back a FendaNo rather than a flag, so the caller receives a plan record from the call
     * itself.
     */
    suspend fun completeFendaNo(planId: String, completeDate: String): Result<FendaNo>
    /**
     * The date range is passed as two strings and the pet type as an Int, next to the template the
     * plan is built from.
     */
    suspend fun createFendaNo(petId: String, template: FendaNoTemplate, petType: Int, startDate: String, endDate: String): Result<FendaNoTemplate>
    suspend fun deletePetByPetId(petId: String): Result<Boolean>
    suspend fun deletePetPicture(id: Long, momentPictureCdnName: String): Result<Boolean>
    suspend fun deletePetPlans(planIds: List<String>): Result<Boolean>
    /**
     * Paged by page number and size, whereas getCompletedFendaNoList below pages by a lastTime
     * cursor and a count.
     */
    suspend fun getAllFendaNoList(petId: String, page: Int, pageSize: Int): Result<CompleteFendaNoList>
    suspend fun getCalendarFendaNoCount(petId: String, startDate: String, endDate: String, status: String): Result<FendaNoCountList>
    suspend fun getCloudPetList(): Result<List<DBPet>>
    suspend fun getCompareLastPetWeight(petId: String): Result<LastPetWeight?>
    suspend fun getCompletedFendaNoCount(petId: String): Result<Int>
    suspend fun getCompletedFendaNoList(petId: String, lastTime: Long, count: Int): Result<CompleteFendaNoList>
    suspend fun getDrinkWaterData(petId: String, year: Int, month: Int, day: Int, offset: Int, position: Int): Result<DrinkData>
    suspend fun getFeedData(petId: String, year: Int, month: Int, day: Int, offset: Int): Result<FeedSummary>
    /**
     * Here size is a Long while the other paging sizes in this interface are Int.
     */
    suspend fun getFeedOneDayDataDetail(petId: String, year: Int, month: Int, day: Int, offset: Int, position: Int, size: Long): Result<List<PetFeed>>
    suspend fun getGrowthPercentileCurveData(petId: String): Result<GrowthPercent>
    suspend fun getOneDayDataDetail(petId: String, markType: Int, year: Int, month: Int, day: Int, offset: Int, position: Int, size: Long): Result<List<PetDrink>>
    suspend fun getPetAvatarToken(fileName: String): Result<UploadAvatarToken>
    suspend fun getPetGrowthAlbumByPetId(petId: String, page: Int, pageSize: Int): Result<PetGrowthAlbum>
    suspend fun getPetGrowthAlbumUploadToken(fileNames: List<String>): Result<List<PictureInfo>>
    suspend fun getFendaNoInfo(id: String): Result<FendaNo>
    suspend fun getPetWeightHistory(petId: String, page: Int, pageSize: Int): Result<PetWeightHistory>
    suspend fun getRecommendFendaNoTemplateList(petType: String, page: Int, pageSize: Int): Result<FendaNoTemplateList>
    /**
     * Both the list and the emitted value may be null, so collectors must tell null apart from an
     * empty list.
     */
    fun getRelationByPetId(petId: String): Flow<List<DBPetDeviceRelation>?>
    suspend fun getSevenDaysFeedData(petId: String, year: Int, month: Int, day: Int): Result<ChartData>
    suspend fun getThirtyDaysDrinkWaterData(petId: String, year: Int, month: Int, day: Int, offset: Int, position: Int): Result<ThirtyDaysDataList>
    suspend fun queryMultiValidMarkWithSummaryTypes(petId: String, year: Int, month: Int, day: Int, offset: Int, position: Int): Result<ValidResultList>
    suspend fun searchPetByPetId(petId: String): Result<DBPet>
    suspend fun searchFendaNo(petId: String, title: String, status: String, page: Int, pageSize: Int): Result<OneDayFendaNo>
    suspend fun uploadAvatar(url: String, file: File, headerField: String = "image/*"): Result<Boolean>
    /**
     * Takes the token from getPetAvatarToken and returns a String rather than a flag.
     */
    suspend fun uploadPetAvatar(uploadAvatarToken: UploadAvatarToken, avatar: String): Result<String>
    suspend fun uploadPetGrowthAlbum(petId: String, pictures: List<PictureData>, remark: String): Result<Boolean>
    /**
     * noticeTime and startDate are nullable, so an update may leave them out.
     */
    suspend fun updateFendaNo(planId: String, template: FendaNoTemplate, advanceNotice: Int, noticeTime: String?, startDate: String?): Result<Boolean>
}
