/*
 * Shows the loading indicator, then asks the activity's view model to complete one plan, passing
 * PlanCompletionCallback and DismissCallback as its two callbacks.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.data.local.FendaNo
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal class CompletePlanAction(
    private val activity: FendaNoListActivity,
    private val planId: String,
    private val planState: MutableState<FendaNo>
) : () -> Unit {
    override fun invoke() {
        activity.showLoading()
        activity.viewModel.completeFendaNo(
            planId,
            LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
            PlanCompletionCallback(planState, activity),
            DismissCallback(activity)
        )
    }
}
