/*
 * Drives the pet plan screens by calling IPetInfoRepository inside launchOnIO and, in most
 * methods, handling the Result inside launchOnMain through callbacks or a common_error toast.
 * Three UiState flows carry the list data along with the loading, refresh and paging flags:
 * completedState backs fendaNoFlow for day plans, completePlanState backs completePlanFlow for all
 * plans, and countState backs completedFlow for completed plans. After a plan is created or
 * updated on the server, scheduleNotification turns its start date, notice time and cycle into a
 * WorkManager request for NotificationWorker. It also records the work UUID in MmkvStorage under
 * the planId, which deleteFendaNo later reads to cancel that work. Plain String and Int flows hold
 * the calendar range and the completed count.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import android.content.Context
import android.text.TextUtils
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.model.CompleteFendaNoList
import com.mibetro.hiigge.data.model.FendaNoCount
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.data.model.FendaNoTemplateList
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.intl.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.ext.showToast

/**
 * The repository is the only data source, and results reach callers either through the callbacks
 * passed to each method or through the StateFlows declared further down.
 */
class FendaNoViewModel(private val repository: IPetInfoRepository) : BaseViewModel() {

    /**
     * Only a refresh touches completedState.isLoading, so a call that loads a further page of
     * templates leaves the shared loading flag as it is; the templates go to onResult and are
     * never stored in a flow.
     */
    fun loadRecommendTemplates(
        petId: String,
        page: Int,
        pageSize: Int,
        isRefresh: Boolean,
        onResult: (FendaNoTemplateList) -> Unit
    ) {
        if (isRefresh) {
            completedState.update { it.copy(isLoading = true) }
        }
        launchOnIO {
            repository.getRecommendFendaNoTemplateList(petId, page, pageSize).let {
                launchOnMain {
                    if (it.isSuccess) {
                        // onResult runs only on success, and failure only shows a toast.
                        onResult(it.getOrThrow())
                    }
                    if (it.isFailure) {
                        showToast(R.string.common_error)
                    }
                    // The flag is cleared after success and failure alike, so a failed refresh
                    // cannot leave isLoading set.
                    if (isRefresh) {
                        completedState.update { it.copy(isLoading = false) }
                    }
                }
            }
        }
    }

    /**
     * Sends the edited plan to the server first, and only on success reschedules its reminder with
     * update = true, which cancels the work stored for planId before enqueuing the new one; on
     * failure the existing reminder stays as it was.
     */
    fun updateFendaNo(
        petId: String,
        fendaNoTypeArray: List<String>,
        context: Context,
        planId: String,
        fendaNoTemplate: FendaNoTemplate,
        noticeType: Int,
        noticeTime: String,
        startDate: String,
        onResult: () -> Unit,
        onError: () -> Unit
    ) {
        launchOnIO {
            val result = repository.updateFendaNo(
                planId,
                fendaNoTemplate,
                noticeType,
                noticeTime,
                startDate
            )
            launchOnMain {
                if (result.isSuccess) {
                    scheduleNotification(
                        fendaNoTypeArray,
                        noticeType,
                        noticeTime,
                        startDate,
                        fendaNoTemplate,
                        planId,
                        context,
                        petId,
                        true
                    )
                    onResult()
                }
                if (result.isFailure) {
                    onError()
                    showToast(R.string.common_error)
                }
            }
        }
    }

