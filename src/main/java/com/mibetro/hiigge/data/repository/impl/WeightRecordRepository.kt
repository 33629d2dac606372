/*
 * Exposes a pet's weight history and weight deletes by running each HiiggeApi request through the
 * inherited call helper, so each method returns a Flow of UiState.
 */
package com.mibetro.hiigge.data.repository.impl

import com.mibetro.hiigge.base.data.ResponseResult
import com.mibetro.hiigge.data.HiiggeApi
import com.mibetro.hiigge.data.model.PetWeightHistory
import com.mibetro.hiigge.data.repository.HiiggeBaseRepository
import com.mibetro.hiigge.data.repository.IWeightRecordRepository
import com.mibetro.hiigge.base.data.model.UiState
import kotlinx.coroutines.flow.Flow

class WeightRecordRepository(private val api: HiiggeApi): HiiggeBaseRepository(api),
    IWeightRecordRepository {
    /**
     * pageIndex and pageCount go to the API unchanged, with no range check here.
     */
    override fun getAllPetWeightHistoryByPetId(
        petId: String,
        pageIndex: Int,
        pageCount: Int
    ): Flow<UiState<PetWeightHistory>> = call {
        api.getAllPetWeightHistoryByPetId(petId, pageIndex, pageCount)
    }

    override fun deletePetWeightById(petId: String, weightId: Long): Flow<UiState<Boolean>> = call {
        api.deletePetWeightById(petId, weightId)
    }

    /**
     * Sends the whole id list in a single API request, as given, even if it is empty or repeats
     * ids.
     */
    override fun deletePetWeightByIds(
        petId: String,
        weightId: List<Long>
    ): Flow<UiState<Boolean>> {
        return call { api.deletePetWeightByIds(petId,weightId) }
    }
}
