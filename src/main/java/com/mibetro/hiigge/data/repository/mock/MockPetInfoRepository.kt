/*
 * Implements IPetInfoRepository with in-memory, mostly canned results, so pet-info callers can run
 * without a backend or database. Pets live in a companion list that every instance shares:
 * updateLocalPetList replaces it, and the list getters, flows and search read from it, so a
 * replacement shows up in later reads. Feed chart data comes from three lists of random PetFeed
 * points built once when an instance is constructed; getFeedData attaches them to a FeedSummary
 * chosen by cycle type, and getFeedOneDayDataDetail returns one of them directly. Almost every
 * write-style method does nothing and reports success; getPetConfig can fail, when the bundled
 * config asset cannot be read or parsed.
 */
package com.mibetro.hiigge.data.repository.mock

import chart.data.ChartData
import chart.data.FeedSummary
import app.config.AppConfigManager
import app.ext.readAssetText
import com.mibetro.hiigge.base.data.model.PetConfigs
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.DBPetDeviceRelation
import com.mibetro.hiigge.data.local.DBFendaNo
import com.mibetro.hiigge.data.local.DBPetWeight
import com.mibetro.hiigge.data.local.PetDrink
import com.mibetro.hiigge.data.local.PetFeed
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.model.CompleteFendaNoList
import com.mibetro.hiigge.data.model.GrowthPercent
import com.mibetro.hiigge.data.model.OneDayFendaNo
import com.mibetro.hiigge.data.model.FendaNoCountList
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.data.model.FendaNoTemplateList
import com.mibetro.hiigge.data.model.PetWeightHistory
import com.mibetro.hiigge.data.network.PictureInfo
import com.mibetro.hiigge.data.network.LastPetWeight
import com.mibetro.hiigge.data.network.PetGrowthAlbum
import com.mibetro.hiigge.data.network.PictureData
import com.mibetro.hiigge.data.network.UploadAvatarToken
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkData
import com.mibetro.hiigge.ui.component.home.drink.model.ThirtyDaysDataList
import com.mibetro.hiigge.ui.component.home.drink.model.ValidResultList
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.joda.time.LocalDate
import java.io.File
import kotlin.random.Random

class MockPetInfoRepository : IPetInfoRepository {
    companion object {

        /**
         * Lives in the companion, so a list set through updateLocalPetList on one instance is what
         * every other instance reads. It is initialised once, when the companion is first
         * accessed.
         */
        var petList = mockPetList()

        /**
         * Builds eight pets whose nickName and petId hold the same string. Only the first three
         * set weight; the rest keep DBPet's default weight.
         */
        private fun mockPetList(): List<DBPet> {
            val pet1 = DBPet().apply {
                nickName = "1号狗狗"
                petId = "1号狗狗"
                weight = 20.2f
                faceImageUrl = "https://gd4.alicdn.com/imgextra/i4/745428350/O1CN01XmJXUI2BYLyMUwt8G_!!745428350.jpg_400x400.jpg"
            }
            val pet2 = DBPet().apply {
                nickName = "2号狗狗"
                petId = "2号狗狗"
                faceImageUrl = "https://gd4.alicdn.com/imgextra/i4/745428350/O1CN01XmJXUI2BYLyMUwt8G_!!745428350.jpg_400x400.jpg"
                weight = 20.2f
            }

            val pet3 = DBPet().apply {
                nickName = "3号狗狗"
                petId = "3号狗狗"
                faceImageUrl = "https://gd3.alicdn.com/imgextra/i3/745428350/O1CN0119BqfA2BYLyLAQuMp_!!745428350.jpg_400x400.jpg"
                weight = 20.2f
            }
            val pet4 = DBPet().apply {
                nickName = "4号狗狗"
                petId = "4号狗狗"
                faceImageUrl = "https://gd3.alicdn.com/imgextra/i3/745428350/O1CN0119BqfA2BYLyLAQuMp_!!745428350.jpg_400x400.jpg"
            }
            val pet5 = DBPet().apply {
                nickName = "5号狗狗"
                petId = "5号狗狗"
                faceImageUrl = "https://gd3.alicdn.com/imgextra/i3/745428350/O1CN0119BqfA2BYLyLAQuMp_!!745428350.jpg_400x400.jpg"
            }
            val pet6 = DBPet().apply {
                nickName = "6号狗狗"
                petId = "6号狗狗"
                faceImageUrl = "https://gd3.alicdn.com/imgextra/i3/745428350/O1CN0119BqfA2BYLyLAQuMp_!!745428350.jpg_400x400.jpg"
            }
            val pet7 = DBPet().apply {
                nickName = "7号狗狗"
                petId = "7号狗狗"
                faceImageUrl = "https://gd3.alicdn.com/imgextra/i3/745428350/O1CN0119BqfA2BYLyLAQuMp_!!745428350.jpg_400x400.jpg"
            }

            val pet8 = DBPet().apply {
                nickName = "8号狗狗"
                petId = "8号狗狗"
                faceImageUrl = "https://gd3.alicdn.com/imgextra/i3/745428350/O1CN0119BqfA2BYLyLAQuMp_!!745428350.jpg_400x400.jpg"
            }
            return listOf(pet1, pet2, pet3, pet4, pet5, pet6, pet7, pet8)
        }

        /**
         * Links one randomly chosen pet from the receiver to deviceId, so the result always holds
         * exactly one relation. random() throws NoSuchElementException when the receiver list is
         * empty.
         */
        fun List<DBPet>.mockRelation(deviceId: String): List<DBPetDeviceRelation> {
            return listOf(DBPetDeviceRelation(this.random().petId, deviceId))
        }
    }

