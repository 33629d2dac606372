/*
 * Edits which pets are linked to one device and saves the changes. loadRelationByDeviceId puts the
 * device's relations into uiState.isSuccess, and toggleDevicePetRelation edits that list in memory
 * only. saveRelation compares the edited list with the stored relations, creates or deletes the
 * links that differ, and then reloads the list. Load must run before toggle or save, because both
 * read isSuccess. The pet list and per-pet relations come straight from the pet repository as
 * flows.
 */
package com.mibetro.hiigge.ui.component.mine.setting

import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.local.DBPetDeviceRelation
import com.mibetro.hiigge.data.repository.IDeviceInfoRepository
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.intl.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PetDeviceRelationViewModel(
    private val petInfoRepository: IPetInfoRepository,
    private val deviceRepository: IDeviceInfoRepository
) : BaseViewModel() {

    /**
     * Starts in the loading state, so the screen shows loading before the first load finishes;
     * isSuccess holds the list being edited, not only the last loaded one.
     */
    private val mutableUiState: MutableStateFlow<UiState<List<DBPetDeviceRelation>>> =
        MutableStateFlow(UiState(isLoading = true))
    val uiState: StateFlow<UiState<List<DBPetDeviceRelation>>> = mutableUiState.asStateFlow()

    fun loadRelationByDeviceId(deviceId: String) {
        launchOnIO {
            mutableUiState.update {
                it.copy(isLoading = true)
            }
            deviceRepository.getRelationByDeviceId(deviceId = deviceId).let {
                when {
                    it.isSuccess -> {
                        mutableUiState.update { uiState ->
                            uiState.copy(
                                isLoading = false,
                                isSuccess = it.getOrNull()
                            )
                        }
                    }

                    // A failed load is logged and the loading flag is cleared.
                    it.isFailure -> {
                        AppLog.logErrorWithThrowable("TAG", it.exceptionOrNull())
                        // Only isLoading changes, so any list already in isSuccess stays visible.
                        mutableUiState.update { uiState ->
                            uiState.copy(isLoading = false)
                        }
                    }
                }
            }

        }
    }

    fun getRelationsByPetId(petId: String): Flow<List<DBPetDeviceRelation>?> =
        petInfoRepository.getRelationByPetId(petId)

    fun getPetInfoListFlow(): Flow<List<DBPet>> =
        petInfoRepository.observePetInfoList()

    /**
     * Changes only the in-memory selection; nothing is stored until saveRelation. Example: with
     * pets [A, B], clicking B leaves [A], and clicking C then gives [A, C].
     */
    fun toggleDevicePetRelation(deviceId: String, clickPetId: String) {
        launchOnIO {
            // Does nothing until a list has been loaded.
            if (mutableUiState.value.isSuccess != null) {
                mutableUiState.update { uiState ->
                    val copyList = uiState.isSuccess!!.toMutableList()
                    // removeAll drops every entry for this pet and returns true if any existed,
                    // which tells whether the pet was linked.
                    val hasRelation = copyList.removeAll { petDeviceRelation ->
                        petDeviceRelation.petId == clickPetId
                    }
                    if (!hasRelation) {
                        copyList.add(DBPetDeviceRelation(clickPetId, deviceId))
                    }
                    uiState.copy(isSuccess = copyList.toList())
                }
            }
        }
    }

    fun saveRelation(deviceId: String, onSuccess: () -> Unit) {
        launchOnIO {
            checkNetworkAndToast {
                mutableUiState.update {
                    it.copy(isLoading = true, isError = null)
                }
                // Create relations for newly selected pets, delete deselected ones, then reload
                val saveRelation: Result<List<DBPetDeviceRelation>?> =
                    deviceRepository.getRelationByDeviceId(deviceId).mapCatching { oldRelation ->
                        val selectRelation = mutableUiState.value.isSuccess!!
                        val oldPetIds = oldRelation.map { it.petId }
                        val selectPetIds = selectRelation.map { it.petId }
                        // Example: stored [A, B] and selected [B, C] give createPetIds [C] and
                        // removePetIds [A].
                        val createPetIds = selectPetIds - oldPetIds.toSet()
                        val removePetIds = oldPetIds - selectPetIds.toSet()
                        // With no difference, no write calls are made and the stored list is kept.
                        if (createPetIds.isEmpty() && removePetIds.isEmpty()) {
                            oldRelation
                        } else {
                            val createResult = if (createPetIds.isNotEmpty()) {
                                deviceRepository.createPetDeviceRelation(
                                    deviceId, createPetIds
                                )
                            } else {
                                // An empty create set counts as success, so the chain still
                                // reaches the delete step.
                                runCatching { true }
                            }
                            createResult.mapCatching { isSuccess ->
                                if (!isSuccess) {
                                    // A false create result becomes a failure, which skips the
                                    // delete step and the reload.
                                    throw IllegalStateException("createPetDeviceRelation failed")
                                }
                                if (removePetIds.isNotEmpty()) {
                                    deviceRepository.deletePetDeviceRelation(
                                        deviceId, removePetIds
                                    ).getOrThrow()
                                } else {
                                    true
                                }
                            }.mapCatching {
                                // The list is read again from the repository after the writes;
                                // getOrNull turns a failed read into a null list instead of a
                                // failure.
                                deviceRepository.getRelationByDeviceId(deviceId).getOrNull()
                            }.getOrThrow()
                        }
                    }
                // onSuccess runs before the state receives the reloaded list.
                if (saveRelation.isSuccess) {
                    onSuccess.invoke()
                }
                if (saveRelation.isFailure) {
                    // The failure toast appears only if the network check passes again.
                    checkNetworkAndToast {
                        toastOnMain(R.string.realtion_pet_failed)
                    }
                }
                if (saveRelation.isSuccess) {
                    mutableUiState.update { uiState ->
                        uiState.copy(isSuccess = saveRelation.getOrNull())
                    }
                }
                // isLoading is cleared on every outcome inside the network-checked block.
                mutableUiState.update { uiState ->
                    uiState.copy(isLoading = false, isError = null)
                }

            }
        }
    }

}
