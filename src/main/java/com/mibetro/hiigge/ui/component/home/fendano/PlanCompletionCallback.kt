/*
 * Applies a completed plan's result to the held plan state, then reloads the activity's plan list
 * from its first page for the selected date.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.data.local.FendaNo

internal class PlanCompletionCallback(
    private val planState: MutableState<FendaNo>,
    private val activity: FendaNoListActivity
) : (FendaNo, String) -> Unit {
    override fun invoke(plan: FendaNo, completeDate: String) {
        // Only these three fields change; every other field keeps its held value.
        planState.value = planState.value.copy(
            completeDate = completeDate,
            nextCycleStartDate = plan.nextCycleStartDate,
            completePlanNum = plan.completePlanNum
        )
        activity.pageIndex = 1
        activity.loadPlans(activity.selectedDate.toString(), false)
    }
}
