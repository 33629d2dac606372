/*
 * Serves pet water-drinking data to the screen by forwarding each query to the pet info
 * repository. getDrinkWaterData is a suspend pass-through, so callers must already be inside a
 * coroutine. The callback-based methods run the repository call through launchOnIO, wait for its
 * Result, and then use launchOnMain to deliver either the data or the Throwable.
 * observeLocalPetList is the exception: it keeps collecting a Flow and calls back on the
 * collecting thread.
 */
package com.mibetro.hiigge.ui.component.home.drink.model

import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.PetDrink
import com.mibetro.hiigge.data.repository.IDeviceInfoRepository
import com.mibetro.hiigge.data.repository.IPetInfoRepository

class DrinkViewModel(
    private val petinfoRepository: IPetInfoRepository,
    private val deviceInfoRepository: IDeviceInfoRepository
) : BaseViewModel() {


    /**
     * 获取喝水数据
     */
    suspend fun getDrinkWaterData(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        day: Int,
        queryType: Int
    ) = petinfoRepository.getDrinkWaterData(
        petId,
        type,
        year,
        month,
        day,
        queryType
    )


    /**
     * 获取明细喝水数据
     * 在IO线程执行请求，结果在主线程回调
     */
    fun getOneDayDataDetail(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        day: Int,
        queryType: Int,
        pageCount: Int,
        lastTs: Long,
        onResult: (List<PetDrink>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        launchOnIO {
            // The repository returns a Kotlin Result, so a failed request does not throw here. It
            // arrives as a failure value and is routed to onError below.
            val result = petinfoRepository.getOneDayDataDetail(
                petId,
                type,
                year,
                month,
                day,
                queryType,
                pageCount,
                lastTs
            )
            
            // The switch to the main thread comes only after the request has finished, so the
            // callbacks can safely update views.
            launchOnMain {
                // onSuccess returns the same Result, which lets onFailure chain after it. For any
                // one request, exactly one of the two callbacks runs.
                result.onSuccess { data ->
                    onResult(data)
                }.onFailure { throwable ->
                    onError(throwable)
                }
            }
        }
    }


    /**
     * 获取三十天喝水数据
     * 在IO线程执行请求，结果在主线程回调
     */
    fun getThirtyDaysDrinkWaterData(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        day: Int,
        queryType: Int,
        onSuccess: (ThirtyDaysDataList) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The thirty-day query follows the same IO-then-main pattern, with its own result type.
        launchOnIO {
            val result = petinfoRepository.getThirtyDaysDrinkWaterData(
                petId,
                type,
                year,
                month,
                day,
                queryType
            )
            
            launchOnMain {
                result.onSuccess { data ->
                    onSuccess(data)
                }.onFailure { throwable ->
                    onError(throwable)
                }
            }
        }
    }

    /**
     * 观察本地宠物列表
     * 在IO线程执行Flow收集，结果直接在收集线程回调
     */
    fun observeLocalPetList(onResult: (List<DBPet>) -> Unit) {
        launchOnIO {
            // collect suspends for as long as the flow keeps emitting. onResult is therefore
            // called on the IO thread for every emitted list, so a caller that touches the UI must
            // switch threads itself.
            petinfoRepository.observePetInfoList().collect { petList ->
                onResult(petList)
            }
        }
    }


    /**
     * 查询多个有效标签及统计
     * 在IO线程执行请求，结果在主线程回调
     */
    fun queryMultiValidMarkWithSummaryTypes(
        petId: String,
        startYear: Int,
        startMonth: Int,
        endYear: Int,
        endMonth: Int,
        summaryTypes: Int,
        onResult: (ValidResultList) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        launchOnIO {
            // The year/month range and summaryTypes are passed to the repository unchanged, with
            // no check that the start comes before the end.
            val result = petinfoRepository.queryMultiValidMarkWithSummaryTypes(
                petId,
                startYear,
                startMonth,
                endYear,
                endMonth,
                summaryTypes
            )
            
            launchOnMain {
                result.onSuccess { data ->
                    onResult(data)
                }.onFailure { throwable ->
                    onError(throwable)
                }
            }
        }
    }
}
