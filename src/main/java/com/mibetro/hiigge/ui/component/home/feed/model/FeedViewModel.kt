/*
 * Serves the feeding screen's queries by forwarding them to the pet info repository. fetchFeedData
 * returns the repository's result directly to a suspending caller. The other three methods run
 * their repository call inside launchOnIO, then pass the returned Result to caller callbacks from
 * inside launchOnMain. No state is kept between calls.
 */
package com.mibetro.hiigge.ui.component.home.feed.model

import chart.data.ChartData
import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.data.local.PetFeed
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.ui.component.home.drink.model.ValidResultList

/**
 * 喂食页 ViewModel
 * 对接 IPetInfoRepository 的喂食接口
 */
class FeedViewModel(
    private val petinfoRepository: IPetInfoRepository
) : BaseViewModel() {

    /**
     * 获取喂食数据
     */
    suspend fun fetchFeedData(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        day: Int
    ) = petinfoRepository.getFeedData(petId, type, year, month, day)

    /**
     * 获取单日喂食详情
     */
    fun loadOneDayDetail(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        day: Int,
        timestamp: Long,
        onResult: (MutableList<PetFeed>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        launchOnIO {
            val result = petinfoRepository.getFeedOneDayDataDetail(
                petId, type, year, month, 1, day, timestamp
            )
            launchOnMain {
                // The list is copied into a MutableList before delivery; because a Result is
                // either a success or a failure, only one of onResult and onError runs.
                result.map { it.toMutableList() }.onSuccess(onResult).onFailure(onError)
            }
        }
    }

    /**
     * 获取近七天喂食数据
     */
    fun loadSevenDaysFeed(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        onSuccess: (ChartData) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        launchOnIO {
            val result = petinfoRepository.getSevenDaysFeedData(petId, type, year, month)
            launchOnMain {
                // onSuccess returns the same Result, which lets onFailure be chained, so exactly
                // one of the two callbacks fires.
                result.onSuccess(onSuccess).onFailure(onFailure)
            }
        }
    }

    /**
     * 批量查询有效标记
     */
    fun queryMultiValidMarkWithSummaryTypes(
        petId: String,
        type: Int,
        year: Int,
        month: Int,
        day: Int,
        zoneOffset: Int,
        onResult: (ValidResultList) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        launchOnIO {
            // zoneOffset is passed through unchanged.
            val result = petinfoRepository.queryMultiValidMarkWithSummaryTypes(
                petId, type, year, month, day, zoneOffset
            )
            launchOnMain {
                result.onSuccess(onResult).onFailure(onError)
            }
        }
    }
}
