/*
 * Stores a newly chosen pet food brand in shared state and then passes the current plan list to a
 * callback.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.data.local.DBPet

internal class BrandChosenHandler(
    private val chosen: MutableState<PetFood?>,
    private val onPlansChanged: (List<DBPet>) -> Unit,
    private val planState: State<List<DBPet>>
) {
    fun onBrandChosen(chooseFoodBrand: PetFood) {
        chosen.value = chooseFoodBrand
        // Reads planState at call time, so the callback gets the latest list.
        onPlansChanged(planState.value)
    }
}
