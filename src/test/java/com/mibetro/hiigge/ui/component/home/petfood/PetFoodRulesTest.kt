package com.mibetro.hiigge.ui.component.home.petfood

import com.evvivo.smart.protobuf.hiigge.feeder.FoodProductionSchedule
import com.mibetro.hiigge.base.data.model.PetBrand
import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.repository.IPetFoodRepository
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner

/** The feeder plan's rules in PetFoodViewModel: daily portions per pet, the day's slots, and the schedule sent. */
@RunWith(AppTestRunner::class)
class PetFoodRulesTest {
    private var sent: Pair<String, FoodProductionSchedule>? = null

    private val repository = object : IPetFoodRepository {
        override fun observeDBPet(petIds: List<String>): Flow<List<DBPet>> = error("unused")
        override suspend fun getPetFoodBrands(petType: Int): Result<List<PetBrand>> = error("unused")
        override suspend fun addPetFoodInfo(petId: String, petFood: PetFood): Result<Any> = error("unused")
        override suspend fun getPetFoodInfo(petId: String): Result<PetFood?> = error("unused")
        override suspend fun updatePetFoodInfo(petId: String, petFood: PetFood): Result<Any> = error("unused")
        override suspend fun updatePetWeight(petId: String, weight: Float): Result<Boolean> = error("unused")
        override suspend fun savePetFeedPlan(deviceId: String, foodProductionSchedule: FoodProductionSchedule): Result<Boolean> {
            sent = deviceId to foodProductionSchedule
            return Result.success(true)
        }
    }
    private val model = PetFoodViewModel(repository)
    private val food = PetFood(false, "b", "b", "b", "s", "s", "s", protein = 30f, ash = 7f, fat = 15f, fibre = 3f, water = 10f)

    private fun pet(type: Int, weight: Float?, monthsOld: Long, sterilized: Boolean?) = DBPet(
        petType = type, weight = weight, sterilization = sterilized,
        birthdayStr = LocalDate.now().minusMonths(monthsOld).toString()
    )

    @Test
    fun dailyPortionsFollowWeightAgeAndFood() {
        // 10 kg adult dog, not sterilised: 370 kcal x 1.8 = 666; the food gives 3.55 kcal/g, so 666 / 3.55 / 10 = 19 portions.
        // A 1 kg kitten of 2 months: 70 x 0.75 x 3.0 = 157.5 kcal, 4 portions.
        assertEquals(listOf(19, 4), model.calculateFeedAmounts(food, listOf(pet(1, 10f, 36, false), pet(2, 1f, 2, true))))
        // The mistake the page checks for: one pet without a weight gives no plan at all, as does no food.
        assertNull(model.calculateFeedAmounts(food, listOf(pet(1, 10f, 36, false), pet(2, null, 2, true))))
        assertNull(model.calculateFeedAmounts(null, listOf(pet(1, 10f, 36, false))))
    }

    @Test
    fun slotsShareThePortionsAndTheScheduleGoesInMinutes() = runBlocking {
        // 23 portions: three slots at 8:00, 18:00 and 12:00 of 7, 7 and the remaining 9, listed by time.
        val plans = model.buildPlans(listOf(19, 4))
        assertEquals(listOf(8 * 3600, 12 * 3600, 18 * 3600), plans.map { it.time })
        assertEquals(listOf(7, 9, 7), plans.map { it.amount })
        // One slot holds at most 15 portions: 60 portions make 4 slots of 15.
        assertEquals(listOf(15, 15, 15, 15), model.buildPlans(listOf(60)).map { it.amount })

        model.savePlan("feeder-1", FoodProductionSchedule.ScheduleType.SCHEDULE_TYPE_SCIENCE, plans)
        val (deviceId, schedule) = sent!!
        assertEquals("feeder-1", deviceId)
        assertEquals(FoodProductionSchedule.ScheduleType.SCHEDULE_TYPE_SCIENCE, schedule.scheduleType)
        assertEquals(listOf(480L, 720L, 1080L), schedule.planGrainList.listList.map { it.startTimestamp })
        assertEquals(listOf(7, 9, 7), schedule.planGrainList.listList.map { it.grainNumber })
    }
}
