/*
 * Shows PetFoodBrand for the shared food selection, with a click action that opens
 * ChoosePetFoodActivity through the given result launcher and passes the current choice along.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.mibetro.hiigge.base.data.model.PetFood

internal class ComposeFoodPickerLambda(
    private val state: MutableState<PetFood?>,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    @Composable
    fun composeFoodPicker(item: LazyItemScope) {
        PetFoodBrand(state) {
            val intent = Intent(com.blankj.utilcode.util.Utils.getApp(), ChoosePetFoodActivity::class.java)
            // When no food is chosen yet, both extras are put as null.
            intent.putExtra("key_param1", state.value?.skuKey)
            intent.putExtra("key_param2", state.value)
            launcher.launch(intent)
        }
    }

}
