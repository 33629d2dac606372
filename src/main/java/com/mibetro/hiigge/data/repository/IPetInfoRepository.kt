package com.mibetro.hiigge.data.repository

import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.DBPetWeight
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.data.network.PictureData
import com.mibetro.hiigge.data.network.UploadAvatarToken
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import java.io.File

interface IPetInfoRepository {
    fun getRelationByPetId(petId: String): Flow<List<Relation>>
    suspend fun searchPetByPetId(petId: String): Result<List<DBPet>>
    suspend fun getCloudPetList(): Result<List<DBPet>>
    fun observeLocalPetInfo(petId: String): Flow<DBPet?>
    fun getLocalPetInfo(petId: String): DBPet?
    suspend fun getPetWeight(petId: String): DBPetWeight?
    suspend fun inserPetWeight(weight: DBPetWeight)
    suspend fun updatePetInfo(pet: DBPet, isCurrentUser: Boolean): Result<Boolean>
    suspend fun updateDBPetInfo(pet: DBPet): Result<DBPet>
    suspend fun getPetAvatarToken(fileName: String): Result<UploadAvatarToken>
    suspend fun uploadPetAvatar(uploadToken: UploadAvatarToken, path: String): Result<JSONObject>
    suspend fun uploadAvatar(url: String, file: File, contentType: String = "image/*"): Result<Boolean>
    suspend fun getPetGrowthAlbumUploadToken(fileNames: List<String>): Result<List<UploadAvatarToken>>
    suspend fun uploadPetGrowthAlbum(
        petId: String,
        photos: List<PictureData>,
        remark: String?
    ): Result<String?>

    suspend fun getPetGrowthAlbumByPetId(petId: String, page: Int, pageSize: Int): Result<PageData<PetPhoto>>
    suspend fun getPetWeightHistory(
        petId: String,
        page: Int,
        pageSize: Int
    ): Result<PageData<PetWeightItem>>

    suspend fun getSevenDaysFeedData(
        petId: String,
        type: Int,
        month: Int,
        day: Int
    ): Result<Pair<PointLineChartData, PointLineChartData>>

    suspend fun deletePetPicture(id: Long, url: String): Result<Boolean>

    suspend fun deletePetByPetId(petId: String): Result<Boolean>

    suspend fun uploadPetInfo(pet: DBPet, fileName: String, isCurrentUser: Boolean): Result<DBPet>

    suspend fun getFendaNoInfo(planId: String): Result<FendaNoInfo>

    suspend fun getRecommendFendaNoTemplateList(
        petId: String,
        page: Int,
        pageSize: Int
    ): Result<PageData<PlanTemplate>>

    suspend fun getAllFendaNoList(
        petId: String,
        page: Int,
        pageSize: Int
    ): Result<PageData<PlanTemplate>>

    suspend fun getCompletedFendaNoList(
        petId: String,
        timestamp: Long,
        pageSize: Int
    ): Result<PageData<FendaNoInfo>>

    suspend fun createFendaNo(petId: String, template: FendaNoTemplate, remindInterval: Int, startTime: String, endTime: String): Result<String>
    suspend fun completeFendaNo(petId: String, planId: String): Result<Boolean>
    suspend fun getFeedData(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        day: Int
    ): Result<MutableList<FeedData>>

    suspend fun getDrinkWaterData(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        day: Int,
        hour: Int
    ): Result<MutableList<FeedData>>

    suspend fun getOneDayDataDetail(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        startTime: Long
    ): Result<MutableList<FeedData>>

    suspend fun getFeedOneDayDataDetail(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        day: Int,
        startTime: Long,
    ): Result<MutableList<FeedData>>

    suspend fun getCompareLastPetWeight(petNumber: String): Result<PetItemRankingInfo>

    suspend fun getThirtyDaysDrinkWaterData(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        day: Int,
        hour: Int
    ): Result<Pair<PointLineChartData, PointLineChartData>>

    suspend fun getPetConfig(): Result<List<Item>>

    suspend fun getCalendarFendaNoCount(
        petId: String,
        startTime: String,
        endTime: String,
        timeZone: String
    ): Result<MutableMap<Long, Int>>

    suspend fun queryMultiValidMarkWithSummaryTypes(
        petId: String,
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        marks: Int
    ): Result<Boolean>

    suspend fun getGrowthPercentileCurveData(petNumber: String): Result<GrowthLineChartData>
    suspend fun getCompletedFendaNoCount(petId: String): Result<CompletedFendaNoCount>
    suspend fun searchFendaNo(
        petId: String,
        keyword: String,
        timeStamp: String,
        countLevel: Int,
        pageCount: Int
    ): Result<PageData<FendaNoInfo>>

    suspend fun deletePetPlans(planIds: MutableList<String>): Result<Boolean>
    suspend fun updateFendaNo(
        petId: String,
        plan: FendaNoTemplate,
        remindInterval: Int,
        startTime: String,
        endTime: String
    ): Result<Boolean>
    suspend fun updateLocalPetList(pets: List<DBPet>): Result<Boolean>
    fun observePetInfoList(): Flow<List<DBPet>>

}