    var feedData: FeedSummary = FeedSummary()

    /**
     * Seven points one hour apart, ending at construction time: for i = 0, startTs is now minus 6
     * × 3,600,000 ms, and for i = 6 it is now. Values are drawn once per instance, so repeated
     * calls see the same data. valid is 0 or 1, and eatingValue is below (i + 1) × 10, for example
     * 0–9 for the first point and 0–69 for the last.
     */
    var feedDayData: MutableList<PetFeed> = mutableListOf<PetFeed>().apply {
        for (i in 0 until 7) {
            add(PetFeed().apply {
                valid = Random.nextInt(2)
                startTs = System.currentTimeMillis() - (6 - i) * 1000 * 60 * 60
                eatingValue = Random.nextInt((i + 1) * 10)
                eatingFrequency = Random.nextInt((i + 1) * 2)
            })
        }
    }

    /**
     * Same shape as feedDayData, but the points are spaced one day apart. The largest offset, 6 ×
     * 86,400,000 = 518,400,000 ms, still fits in an Int.
     */
    var feedWeekData: List<PetFeed> = mutableListOf<PetFeed>().apply {
        for (i in 0 until 7) {
            add(PetFeed().apply {
                valid = Random.nextInt(2)
                startTs = System.currentTimeMillis() - (6 - i) * 1000 * 60 * 60 * 24
                eatingValue = Random.nextInt((i + 1) * 10)
                eatingFrequency = Random.nextInt((i + 1) * 2)
            })
        }
    }
    /**
     * Thirty daily points that getFeedData uses as the labelList for cycle type 3.
     */
    val feedMonthData: List<PetFeed> = mutableListOf<PetFeed>().apply {
        for (i in 0 until 30) {
            add(PetFeed().apply {
                valid = Random.nextInt(2)
                // Points are spaced one day apart over the past thirty days. For i = 0 the product
                // is 29 × 86,400,000 = 2,505,600,000 ms, so it is computed as Long.
                startTs = System.currentTimeMillis() - (29 - i) * 1000L * 60 * 60 * 24
                eatingValue = Random.nextInt((i + 1) * 10)
                eatingFrequency = Random.nextInt((i + 1) * 2)
            })
        }
    }

    /**
     * Like most methods below, ignores its arguments and returns a success holding a default or
     * empty value, so callers never receive a failure from it.
     */
    override suspend fun completeFendaNo(planId: String, completeDate: String): Result<FendaNo> {
        return Result.success(FendaNo())
    }

    override suspend fun createFendaNo(petId: String, template: FendaNoTemplate, petType: Int, startDate: String, endDate: String): Result<FendaNoTemplate> {
        return Result.success(template)
    }

    override suspend fun deletePetByPetId(petId: String): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun deletePetPicture(id: Long, momentPictureCdnName: String): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun deletePetPlans(planIds: List<String>): Result<Boolean> {
        return Result.success(true)
    }

    /**
     * Returns an empty list and 0 whatever page or pageSize is asked for.
     */
    override suspend fun getAllFendaNoList(petId: String, page: Int, pageSize: Int): Result<CompleteFendaNoList> {
        return Result.success(CompleteFendaNoList(mutableListOf(), 0))
    }

    override suspend fun getCalendarFendaNoCount(petId: String, startDate: String, endDate: String, status: String): Result<FendaNoCountList> {
        return Result.success(FendaNoCountList(mutableListOf()))
    }

    /**
     * toMutableList gives the caller a new list, so the caller can add or remove entries without
     * touching the shared petList. The DBPet objects inside are still the shared ones.
     */
    override suspend fun getCloudPetList(): Result<List<DBPet>> {
        return Result.success(petList.toMutableList())
    }

