/*
 * Loads a pet's weight history page by page and deletes one or several weight records. Each call
 * runs a repository flow on IO and puts every emitted state into its LiveData on the main thread.
 * pageIndex and noMoreData are paging state shared across loadHistory calls: RESET clears them,
 * and handleHistory updates them after each page.
 */
package com.mibetro.hiigge.ui.component.home.weight

import androidx.lifecycle.MutableLiveData
import com.mibetro.hiigge.base.BaseUiViewModel
import com.mibetro.hiigge.base.data.model.DataLoadType
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.local.PetWeight
import com.mibetro.hiigge.data.model.PetWeightHistory
import com.mibetro.hiigge.data.repository.IWeightRecordRepository

/**
 * The repository flows' states are cast to specific UiState types below.
 */
@Suppress("UNCHECKED_CAST")
class WeightRecordVm(private val repository: IWeightRecordRepository) :
    BaseUiViewModel<List<PetWeight>>() {

    private val pageSize: Int = 10
    /**
     * Page to request next; it starts at 0 and goes up by one after each full page.
     */
    private var pageIndex: Int = 0
    private var noMoreData: Boolean = false

    @JvmField
    val historyData: MutableLiveData<UiState<PetWeightHistory>> = MutableLiveData()
    @JvmField
    val deleteResult: MutableLiveData<UiState<Boolean>> = MutableLiveData()
    @JvmField
    val batchDeleteResult: MutableLiveData<UiState<Boolean>> = MutableLiveData()
    /**
     * Holds the item whose delete was started most recently, and it can be set only inside this
     * class.
     */
    var selectedWeight: PetWeight? = null
        private set

    fun deleteWeight(item: PetWeight) {
        selectedWeight = item
        launchOnIO {
            // petId and id must be non-null, because !! throws if either is null.
            repository.deletePetWeightById(item.petId!!, item.id!!).collect { uiState ->
                launchOnMain {
                    deleteResult.value = uiState as UiState<Boolean>
                }
            }
        }
    }

    /**
     * Delete multiple weight records
     * @param weightIds List of weight IDs to delete
     */
    fun deleteWeights(petId: String, weightIds: List<Long>) {
        launchOnIO {
            repository.deletePetWeightByIds(petId, weightIds).collect { uiState ->
                launchOnMain {
                    batchDeleteResult.value = uiState as UiState<Boolean>
                }
            }
        }
    }

    fun loadHistory(petId: String, dataLoadType: DataLoadType) {
        // RESET starts again at page 0 and allows loading again, while other load types go on from
        // the current pageIndex.
        if (dataLoadType == DataLoadType.RESET) {
            noMoreData = false
            pageIndex = 0
        }

        // After a short page, calls that are not a RESET do nothing.
        if (!noMoreData) {
            launchOnIO {
                repository.getAllPetWeightHistoryByPetId(petId, pageIndex, pageSize).collect {
                    handleHistory(it as UiState<PetWeightHistory>)
                }
            }
        }
    }

    private fun handleHistory(uiState: UiState<PetWeightHistory>) {
        // The value of isSuccess is used as the page data, and null data counts as size 0.
        val data = uiState.isSuccess
        val size = data?.dataList?.size ?: 0
        // A page shorter than pageSize means the last page was reached
        noMoreData = size < pageSize
        // The flag is copied onto the state so that observers can stop asking for more pages.
        uiState.isNoMoreData = noMoreData

        // With pageSize 10, a page of 10 items moves pageIndex from 0 to 1, while a page of 7
        // items sets noMoreData and leaves pageIndex unchanged.
        if (!noMoreData) pageIndex++

        launchOnMain {
            historyData.value = uiState
        }
    }
}
