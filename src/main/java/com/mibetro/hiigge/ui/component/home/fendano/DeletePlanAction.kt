/*
 * Starts deleting a plan. It shows the loading indicator first, then hands the outcome to
 * DeleteSuccessCallback or DeleteFailureCallback, and both of those hide the indicator again.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog
import com.mibetro.hiigge.data.local.FendaNo

class DeletePlanAction(
    private val activity: ManageFendaNoListActivity,
    private val plan: FendaNo?,
    private val dialog: CustomComposeDialog,
    private val onDeleted: () -> Unit
) : () -> Unit {
    override fun invoke() {
        activity.showLoading()
        activity.viewModel.deleteFendaNo(
            planId = plan?.planId ?: "",
            onResult = DeleteSuccessCallback(activity, dialog, onDeleted),
            onError = DeleteFailureCallback(activity)
        )
    }
}
