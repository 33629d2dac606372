/*
 * Stands in for the weight record repository with fixed data: each method returns a cold Flow that
 * emits a single successful UiState, whatever its arguments.
 */
package com.mibetro.hiigge.data.repository.mock

import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.model.PetWeightHistory
import com.mibetro.hiigge.data.repository.IWeightRecordRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MockWeightRecordRepository : IWeightRecordRepository {
    override fun getAllPetWeightHistoryByPetId(
        petId: String,
        page: Int,
        pageSize: Int
    ): Flow<UiState<PetWeightHistory>> = flow {
        // The arguments are ignored; every collection gets an empty history with weightTarget 0,
        // pageIndex 0 and pageCount 10.
        emit(UiState(isSuccess = PetWeightHistory(dataList = mutableListOf(), weightTarget = 0f, pageIndex = 0, pageCount = 10)))
    }

    override fun deletePetWeightById(
        petId: String,
        id: Long
    ): Flow<UiState<Boolean?>?>? = flow {
        // Reports success without removing any record.
        emit( UiState(isSuccess = true))
    }

    override fun deletePetWeightByIds(
        petId: String,
        weightId: List<Long?>
    ): Flow<UiState<Boolean?>?>? = flow {
        emit( UiState(isSuccess = true))
    }
}
