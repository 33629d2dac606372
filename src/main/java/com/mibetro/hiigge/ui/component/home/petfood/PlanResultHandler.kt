/*
 * Merges one plan returned by an editing activity into the shared plan list. It then re-sorts the
 * list by time, renumbers the indexes from 0 and sets the state flag.
 */
package com.mibetro.hiigge.ui.component.home.petfood

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.mibetro.hiigge.base.data.model.PetFeedPlan
import com.mibetro.hiigge.base.utils.RouteNavigator

internal class PlanResultHandler(
    private val plans: SnapshotStateList<PetFeedPlan>,
    private val state: MutableState<Boolean>,
) : (ActivityResult) -> Unit {
    override fun invoke(p1: ActivityResult) {
        if (p1.resultCode == Activity.RESULT_OK && p1.data != null) {
            // get result data
            val data = checkNotNull(p1.data)
            val resultPlan = RouteNavigator.getParcelableCompat(
                data.extras,
                key = "key_param1",
                PetFeedPlan::class.java
            )
            val curIdx = plans.indexOfFirst { plan -> plan.index == resultPlan?.index }

            // A plan whose index matches an existing one replaces that plan, or removes it when
            // both time and amount are 0. An unmatched plan is appended.
            if (resultPlan?.index != null && curIdx != -1) {
                if (resultPlan.time == 0 && resultPlan.amount == 0) {
                    plans.removeAt(curIdx)
                } else {
                    plans[curIdx] = resultPlan
                }
            } else if (resultPlan != null) {
                plans.add(resultPlan)
            }

            // After this, indexes follow time order, so a plan returned for index 2 can end up at
            // another index. The flag is set even when no plan came back.
            val refreshedPlans = plans
                .sortedWith(Comparator(PlanTimeDiffComparator))
                .mapIndexed { index, plan ->
                    plan.copy(index = index)
                }

            plans.clear()
            plans.addAll(refreshedPlans)
            state.value = true
        }
    }
}