    /**
     * Turns start date plus notice time into an initial delay, then builds a one-time or periodic
     * NotificationWorker request from cycleType; a noticeType of zero or below cancels the work
     * stored for planId instead.
     */
    private fun scheduleNotification(
        fendaNoTypeArray: List<String>,
        noticeType: Int,
        noticeTime: String,
        startDate: String,
        fendaNoTemplate: FendaNoTemplate,
        planId: String,
        context: Context,
        petId: String,
        update: Boolean
    ) {
        // The pattern uses the device's default locale and time zone, so startDate must look like
        // yyyy-MM-dd and noticeTime like HH:mm; text that does not match makes parse throw
        // ParseException, and nothing here catches it.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val targetDate = formatter.parse("${startDate} ${noticeTime}")
        val now = Date()
        var timeDifference: Long = 0
        if (null != targetDate) {
            // The delay is measured from now, so a target that has already passed gives a negative
            // timeDifference.
            timeDifference = targetDate.time - now.time
            when (noticeType) {
                1 -> {
                    // noticeType 1 fires two days early, since 2*24*60*60*1000 = 172,800,000 ms; a
                    // target three days away therefore gives a delay of about one day.
                    timeDifference -= (2 * 24 * 60 * 60 * 1000)
                }
                2 -> {
                    // noticeType 2 fires one day early, 86,400,000 ms before the target.
                    timeDifference -= (1 * 24 * 60 * 60 * 1000)
                }
                // noticeType 3 keeps the full delay, so the reminder fires at the target time
                // itself.
                3 -> {
                }
                else -> {
                    // Any other noticeType gets a zero delay: a positive value such as 4 still
                    // schedules work with no initial delay, while zero or below goes to the cancel
                    // branch further down.
                    timeDifference = 0
                }
            }
        } else {
            return
        }

        if (noticeType > 0) {
            // The worker gets the plan name, the encouragement text, planId and petId under these
            // keys, so any reader of this Data has to use the same key strings.
            val inputData = Data.Builder()
                .putString("key_param1", fendaNoTemplate.planName)
                .putString("key_param2", fendaNoTemplate.encouragement)
                .putString("key_param3", planId)
                .putString("petId", petId)
                .build()
            // Nothing is scheduled unless cycleType is between 1 and the size of fendaNoTypeArray,
            // and any earlier work for this plan stays as it was. The array is used only for this
            // bound.
            if (fendaNoTemplate.cycleType < 1 || fendaNoTemplate.cycleType > fendaNoTypeArray.size) {
                return
            }
            if (update) {
                // When no entry exists for planId, getString returns the given default and the
                // isEmpty check skips the cancel; a stored string that is not a UUID makes
                // UUID.fromString throw.
                val previousWorkId = MmkvStorage.requireInstance().getString(planId, "")
                if (!TextUtils.isEmpty(previousWorkId)) {
                    WorkManager.getInstance(context).cancelWorkById(UUID.fromString(previousWorkId))
                }
            }
            if (fendaNoTemplate.cycleType == 1) {
                // 一次性计划
                val notificationWork =
                    OneTimeWorkRequestBuilder<NotificationWorker>()
                        .setInitialDelay(timeDifference, TimeUnit.MILLISECONDS)
                        .setInputData(inputData)
                        .build()
                // planId is mapped to the work UUID so that deleteFendaNo and the cancel branch
                // can find the work again.
                MmkvStorage.requireInstance().put(planId, notificationWork.id.toString())
                WorkManager.getInstance(context)
                    .enqueue(notificationWork)
            } else {
                // Starts as a 365-day period so that a cycleType above 6 that passes the bound
                // check still gets a request; the when below replaces it for 2 to 6. For example,
                // cycleType 3 with noticeType 2 repeats every 7 days and first fires one day
                // before the start date and time.
                var workRequestBuilder =
                    PeriodicWorkRequestBuilder<NotificationWorker>(
                        365, TimeUnit.DAYS
                    ).setInitialDelay(timeDifference, TimeUnit.MILLISECONDS).setInputData(inputData)
                    .build()
                when (fendaNoTemplate.cycleType) {
                    2 -> {
                        workRequestBuilder =
                            PeriodicWorkRequestBuilder<NotificationWorker>(
                                1, TimeUnit.DAYS
                            ).setInitialDelay(timeDifference, TimeUnit.MILLISECONDS)
                                .setInputData(inputData)
                                .build()
                    }
                    3 -> {
                        workRequestBuilder =
                            PeriodicWorkRequestBuilder<NotificationWorker>(
                                7, TimeUnit.DAYS
                            ).setInitialDelay(timeDifference, TimeUnit.MILLISECONDS)
                                .setInputData(inputData)
                                .build()
                    }
                    4 -> {
                        workRequestBuilder =
                            PeriodicWorkRequestBuilder<NotificationWorker>(
                                30, TimeUnit.DAYS
                            ).setInitialDelay(timeDifference, TimeUnit.MILLISECONDS)
                                .setInputData(inputData)
                                .build()
                    }
                    5 -> {
                        workRequestBuilder =
                            PeriodicWorkRequestBuilder<NotificationWorker>(
                                365, TimeUnit.DAYS
                            ).setInitialDelay(timeDifference, TimeUnit.MILLISECONDS)
                                .setInputData(inputData)
                                .build()
                    }
                    // cycleType 6 takes its period in days from the template's cycleLength;
                    // WorkManager raises any interval below its minimum periodic interval up to
                    // that minimum.
                    6 -> {
                        workRequestBuilder =
                            PeriodicWorkRequestBuilder<NotificationWorker>(
                                fendaNoTemplate.cycleLength.toLong(), TimeUnit.DAYS
                            ).setInitialDelay(timeDifference, TimeUnit.MILLISECONDS)
                                .setInputData(inputData)
                                .build()
                    }
                }
                MmkvStorage.requireInstance().put(planId, workRequestBuilder.id.toString())
                // The unique work name is planId as well: an update passes CANCEL_AND_REENQUEUE so
                // the new period and delay replace the old work, while a new plan passes KEEP.
                WorkManager.getInstance(context)
                    .enqueueUniquePeriodicWork(
                        planId,
                        if (update) ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE else ExistingPeriodicWorkPolicy.KEEP,
                        workRequestBuilder
                    )
            }
        } else {
            // With noticeType zero or below no reminder is wanted, so the work recorded for planId
            // is cancelled if there is one; the MMKV entry itself is not removed.
            if (!TextUtils.isEmpty(planId)) {
                if (!TextUtils.isEmpty(MmkvStorage.requireInstance().getString(planId, ""))) {
                    WorkManager.getInstance(context)
                        .cancelWorkById(UUID.fromString(MmkvStorage.requireInstance().getString(planId, "")))
                }
            }
        }
    }

