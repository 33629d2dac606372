/*
 * Combines HiiggeApi network calls with HiiggeDataBase DAO access for pets and their weight, drink
 * and FendaNo records. Network reads come in two styles. getCompareLastPetWeight is a cold flow
 * that emits the raw response. The suspend functions wrap the call in runCatching and return a
 * Result holding only the response body, turning server error codes, null bodies and unknown hosts
 * into NetworkCodeException. Local reads and writes pass straight to the DAOs, except
 * deletePetDrink, which runs a raw SQL delete on the IO dispatcher, and updatePetInfo(list), which
 * syncs the cached pet list to a given list. No method here writes network results to the
 * database, so fetching and caching are separate calls.
 */
package com.mibetro.hiigge.data.repository

import com.mibetro.hiigge.base.data.model.ErrorMapper
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.HiiggeApi
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.DBPetDrink
import com.mibetro.hiigge.data.local.DBFendaNo
import com.mibetro.hiigge.data.local.DBPetWeight
import com.mibetro.hiigge.data.local.HiiggeDataBase
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class HomeRepository(
    private val api: HiiggeApi,
    private val database: HiiggeDataBase
) : HiiggeBaseRepository(api) {

    /**
     * 查询当前宠物与上次体重的对比数据
     */
    fun getCompareLastPetWeight(petId: String) = flow {
        // The API request runs only when the flow is collected, and again on each collection. Any
        // exception from it reaches the collector without being logged.
        emit(api.getCompareLastPetWeight(petId))
    }

    /**
     * 本地查询宠物列表
     */
    fun getLocalPetInfoListFlow() = database.petDao.getPetInfoListFlow()

    /**
     * 单天宠物饮食摄入信息
     */
    suspend fun getOneDayFendaNo(
        searchDate: String, petId: String, keyword: String,
        page: Int, pageSize: Int
    ) =
        runCatching { api.searchFendaNo(searchDate, petId, keyword, page, pageSize) }
            .onFailure { AppLog.logErrorWithThrowable("getResult", it) }
            .let { result ->
                if (result.isSuccess) {
                    // 接口返回失败或无数据时转为异常
                    result.mapCatching { response ->
                        if (!response.isSuccess() || response.resultBodyObject == null) {
                            // mapCatching turns this throw into a failed Result. Because onFailure
                            // ran earlier, these server-side failures are not logged. For example,
                            // a response whose isSuccess() is true but whose body is null still
                            // becomes a NetworkCodeException carrying the response's own code and
                            // message.
                            throw NetworkCodeException(response.errorCode, response.errorMessage)
                        }
                        // Reached only after the null check above, so callers receive just the
                        // body and not the response wrapper.
                        response.resultBodyObject!!
                    }
                } else {
                    val e = result.exceptionOrNull()
                    // A host-name resolution failure is rewritten as NetworkCodeException code -2
                    // with the message ErrorMapper holds for that code. Every other exception is
                    // passed on unchanged.
                    if (e is UnknownHostException) {
                        Result.failure(NetworkCodeException(-2, ErrorMapper.errorsMap[-2]!!))
                    } else {
                        // This branch runs only when the Result is a failure, so its exception is
                        // present.
                        Result.failure(e!!)
                    }
                }
            }

    /**
     * 本地查询单个宠物饮水量
     */
    fun getPetDrink(petId: String) = database.petDrinkDao.getPetDrinkInfo(petId)

    /**
     * Reads one pet by id from the pet DAO; nothing is fetched from the network.
     */
    fun getPetInfoFlow(petId: String) = database.petDao.getPetInfoFlow(petId)

    /**
     * HTTP 获取宠物列表
     */
    suspend fun getPetList() =
        runCatching { api.getPetList() }
            .onFailure { AppLog.logErrorWithThrowable("getResult", it) }
            .let { result ->
                if (result.isSuccess) {
                    // 接口返回失败或无数据时转为异常
                    result.mapCatching { response ->
                        if (!response.isSuccess() || response.resultBodyObject == null) {
                            // Same unwrapping as getOneDayFendaNo: a successful response with a
                            // non-null body yields the body, and anything else yields a
                            // NetworkCodeException.
                            throw NetworkCodeException(response.errorCode, response.errorMessage)
                        }
                        response.resultBodyObject!!
                    }
                } else {
                    val e = result.exceptionOrNull()
                    if (e is UnknownHostException) {
                        Result.failure(NetworkCodeException(-2, ErrorMapper.errorsMap[-2]!!))
                    } else {
                        Result.failure(e!!)
                    }
                }
            }

    /**
     * 本地查询单个宠物食物摄入参数，可指定日期
     */
    fun getFendaNo(searchDate: String, petId: String) =
        database.fendaNoDao.getFendaNo(searchDate, petId)

    /**
     * Cached weight lookup for one pet through petWeightDao. getPetWeightFlow below goes through
     * the DAO's Flow-named query for the same pet.
     */
    fun getPetWeight(petId: String) = database.petWeightDao.getPetWeightInfo(petId)

    fun getPetWeightFlow(petId: String) =
        database.petWeightDao.getPetWeightInfoFlow(petId)

    /**
     * HTTP 从服务器查询宠物体重数据
     */
    suspend fun getPetWeightHistory(petId: String, page: Int, pageSize: Int) =
        runCatching { api.getPetWeightHistory(petId, page, pageSize) }
            .onFailure { AppLog.logErrorWithThrowable("getResult", it) }
            .let { result ->
                if (result.isSuccess) {
                    // 接口返回失败或无数据时转为异常
                    result.mapCatching { response ->
                        if (!response.isSuccess() || response.resultBodyObject == null) {
                            throw NetworkCodeException(response.errorCode, response.errorMessage)
                        }
                        response.resultBodyObject!!
                    }
                } else {
                    val e = result.exceptionOrNull()
                    if (e is UnknownHostException) {
                        // Same -2 mapping for unresolved hosts as in the other network reads.
                        Result.failure(NetworkCodeException(-2, ErrorMapper.errorsMap[-2]!!))
                    } else {
                        Result.failure(e!!)
                    }
                }
            }

    /**
     *  本地插入单只宠物饮水量数据
     */
    suspend fun inserPetDrink(drink: DBPetDrink) =
        database.petDrinkDao.insertPetDrinkInfo(drink)

    /**
     * 本地插入或更新宠物食物摄入数据
     */
    suspend fun insertOrUpdateFendaNo(plan: DBFendaNo) =
        database.fendaNoDao.insertFendaNo(plan)

    /**
     * 本地插入宠物体重数据
     */
    suspend fun insertPetWeight(weight: DBPetWeight) =
        database.petWeightDao.insertPetWeightInfo(weight)

    /**
     * Removes the pet's cached drink row (its drink card)
     */
    suspend fun deletePetDrink(drink: DBPetDrink) = withContext(Dispatchers.IO) {
        // Deletes by the petId column through the SQLite helper rather than by entity, so every
        // pet_drink row for that pet is removed, whatever other fields drink holds. The result is
        // the number of rows deleted, and the IO dispatcher keeps the write off the caller's
        // thread.
        database.openHelper.writableDatabase.delete("pet_drink", "petId = ?", arrayOf(drink.petId))
    }

    /**
     * 更新本地宠物饮水数据
     */
    suspend fun updatePetDrink(drink: DBPetDrink) =
        database.petDrinkDao.updatePetDrinkInfo(drink)

    /**
     * 更新单只宠物信息
     */
    suspend fun updatePetInfo(pet: DBPet) = database.petDao.updatePetInfo(pet)

    /**
     * 更新用户全部宠物信息
     */
    suspend fun updatePetInfo(list: List<DBPet>) = runCatching {
        //已经缓存的宠物
        val petInfoList = database.petDao.getPetInfoList()
        // Ids currently in the local cache, used to find pets that the given list no longer
        // contains.
        val petIdList = petInfoList.map {
            it.petId
        }

        //服务器中最新的宠物
        val newPetIdSet = list.map {
            it.petId
        }.toSet()

        //服务器中少掉的宠物id
        val toRemoveList = petIdList - newPetIdSet

        //过滤掉已经删除的宠物缓存
        val toInsertList = list.filter {
            // Example: cached ids a,b,c and a new list with b,c,d give toRemoveList [a]. Every
            // entry of list has its id in newPetIdSet, so this filter keeps b,c,d and all three
            // are inserted, after which a is removed.
            !toRemoveList.contains(it.petId)
        }

        //插入已添加的宠物
        database.petDao.insertPetList(toInsertList.toList())

        //清除已经删除的宠物
        database.petDao.removePetList(toRemoveList)
        // The Result is success(true) once the query, insert and remove have finished. Any
        // exception from them is returned as a failure instead of being thrown.
        true
    }

    /**
     * 更新本地宠物体重数据
     */
    suspend fun updatePetWeight(weight: DBPetWeight) =
        database.petWeightDao.updatePetWeightInfo(weight)
}
