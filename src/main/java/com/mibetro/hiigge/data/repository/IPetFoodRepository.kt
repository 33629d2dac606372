package com.mibetro.hiigge.data.repository

import com.mibetro.hiigge.base.data.model.PetFood
import com.evvivo.smart.protobuf.hiigge.feeder.FoodProductionSchedule
import kotlinx.coroutines.flow.Flow

interface IPetFoodRepository {
     fun observeDBPet(petIds: List<String>): Flow<Result<PetFood>>
    suspend fun getPetFoodBrands(petType: Int = -1): Result<Boolean>
    suspend fun addPetFoodInfo(petId: String, request: PetFood): Result<String?>
    suspend fun getPetFoodInfo(petId: String): Result<PetFood?>
    suspend fun updatePetFoodInfo(petId: String, request: PetFood):Result<Boolean>
    suspend fun savePetFeedPlan(petId: String,schedule: FoodProductionSchedule):Result<String?>
    suspend fun updatePetWeight(petId: String,weight:Float):Result<Boolean>
}
