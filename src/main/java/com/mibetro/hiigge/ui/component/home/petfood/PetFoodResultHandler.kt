/*
 * Handles an activity result: only on RESULT_OK with an intent does it read a PetFood parcelable
 * stored under "pet_food" and pass it to the optional callback; in every other case nothing
 * happens.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.app.Activity

import androidx.activity.result.ActivityResult

import com.mibetro.hiigge.base.data.model.PetFood
import com.mibetro.hiigge.base.utils.RouteNavigator

internal class PetFoodResultHandler(
    private val callback: ((PetFood) -> Unit)?,
) : (ActivityResult) -> Unit {
    override fun invoke(p1: ActivityResult) {
        if (p1.resultCode == Activity.RESULT_OK && p1.data != null) {
            val data = checkNotNull(p1.data)
            RouteNavigator.getParcelableCompat(
                data.extras ,
                key = "pet_food",
                PetFood::class.java
            )?.let {
                callback?.invoke(it)
            }
        }
    }
}
