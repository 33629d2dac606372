/*
 * Starts deleting one plan: shows loading, then asks the view model to delete by plan id, with
 * DeleteRefreshAction as the first callback and DeleteCancelAction as the second.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog
import com.mibetro.hiigge.data.local.FendaNo

@Suppress("NAME_SHADOWING")
class PlanDeleteHandler(
  private val activity: FendaNoListActivity,
  private val plan: FendaNo?,
  private val dialog: CustomComposeDialog,
  private val onDeleted: Function0<Unit>
) : Function0<Unit> {
  override fun invoke() {
    val activity = activity
    val pet: FendaNo? = plan
    val dialog = dialog
    activity.showLoading()
    val viewModel = activity.viewModel
    // A null plan or a null planId yields an empty id, which is still sent to deleteFendaNo.
    val id = pet?.planId ?: ""
    viewModel.deleteFendaNo(id, DeleteRefreshAction(activity, dialog, onDeleted), DeleteCancelAction(activity))
  }
}