    override suspend fun getCompareLastPetWeight(petId: String): Result<LastPetWeight?> {
        return Result.success(LastPetWeight())
    }

    override suspend fun getCompletedFendaNoCount(petId: String): Result<Int> {
        return Result.success(0)
    }

    override suspend fun getCompletedFendaNoList(petId: String, lastTime: Long, count: Int): Result<CompleteFendaNoList> {
        return Result.success(CompleteFendaNoList(mutableListOf(), 0))
    }

    override suspend fun getDrinkWaterData(petId: String, year: Int, month: Int, day: Int, offset: Int, position: Int): Result<DrinkData> {
        return Result.success(DrinkData())
    }

    override suspend fun getFeedData(petId: String, year: Int, month: Int, day: Int, offset: Int): Result<FeedSummary> {
        // An offset (the cycle type) other than 1, 2 or 3 leaves feedData unchanged, so the previous call's style
        // is returned (a default FeedSummary before any match).
        when (offset) {
            1 -> {
                // Cycle type 1 sets margins and the line colour but no labelList, so the label
                // list keeps whatever default FeedSummary has.
                feedData = FeedSummary().apply {
                    leftMargin = 200
                    rightMargin = 10
                    topMargin = 20
                    lineColor = 1
                }
            }
            2 -> {

                feedData = FeedSummary().apply {
                    leftMargin = 300
                    rightMargin = 60
                    topMargin = 50
                    bottomMargin = -10
                    textColor = 60
                    gridColor = 0
                    // Assigns the feedWeekData list itself, so the summary and the field refer to
                    // the same list.
                    labelList = feedWeekData
                }
            }

            3 -> {

                feedData = FeedSummary().apply {
                    leftMargin = 300
                    topMargin = 50
                    textColor = 60
                    labelList = feedMonthData
                }
            }
        }


        // The same FeedSummary object is returned on every call until a matching offset replaces
        // it, so each caller receives that shared instance.
        return Result.success(feedData)
    }

    /**
     * Ignores every argument and returns the feedDayData list object itself on each call, rather
     * than a copy.
     */
    override suspend fun getFeedOneDayDataDetail(petId: String, year: Int, month: Int, day: Int, offset: Int, position: Int, size: Long): Result<List<PetFeed>> {
        return Result.success(feedDayData)
    }

    override suspend fun getGrowthPercentileCurveData(petId: String): Result<GrowthPercent> {
        return Result.success(GrowthPercent(mutableListOf()))
    }

    /**
     * Ignores petId and returns the first pet, so the result is never null. Throws
     * IndexOutOfBoundsException if petList has been replaced with an empty list.
     */
    override fun getLocalPetInfo(petId: String): DBPet? {
        return petList[0]
    }

    override suspend fun getOneDayDataDetail(petId: String, markType: Int, year: Int, month: Int, day: Int, offset: Int, position: Int, size: Long): Result<List<PetDrink>> {
        return Result.success(mutableListOf())
    }

    override suspend fun getPetAvatarToken(fileName: String): Result<UploadAvatarToken> {
        return Result.success(UploadAvatarToken())
    }

    override suspend fun getPetConfig(): Result<PetConfigs> {
        // runCatching turns any exception from reading the asset text or from Gson parsing into a
        // failure Result, instead of letting it escape to the caller.
        return runCatching {
            GsonUtils.fromJson(
                ("config" + File.separator + AppConfigManager.petVarietyFileName).readAssetText(),
                PetConfigs::class.java
            )
        }
    }

    override suspend fun getPetGrowthAlbumByPetId(petId: String, page: Int, pageSize: Int): Result<PetGrowthAlbum> {
        return Result.success(PetGrowthAlbum())
    }

    override suspend fun getPetGrowthAlbumUploadToken(fileNames: List<String>): Result<List<PictureInfo>> {
        return Result.success(mutableListOf())
    }

    override suspend fun getFendaNoInfo(id: String): Result<FendaNo> {
        return Result.success(FendaNo())
    }


    /**
     * Returns a new default DBPetWeight on every call, so it never yields null despite the
     * nullable return type.
     */
    override suspend fun getPetWeight(petId: String): DBPetWeight? {
        return DBPetWeight()
    }

    override suspend fun getPetWeightHistory(petId: String, page: Int, pageSize: Int): Result<PetWeightHistory> {
        // An empty history built with the fixed constructor values 10f, 1 and 1, whatever page is
        // requested.
        return Result.success(PetWeightHistory(mutableListOf(), 10f, 1, 1))
    }