    /**
     * completedState holds the plan list and is exposed as fendaNoFlow. countState holds the
     * completed list and is exposed as completedFlow.
     */
    private val completedState = MutableStateFlow(UiState<Any>())

    private val countState = MutableStateFlow(UiState<Any>())
    val completedFlow = countState.asStateFlow()

    /**
     * Holds a CompleteFendaNoList for the all-plans view, and its flags are driven by
     * loadAllPetPlans and by createFendaNo when complete is true.
     */
    private val completePlanState = MutableStateFlow(UiState<Any>())
    val completePlanFlow = completePlanState.asStateFlow()

    // 计划列表
    val fendaNoFlow: StateFlow<UiState<Any>> = completedState.asStateFlow()

    /**
     * Replaces the whole list in isSuccess; paging callers build the combined list before calling
     * this.
     */
    private fun updateFendaNoList(list: MutableList<FendaNo>) {
        completedState.update {
            it.copy(isSuccess = list)
        }
    }

    // 日历新计划开始时间
    private val getFendaNoState = MutableStateFlow("")
    val startDateFlow: StateFlow<String> = getFendaNoState.asStateFlow()

    // 日历计划结束时间
    val endDateState = MutableStateFlow("")
    /**
     * endDateState is itself public, so callers can write it directly as well as through
     * setEndDate.
     */
    val endDateFlow: StateFlow<String> = endDateState.asStateFlow()

