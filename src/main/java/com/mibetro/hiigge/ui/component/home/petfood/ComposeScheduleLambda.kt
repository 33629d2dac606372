package com.mibetro.hiigge.ui.component.home.petfood

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.mibetro.hiigge.base.data.model.PetFood

internal class ComposeScheduleLambda(
    private val fragment: PetFeedPlanFragment,
    private val flag: MutableState<Boolean>,
    private val foodState: MutableState<PetFood?>,
    private val list: SnapshotStateList<Int>
) {

    @Composable
    fun composeSchedule(item: LazyItemScope) {
        // flag is read here during composition so changing it redraws the schedule, while
        // foodState and list go in as state holders, not snapshots.
        fragment.renderFoodProductionScheduleView(flag.value, foodState, list)
    }

}
