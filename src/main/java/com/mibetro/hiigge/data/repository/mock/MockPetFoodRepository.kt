package com.mibetro.hiigge.data.repository.mock

import app.ext.replaceFirstMatch
import com.mibetro.hiigge.base.data.model.PetBrand
import com.mibetro.hiigge.base.data.model.PetFeedPlan
import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.base.data.model.PetFoodAsset
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.repository.IPetFoodRepository
import com.evvivo.smart.protobuf.hiigge.feeder.FoodProductionSchedule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class MockPetFoodRepository : IPetFoodRepository {

    private var petFeedPlans: List<PetFeedPlan>? = null
    /**
     * Reassigned, not mutated, on each weight update; petFlow starts out holding this same list
     * object.
     */
    private var petList: MutableList<DBPet> = mutableListOf(
        DBPet(
            petId = "petId1",
            nickName = "nickName123123",
            weight = 1f
        ),
        DBPet(
            petId = "petId2",
            nickName = "nickName"
        )
    )
    private val petFlow = MutableStateFlow<List<DBPet>>(petList)
    /**
     * Add and update both write the same key, so either one overwrites the other.
     */
    private val petFoodMap = mutableMapOf<String, PetFood>()

    override suspend fun addPetFoodInfo(petId: String, food: PetFood): Result<Boolean> {
        petFoodMap[petId] = food
        return Result.success(true)
    }

    override suspend fun getPetFoodBrands(type: Int): Result<List<PetBrand>> {
        val petFoodAsset = PetFoodAsset.getPetFoodAsset()
        // Type 0 selects cats and 1 selects dogs; any other value merges both lists, cats first.
        val foodList = when (type) {
            0 -> petFoodAsset.cat
            1 -> petFoodAsset.dog
            else -> petFoodAsset.cat + petFoodAsset.dog
        }
        return Result.success(
            foodList.groupBy { it.brandKey }.map {
                PetBrand(
                    foods = it.value,
                    brandKey = it.key,
                    brandEN = it.value[0].brandEN,
                    brandCN = it.value[0].brandCN,
                )
            }.sortedBy { it.getSortKey() }
        )
    }

    override suspend fun getPetFoodInfo(petId: String): Result<PetFood?> {
        // An unknown pet id gives a success holding null, not a failure.
        return kotlin.runCatching { petFoodMap[petId] }
    }

    override fun observeDBPet(petIds: List<String>): Flow<List<DBPet>> {
        // The ids are ignored, so every observer sees the whole pet list.
        return petFlow
    }

    override suspend fun savePetFeedPlan(petId: String, schedule: FoodProductionSchedule): Result<Boolean> {
        // The schedule is not kept, and the result is always success(true).
        return kotlin.runCatching { true }
    }

    override suspend fun updatePetFoodInfo(petId: String, food: PetFood): Result<Boolean> {
        petFoodMap[petId] = food
        return Result.success(true)
    }

    override suspend fun updatePetWeight(petId: String, weight: Float): Result<Boolean> {
        petList = petList.replaceFirstMatch({ it.petId == petId }, { it.copy(weight = weight) })
        // Emitting a copy keeps later reassignments from touching the value that was emitted.
        // Because StateFlow compares values with equals, an update that changes nothing emits
        // nothing.
        petFlow.emit(ArrayList(petList))
        return kotlin.runCatching { true }
    }


}
