/*
 * Saves an entered amount as a pet's weight and, if the save succeeds, gives the caller a new copy
 * of the pet list with that weight changed.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import androidx.compose.runtime.State
import app.ext.replaceFirstMatch
import com.mibetro.hiigge.data.local.DBPet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedAmountChangeHandler(
    private val model: PetFoodViewModel,
    private val fragment: PetFeedPlanFragment,
    private val pet: DBPet,
    private val onListChanged: (List<DBPet>) -> Unit,
    private val planState: State<List<DBPet>>
) {
    fun handleAmountChange(petId: String, amount: Float) {
        // The loading dialog is shown before switching to IO and dismissed once withContext
        // returns, whether or not the update succeeded.
        model.launchOnMain {
            fragment.showLoadingDialog()
            withContext(Dispatchers.IO) {
                val result = model.updatePetWeight(pet.petId, amount)
                // A successful Result can still hold false or null, so both checks are required
                // before the list is changed.
                if (result.isSuccess && result.getOrNull() == true) {
                    val list = planState.value.toMutableList()
                    // Only the first pet with a matching petId is replaced with a copy; every
                    // other entry is kept unchanged.
                    onListChanged(list.replaceFirstMatch({ it.petId == pet.petId }) {
                        it.copy(weight = amount)
                    })
                }
            }
            fragment.dismissLoadingDialog()
        }
    }
}
