/*
 * Reacts to each new pet list by recomputing feed amounts for the current food. When amounts
 * exist, it shows the result, ends loading and replaces both state lists with the amounts and the
 * schedule built from them. Otherwise it only hides the result and leaves loading and the lists as
 * they were.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.base.data.model.PetFeedPlan
import com.mibetro.hiigge.data.local.DBPet

internal class PetsLoadedCallback(
    private val viewModel: PetFoodViewModel,
    private val food: MutableState<PetFood?>,
    private val resultShown: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val plans: SnapshotStateList<Int>,
    private val schedulePlans: SnapshotStateList<PetFeedPlan>,
) : (List<DBPet>) -> Unit {
    override fun invoke(pets: List<DBPet>) {
        viewModel.calculateFeedAmounts(food.value, pets)?.let { calculatedPlans ->
            resultShown.value = true
            loading.value = false
            plans.clear()
            plans.addAll(calculatedPlans)
            val newSchedulePlans = viewModel.buildPlans(calculatedPlans)
            schedulePlans.clear()
            schedulePlans.addAll(newSchedulePlans)
        } ?: run {
            resultShown.value = false
        }
    }
}