    override suspend fun getRecommendFendaNoTemplateList(petType: String, page: Int, pageSize: Int): Result<FendaNoTemplateList> {
        return Result.success(FendaNoTemplateList(mutableListOf(), 1, 10, 20))
    }

    /**
     * A cold flow: each collector receives one fixed relation list, whatever petId is, and the
     * flow then completes.
     */
    override fun getRelationByPetId(petId: String): Flow<List<DBPetDeviceRelation>?> {
        return flow {
            emit(listOf(DBPetDeviceRelation("petId", "deviceId")))
        }
    }

    /**
     * Builds seven daily series, oldest first: it = 0 is six days before today and it = 6 is
     * today. Each series timestamp is the start of that day in seconds from CalendarDateUtils,
     * multiplied by 1000 to give milliseconds.
     */
    override suspend fun getSevenDaysFeedData(petId: String, year: Int, month: Int, day: Int): Result<ChartData> {
        val chartData = ChartData()
        val entries = mutableListOf<ChartData.Series>()
        repeat(7) {
            val series = ChartData.Series()
            series.count = 1
            series.timestamp =
                CalendarDateUtils.getStartOfDaySeconds(LocalDate.now().minusDays(6 - it)) * 1000
            val ts = mutableListOf<ChartData.TimedValue>()
            // The inner repeat shadows the outer it. Each series gets six points with values from
            // 1 to 14, because the upper bound of nextInt is exclusive.
            repeat(6) {
                val tv = ChartData.TimedValue()
                // read but not used
                series.timestamp
                Random.nextInt(4)
                tv.value = Random.nextInt(1, 15)
                ts.add(tv)
            }
            series.points = ts
            entries.add(series)
        }
        chartData.entries = entries
        return Result.success(chartData)
    }

    override suspend fun getThirtyDaysDrinkWaterData(petId: String, year: Int, month: Int, day: Int, offset: Int, position: Int): Result<ThirtyDaysDataList> {
        return Result.success(ThirtyDaysDataList())
    }

    /**
     * Discards the weight, so nothing is stored and later getPetWeight calls are unaffected.
     */
    override suspend fun inserPetWeight(weight: DBPetWeight) {

    }

    /**
     * petList[0] is read when the flow is collected, not when it is created, so a list replaced in
     * between is reflected. An empty list makes collection throw.
     */
    override fun observeLocalPetInfo(petId: String): Flow<DBPet?> {
        return flow { emit(petList[0]) }
    }

    /**
     * Emits one copy of the current list per collection and then completes. Later changes to
     * petList are not pushed to a collector that has already run.
     */
    override fun observePetInfoList(): Flow<List<DBPet>> {
        return flow { emit(petList.toMutableList()) }
    }

    override suspend fun queryMultiValidMarkWithSummaryTypes(petId: String, year: Int, month: Int, day: Int, offset: Int, position: Int): Result<ValidResultList> {
        val result = ValidResultList()
        result.validMarkList = listOf()
        return Result.success(result)
    }

    /**
     * Picks a random shared pet and overwrites its petId with the argument. The changed object
     * stays in petList, so later reads such as getLocalPetInfo or observePetInfoList can see the
     * new id. random() throws on an empty list.
     */
    override suspend fun searchPetByPetId(petId: String): Result<DBPet> {
        val result = petList.random()
        result.petId = petId
        return Result.success(result)
    }

    override suspend fun searchFendaNo(petId: String, title: String, status: String, page: Int, pageSize: Int): Result<OneDayFendaNo> {
        return Result.success(OneDayFendaNo(DBFendaNo("", "", mutableListOf())))
    }

    override suspend fun updateDBPetInfo(pet: DBPet): Result<Boolean> {
        return Result.success(true)
    }

    /**
     * The parameter has the same name as the companion field, so the Companion qualifier is needed
     * to assign the shared list rather than the parameter.
     */
    override suspend fun updateLocalPetList(petList: List<DBPet>): Result<Boolean> {
        Companion.petList = petList!!
        return Result.success(true)
    }

    override suspend fun updatePetInfo(pet: DBPet, withWeight: Boolean): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun updateFendaNo(planId: String, template: FendaNoTemplate, advanceNotice: Int, noticeTime: String?, startDate: String?): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun uploadAvatar(url: String, file: File, headerField: String): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun uploadPetAvatar(uploadAvatarToken: UploadAvatarToken, avatar: String): Result<String> {
        return Result.success("")
    }

    override suspend fun uploadPetGrowthAlbum(petId: String, pictures: List<PictureData>, remark: String): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun uploadPetInfo(pet: DBPet, avatarName: String, isDefault: Boolean): Result<Boolean> {
        return Result.success(true)
    }
}
