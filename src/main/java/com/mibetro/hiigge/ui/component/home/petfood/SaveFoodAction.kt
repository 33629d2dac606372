/*
 * Saves the chosen food under planKey if one is set. Then, in a block given to model.launchOnMain,
 * it dismisses the fragment's loading dialog and calls DialogHelper with fragment_index set to 1.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.os.Bundle

import androidx.compose.runtime.MutableState

import com.mibetro.hiigge.base.data.model.PetFood

import device.scan.DialogHelper

internal class SaveFoodAction(
    private val state: MutableState<PetFood?>,
    private val model: PetFoodViewModel,
    private val planKey: String,
    private val fragment: PetFeedPlanFragment
) {
    suspend operator fun invoke() {
        state.value?.let { model.addPetFood(planKey, it) }
        // This action only dismisses the loading dialog; showing it is left to the caller.
        model.launchOnMain {
            fragment.dismissLoadingDialog()
            val bundle = Bundle()
            bundle.putInt("fragment_index", 1)
            DialogHelper.jump2MainChoicePageShowMallRedHot(bundle = bundle)
        }
    }
}
