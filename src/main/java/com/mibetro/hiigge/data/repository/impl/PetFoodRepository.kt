/*
 * Builds pet food data from a bundled catalogue, the cloud API and the local pet database, and
 * sends feeding plans to devices as packets. The grouped catalogue from getPetFoodBrands is also
 * what getPetFoodInfo uses to turn a cloud record back into a known catalogue food. Writes go to
 * the cloud first, and only a weight change is also mirrored into the local pet table. Device
 * commands are routed through the packet caller of a device found in DeviceRegistry.
 */
package com.mibetro.hiigge.data.repository.impl

import com.mibetro.hiigge.base.data.getResult
import com.mibetro.hiigge.base.data.model.PetBrand
import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.base.data.model.PetFoodAsset
import com.mibetro.hiigge.data.HiiggeApi
import com.mibetro.hiigge.data.local.HiiggeDataBase
import com.mibetro.hiigge.data.repository.HiiggeBaseRepository
import com.mibetro.hiigge.data.repository.IPetFoodRepository
import com.mibetro.hiigge.device.DeviceRegistry
import com.evvivo.smart.protobuf.CommonProtos
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.hiigge.feeder.FoodProductionSchedule
import com.evvivo.smart.protobuf.hiigge.feeder.PetHiiggeFeeder

class PetFoodRepository(private val api: HiiggeApi, private val database: HiiggeDataBase) :
    HiiggeBaseRepository(api), IPetFoodRepository {

    /**
     * Type 0 selects only cat foods and 1 only dog foods; any other value merges both lists, cats
     * first.
     */
    override suspend fun getPetFoodBrands(petType: Int): Result<List<PetBrand>> {
        var foodList = mutableListOf<PetFood>()
        with(PetFoodAsset.getPetFoodAsset()) {
            foodList = when (petType) {
                0 -> cat
                1 -> dog
                else -> cat + dog
            }.toMutableList()
        }
        // Foods are grouped by brandKey, and each brand's display names are copied from its first
        // food. For example, foods with keys A, B, A give two brands, A holding two foods. The
        // list is then reordered by each brand's sort key.
        return Result.success(mutableListOf<PetBrand>().apply {
            foodList.groupBy { petFood -> petFood.brandKey }.forEach { fList ->
                add(
                    PetBrand(
                        foods = fList.value,
                        brandKey = fList.key,
                        brandCN = fList.value[0].brandCN,
                        brandEN = fList.value[0].brandEN,
                    )
                )
            }
        }.sortedBy { petBrand -> petBrand.getSortKey() })

    }

    override suspend fun getPetFoodInfo(petId: String): Result<PetFood?> {
        return getResult { api.getPetFoodInfo(petId) }.mapCatching { cloudInfo ->
            if (cloudInfo == null) return@mapCatching null
            // The "other" brand is never looked up in the catalogue; a custom food is rebuilt from
            // the five ingredient values the cloud stored.
            if (cloudInfo.brandName == "other") {
                return@mapCatching PetFood.getOtherPetFood(
                    cloudInfo.petFoodIngredients.crudeProtein,
                    cloudInfo.petFoodIngredients.crudeAsh,
                    cloudInfo.petFoodIngredients.etherExtract,
                    cloudInfo.petFoodIngredients.crudeFiber,
                    cloudInfo.petFoodIngredients.moistureContent
                )
            }
            // Matches the brand key, then the SKU within that brand. If either is missing from the
            // catalogue, the same ingredient-based custom food is returned instead of null.
            getPetFoodBrands().getOrNull()
                ?.firstOrNull { it.brandKey == cloudInfo.brandName }?.foods
                ?.firstOrNull { it.skuKey == cloudInfo.brandSKU } ?: PetFood.getOtherPetFood(
                cloudInfo.petFoodIngredients.crudeProtein,
                cloudInfo.petFoodIngredients.crudeAsh,
                cloudInfo.petFoodIngredients.etherExtract,
                cloudInfo.petFoodIngredients.crudeFiber,
                cloudInfo.petFoodIngredients.moistureContent
            )
        }
    }


    override fun observeDBPet(petIds: List<String>) =
        database.petDao.getPetInfoListFlow(petIds)

    override suspend fun addPetFoodInfo(petId: String, petFood: PetFood): Result<Any> {
        return getResult { api.addPetFoodInfo(petId, petFood) }
    }

    override suspend fun updatePetFoodInfo(petId: String, petFood: PetFood): Result<Any> {
        return getResult { api.updatePetFoodInfo(petId, petFood) }
    }

    override suspend fun updatePetWeight(petId: String, weight: Float): Result<Boolean> {
        // The local row changes only after the cloud update succeeds. mapCatching turns an
        // exception from the DAO write into a failed result.
        return getResult { api.updatePetInfo(petId, weight = weight) }.mapCatching {
            database.petDao.updatePetWeight(petId, weight)
            true
        }
    }

    override suspend fun savePetFeedPlan(
        deviceId: String,
        foodProductionSchedule: FoodProductionSchedule
    ): Result<Boolean> {
        // Returns a failure before building any packet if the device isn't registered or has no
        // packet caller.
        val packetCaller = DeviceRegistry.getDeviceById(deviceId)?.packetCaller
            ?: return Result.failure(IllegalStateException("savePetFeedPlan cannot found device"))
        val sendPacket = SmartPacket.newBuilder()
            .setId(PetHiiggeFeeder.PetHiiggeFeederID.SET_PLAN_GRAIN.number)
            .setType(SmartPacket.Type.PET_FEEDER)
            .setPetHiiggeFeeder(
                PetHiiggeFeeder.newBuilder().setFoodProductionSchedule(foodProductionSchedule).build()
            ).build()
        // A failed call stays a failure, because map only transforms a successful reply.
        val result = packetCaller.call(deviceId, packet = sendPacket)
        // A reply without an error code counts as success
        return result.map {
            !(it.hasErrorCode() && it.errorCode != CommonProtos.ErrorCode.NO_ERROR)
        }
    }
}
