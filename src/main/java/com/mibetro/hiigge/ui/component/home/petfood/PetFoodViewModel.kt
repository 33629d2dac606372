/*
 * Recommends daily feed amounts per pet and turns them into a feeding schedule through the
 * repository. calculateFeedAmounts yields one amount per pet, buildPlans spreads their sum over
 * timed portions, and savePlan sends those portions as a FoodProductionSchedule.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.data.model.PetFeedPlan
import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.repository.IPetFoodRepository
import com.evvivo.smart.protobuf.hiigge.feeder.FoodProductionSchedule

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class PetFoodViewModel(private val petFoodRepository: IPetFoodRepository) : BaseViewModel() {
    suspend fun fetchBrands(brandId: Int = -1) = petFoodRepository.getPetFoodBrands(brandId)

    suspend fun addPetFood(
        deviceUuid: String,
        foodInfo: PetFood,
    ) {
        petFoodRepository.addPetFoodInfo(deviceUuid, foodInfo)
    }

    suspend fun updatePetWeight(petId: String, weight: Float) = petFoodRepository.updatePetWeight(petId, weight)

    suspend fun savePlan(
        deviceUuid: String,
        scheduleType: FoodProductionSchedule.ScheduleType,
        plans: List<PetFeedPlan>,
    ) {
        // The schedule is stamped in epoch seconds. buildPlans stores time as seconds of the day,
        // so dividing by 60 gives minutes; for example, 28800 becomes 480.
        petFoodRepository.savePetFeedPlan(
            deviceUuid,
            FoodProductionSchedule.newBuilder()
                .setTimestamp(System.currentTimeMillis() / 1000)
                .setScheduleType(scheduleType)
                .setEnable(true)
                .setPlanGrainList(
                    FoodProductionSchedule.PlanGrain.List.newBuilder()
                        .addAllList(
                            plans.map { plan ->
                                FoodProductionSchedule.PlanGrain.newBuilder()
                                    .setStartTimestamp(plan.time.toLong() / 60)
                                    .setGrainNumber(plan.amount)
                                    .setOn(true)
                                    .build()
                            }
                        )
                        .build()
                )
                .build()
        )
    }

    /**
     * 通过[DBPet]来计算每只宠物的推荐喂食量
     * 食物为空或有宠物未设置体重时返回 null
     */
    fun calculateFeedAmounts(food: PetFood?, dbPets: List<DBPet>): List<Int>? {
        food ?: return null
        // One pet without a weight voids the whole result, so callers get either an amount for
        // every pet or null. No pets gives an empty list.
        if (dbPets.firstOrNull { it.weight == null } != null) return null
        // Weights from 2 to 30 inclusive use 70 + 30w, and other weights use 70 × 0.75w; a 5 kg
        // pet gives 220.
        return dbPets.map { pet ->
            val weightCoeff =
                pet.weight?.let { if (it in 2.0f..30.0f) (70 + 30 * it) else (70 * (it * 0.75f)) } ?: 370.0f
            // The factor is 3 up to month 4 and 2 for months 5 to 12. After that it is 1.8 or 1.6
            // for dogs and 1.4 or 1.2 otherwise, with the higher value only when sterilization is
            // exactly false.
            val ageFactor = if (pet.birthMonth <= 4) 3.0f else if (pet.birthMonth > 12) {
                if (pet.isDog) {
                    if (pet.sterilization == false) 1.8f else 1.6f
                } else {
                    if (pet.sterilization == false) 1.4f else 1.2f
                }
            } else 2f

            val calorie = weightCoeff * ageFactor
            // 剩余部分按碳水化合物计算
            val water = 100 - food.protein - food.fat - food.fibre - food.ash - food.water
            // Protein and the remainder count 3.5 and fat counts 8.5, so the amount is calorie /
            // multiplier / 10. A 352 calorie pet (220 × 1.6) on 30% protein, 15% fat and a 32%
            // remainder gets 352 / 3.445 / 10 ≈ 10.
            val multiplier = (food.protein / 100f * 3.5f + food.fat / 100f * 8.5f + water / 100f * 3.5f)
            (calorie / (multiplier * 1000f) * 1000f / 10).roundToInt()
        }
    }

    fun observePets(petIds: List<String>) = petFoodRepository.observeDBPet(petIds)

    fun buildPlans(petFood: List<Int>): List<PetFeedPlan> {
        val plans = mutableListOf<PetFeedPlan>()
        val feedTimeRange = floatArrayOf(
            8f, 18f, 12f, 22f, 15f, 10f, 6f, 23f, 20f, 14f,
            4f, 2f, 7f, 9f, 11f, 13f, 16f, 17f, 19f, 21f,
            1f, 5f, 3f, 0f, 1.5f, 2.5f, 3.5f, 4.5f, 5.5f, 6.5f,
            7.5f, 8.5f, 9.5f, 10.5f, 11.5f
        )

        val count = petFood.sum()
        // 一天最多喂食 35 次，每次最多 15 份
        val paraplanSumber = when (count) {
            1 -> 1
            2 -> 2
            else -> min(max(count / 15, 3), 35)
        }

        val avg = min(count / paraplanSumber, 15)
        for (i in 0 until paraplanSumber) {
            if (i == paraplanSumber - 1) {
                plans.add(PetFeedPlan(i, (feedTimeRange[i] * 3600).toInt(), min(count - avg * (paraplanSumber - 1), 15)))
            } else {
                plans.add(PetFeedPlan(i, (feedTimeRange[i] * 3600).toInt(), avg))
            }
        }

        return plans.sortedWith(PlanTimeComparator())
    }
}
