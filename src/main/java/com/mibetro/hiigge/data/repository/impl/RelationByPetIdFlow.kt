package com.mibetro.hiigge.data.repository.impl

import com.mibetro.hiigge.data.local.DBPetDeviceRelation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every list emitted by [flow] to the relations that belong to [petId].
 */
class RelationByPetIdFlow(
    private val flow: Flow<List<DBPetDeviceRelation>>,
    private val petId: String
): Flow<List<DBPetDeviceRelation>> {

    override suspend fun collect(collector: FlowCollector<List<DBPetDeviceRelation>>) {
        // Each collect starts a fresh collection of flow, so the filtered lists are never cached
        // or shared between collectors.
        flow.collect(RelationByPetIdCollector(collector, petId))
    }
}
