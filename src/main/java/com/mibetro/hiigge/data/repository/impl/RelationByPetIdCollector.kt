package com.mibetro.hiigge.data.repository.impl

import com.mibetro.hiigge.data.local.DBPetDeviceRelation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the relations whose pet id equals [petId].
 */
class RelationByPetIdCollector(
    private val downstream: FlowCollector<List<DBPetDeviceRelation>>,
    private val petId: String
): FlowCollector<List<DBPetDeviceRelation>> {

    override suspend fun emit(value: List<DBPetDeviceRelation>) {
        // An upstream list with no matching relation is still emitted as an empty list rather than
        // skipped. The filter keeps the upstream order.
        downstream.emit(value.filter { it.petId == petId })
    }
}
