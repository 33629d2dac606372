/*
 * Places the fragment's FoodProductionScheduleView in a lazy-list item, passing it the flag's
 * value along with the food state and the plan list.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.mibetro.hiigge.base.data.model.PetFeedPlan

internal class ComposeScheduleLambda(
    private val fragment: PetFeedPlanFragment,
    private val flag: MutableState<Boolean>,
    private val foodState: MutableState<Boolean>,
    private val list: SnapshotStateList<PetFeedPlan>
) {

    @Composable
    fun composeSchedule(item: LazyItemScope) {
        // flag is read as a plain value here, so a change to it recomposes this item, while
        // foodState and list are handed over as state objects.
        fragment.FoodProductionScheduleView(flag.value, foodState, list)
    }

}