    // 完成的计划统计
    private val countValueState = MutableStateFlow(0)
    val countFlow: StateFlow<Int> = countValueState.asStateFlow()

    private fun setCountValue(count: Int) {
        countValueState.update { count }
    }

    /**
     * Replaces the completed list as a whole, and loadCompletedPetPlans calls it with either a
     * fresh page or the merged list.
     */
    fun setCompletedList(list: MutableList<FendaNo>) {
        countState.update {
            it.copy(isSuccess = list)
        }
    }

    fun setCompletePlans(plan: CompleteFendaNoList) {
        completePlanState.update {
            it.copy(isSuccess = plan)
        }
    }

    fun setStartDate(date: String) {
        getFendaNoState.value = date
    }

    fun setEndDate(date: String) {
        endDateState.value = date
    }

    /**
     * Pages through one day's plans into completedState, where pageNum 1 replaces the list and any
     * later page appends to it. A refresh toggles isRefresh and reports refreshSuccess, while a
     * page load toggles isLoading and reports loadMoreSuccess, so the UI can end whichever
     * indicator it started.
     */
    fun searchPetPlans(
        petId: String,
        searchDate: String,
        todayDate: String,
        pageNum: Int,
        pageSize: Int,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            completedState.update { it.copy(isRefresh = true) }
        } else {
            completedState.update { it.copy(isLoading = true) }
        }
        // Here the state updates run directly inside launchOnIO, since MutableStateFlow.update
        // applies each change atomically; only the toast is moved into launchOnMain.
        launchOnIO {
            repository.searchFendaNo(petId, searchDate, todayDate, pageNum, pageSize).let {
                if (it.isSuccess) {
                    // A null fendaNoList counts as an empty page, which then also sets
                    // isNoMoreData.
                    val list = (it.getOrNull()!!.oneDayFendaNo.fendaNoList ?: arrayListOf()).toMutableList()
                    if (pageNum == 1) {
                        updateFendaNoList(list)
                    } else {
                        // The held list is copied before the new page is appended, so the list
                        // object already in the flow is not changed; while isSuccess is still
                        // null, previousDataList is null and the page is not stored.
                        val previousDataList = (completedState.value.isSuccess as MutableList<FendaNo>?)?.toMutableList()
                        previousDataList?.addAll(list)
                        previousDataList?.let { it1 -> updateFendaNoList(it1) }
                    }
                    // A short page ends paging: with pageSize 20, a page of 12 items sets
                    // isNoMoreData, while a full page of 20 leaves it false.
                    completedState.update { it.copy(isNoMoreData = list.size < pageSize) }
                }
                if (it.isFailure) {
                    launchOnMain {
                        showToast(R.string.common_error)
                    }
                }
                // ok is read here because inside the update lambdas below, it names the UiState
                // and no longer the Result.
                val ok = it.isSuccess
                if (isRefresh) {
                    completedState.update { it.copy(isRefresh = false, refreshSuccess = ok) }
                } else {
                    completedState.update { it.copy(isLoading = false, loadMoreSuccess = ok) }
                }
            }
        }
    }

    /**
     * Creates the plan on the server and schedules its first reminder with the planId the server
     * returns; complete selects which state's isLoading is raised and later cleared,
     * completePlanState when true and completedState otherwise.
     */
    fun createFendaNo(
        fendaNoTypeArray: List<String>,
        context: Context,
        petId: String,
        fendaNoTemplate: FendaNoTemplate,
        noticeType: Int,
        noticeTime: String,
        startDate: String,
        complete: Boolean,
        onResult: () -> Unit
    ) {
        if(complete) {
            completePlanState.update { it.copy(isLoading = true) }
        } else {
            completedState.update { it.copy(isLoading = true) }
        }
        launchOnIO {
            val result = repository.createFendaNo(
                petId,
                fendaNoTemplate,
                noticeType,
                noticeTime,
                startDate
            )
            launchOnMain {
                if (result.isSuccess) {
                    // update is false because the plan is new, so nothing is cancelled first and
                    // periodic work is enqueued with KEEP.
                    scheduleNotification(
                        fendaNoTypeArray,
                        noticeType,
                        noticeTime,
                        startDate,
                        fendaNoTemplate,
                        result.getOrThrow().planId,
                        context,
                        petId,
                        false
                    )
                    onResult()
                }
                if (result.isFailure) {
                    val exception = result.exceptionOrNull()
                    // A NetworkCodeException with code 500011 shows pet_plan_num_over_max, a
                    // NetworkCodeException with any other code shows no toast, and any other
                    // exception shows common_error.
                    if (exception is NetworkCodeException) {
                        if (500011 == exception.code) {
                            showToast(R.string.pet_plan_num_over_max)
                        }
                    } else {
                        showToast(R.string.common_error)
                    }
                }
                if(complete) {
                    completePlanState.update { it.copy(isLoading = false) }
                } else {
                    completedState.update { it.copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * Deletes a single plan by wrapping its id in a one-item list, and cancels the notification
     * work recorded for it in MmkvStorage only after the server reports success.
     */
    fun deleteFendaNo(planId: String, onResult: () -> Unit, onError: () -> Unit) {
        launchOnIO {
            val planIdArr = ArrayList<String>()
            planIdArr.add(planId)
            repository.deletePetPlans(planIdArr).let {
                launchOnMain {
                    if (it.isSuccess) {
                        if (!TextUtils.isEmpty(planId)) {
                            if (!TextUtils.isEmpty(MmkvStorage.requireInstance().getString(planId, ""))) {
                                WorkManager.getInstance()
                                    .cancelWorkById(UUID.fromString(MmkvStorage.requireInstance().getString(planId, "")))
                            }
                        }
                        onResult()
                    }
                    if (it.isFailure) {
                        onError()
                        showToast(R.string.common_error)
                    }
                }
            }
        }
    }

    /**
     * Marks the plan done for completeDate and passes the returned FendaNo back together with that
     * same completeDate, which lets the caller match the result to its day.
     */
    fun completeFendaNo(
        planId: String,
        completeDate: String,
        onResult: (result: FendaNo, completeDate: String) -> Unit,
        onError: () -> Unit
    ) {
        launchOnIO {
            repository.completeFendaNo(planId, completeDate).let {
                launchOnMain {
                    if (it.isSuccess) {
                        onResult(it.getOrThrow(), completeDate)
                    }
                    if (it.isFailure) {
                        onError()
                        showToast(R.string.common_error)
                    }
                }
            }
        }
    }

    fun getFendaNoInfo(planId: String, onResult: (result: FendaNo) -> Unit, onError: () -> Unit) {
        launchOnIO {
            repository.getFendaNoInfo(planId).let {
                launchOnMain {
                    if (it.isSuccess) {
                        onResult(it.getOrThrow())
                    }
                    if (it.isFailure) {
                        onError()
                        showToast(R.string.common_error)
                    }
                }
            }
        }
    }

    /**
     * Uses the same refresh and load-more flag scheme as searchPetPlans, but on completePlanState
     * and keeping the whole CompleteFendaNoList rather than only its items.
     */
    fun loadAllPetPlans(petId: String, page: Int, pageSize: Int, isRefresh: Boolean) {
        if (isRefresh) {
            completePlanState.update { it.copy(isRefresh = true) }
        } else {
            completePlanState.update { it.copy(isLoading = true) }
        }
        launchOnIO {
            repository.getAllFendaNoList(petId, page, pageSize).let {
                launchOnMain {
                    if (it.isSuccess) {
                        // Page 1 replaces the whole CompleteFendaNoList. Later pages append their
                        // dataList to the one already held.
                        if (page == 1) {
                            setCompletePlans(it.getOrNull()!!)
                        } else {
                            // The new CompleteFendaNoList is a copy whose dataList is the old
                            // items followed by this page; if nothing is held yet, the later page
                            // is not stored.
                            val previousDataList = completePlanState.value.isSuccess as CompleteFendaNoList?
                            previousDataList?.let { plans -> setCompletePlans(plans.copy(dataList = plans.dataList + it.getOrThrow().dataList)) }
                        }
                        // isNoMoreData compares only this page's dataList size with pageSize, not
                        // the accumulated total.
                        completePlanState.update { state -> state.copy(isNoMoreData = it.getOrNull()!!.dataList.size < pageSize) }
                    }
                    if (it.isFailure) {
                        showToast(R.string.common_error)
                    }
                    val ok = it.isSuccess
                    if (isRefresh) {
                        completePlanState.update { it.copy(isRefresh = false, refreshSuccess = ok) }
                    } else {
                        completePlanState.update { it.copy(isLoading = false, loadMoreSuccess = ok) }
                    }
                }
            }
        }
    }

    /**
     * 返回日历中每天的待办任务个数
     */
    fun loadCalendarFendaNoCount(
        petId: String,
        startDate: String,
        endDate: String,
        todayDate: String,
        onResult: (resultMap: List<FendaNoCount>) -> Unit
    ) {
        // The counts go only to onResult and are never stored in a flow; on failure neither
        // onResult nor a toast runs.
        launchOnIO {
            repository.getCalendarFendaNoCount(petId, startDate, endDate, todayDate).let {
                launchOnMain {
                    if (it.isSuccess) {
                        onResult(it.getOrThrow().dataList)
                    }
                }
            }
        }
    }

    /**
     * 返回所有已完成的任务累计数量
     */
    fun loadCompletedFendaNoCount(
        petId: String
    ) {
        // The total goes into countValueState and reaches observers through countFlow.
        launchOnIO {
            repository.getCompletedFendaNoCount(petId).let {
                launchOnMain {
                    if (it.isSuccess) {
                        setCountValue(it.getOrThrow())
                    }
                    if (it.isFailure) {
                        showToast(R.string.common_error)
                    }
                }
            }
        }
    }

    /**
     * 返回已完成的任务
     */
    fun loadCompletedPetPlans(
        petId: String, timestamp: Long, pageSize: Int, isRefresh: Boolean, loadMore: Boolean
    ) {
        // Paging here goes by timestamp rather than page number: loadMore = false replaces the
        // list and loadMore = true appends to it. isRefresh only selects which flags are set, so a
        // refresh with loadMore = true still appends.
        if (isRefresh) {
            countState.update { it.copy(isRefresh = true) }
        } else {
            countState.update { it.copy(isLoading = true) }
        }
        launchOnIO {
            repository.getCompletedFendaNoList(petId, timestamp, pageSize).let {
                launchOnMain {
                    if (it.isSuccess) {
                        val list = it.getOrNull()!!.dataList.toMutableList()
                        if (!loadMore) {
                            setCompletedList(list)
                        } else {
                            // When nothing is held yet, previousDataList is null and an empty list
                            // is stored in place of this page.
                            val previousDataList = countState.value.isSuccess as MutableList<FendaNo>?
                            previousDataList?.addAll(list)
                            setCompletedList(previousDataList ?: arrayListOf())
                        }
                        // With pageSize 10, a page of exactly 10 items leaves isNoMoreData false
                        // even when no more items exist, so paging stops only after one further
                        // request comes back short or empty.
                        countState.update { it.copy(isNoMoreData = list.size < pageSize) }
                    }
                    if (it.isFailure) {
                        showToast(R.string.common_error)
                    }
                    val ok = it.isSuccess
                    if (isRefresh) {
                        countState.update { it.copy(isRefresh = false, refreshSuccess = ok) }
                    } else {
                        countState.update { it.copy(isLoading = false, loadMoreSuccess = ok) }
                    }
                }
            }
        }
    }
}
