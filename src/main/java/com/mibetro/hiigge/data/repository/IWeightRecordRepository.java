/*
 * Pet weight-history queries and deletions; each returns a Flow at once, without a Continuation.
 */
package com.mibetro.hiigge.data.repository;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface IWeightRecordRepository {
    Flow deletePetWeightByIds(String petId, List<Long> ids);

    Flow deletePetWeightById(String petId, long id);

    Flow getAllPetWeightHistoryByPetId(String petId, int page, int pageSize);
}
