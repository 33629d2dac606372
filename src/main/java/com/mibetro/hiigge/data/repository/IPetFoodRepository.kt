package com.mibetro.hiigge.data.repository

import com.mibetro.hiigge.base.data.model.PetBrand
import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.data.local.DBPet
import com.evvivo.smart.protobuf.hiigge.feeder.FoodProductionSchedule
import kotlinx.coroutines.flow.Flow

/**
 * The pets' food: the brand catalogue, each pet's chosen food in the cloud, and the feeding plan
 * sent to a feeder.
 */
interface IPetFoodRepository {
    fun observeDBPet(petIds: List<String>): Flow<List<DBPet>>
    suspend fun getPetFoodBrands(petType: Int = -1): Result<List<PetBrand>>
    suspend fun addPetFoodInfo(petId: String, petFood: PetFood): Result<Any>
    suspend fun getPetFoodInfo(petId: String): Result<PetFood?>
    suspend fun updatePetFoodInfo(petId: String, petFood: PetFood): Result<Any>
    suspend fun savePetFeedPlan(deviceId: String, foodProductionSchedule: FoodProductionSchedule): Result<Boolean>
    suspend fun updatePetWeight(petId: String, weight: Float): Result<Boolean>
}
