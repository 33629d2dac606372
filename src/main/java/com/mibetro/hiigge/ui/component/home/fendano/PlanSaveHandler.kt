/*
 * Saves a plan from the editing dialog once the notice settings are known. New plans, or a missing
 * plan, go to createFendaNo with SaveAndDismissAction. Existing plans show loading and go to
 * updateFendaNo with SaveAndRefreshAction and CancelNotifyAction. Both paths read the template,
 * the activity's petId and cycleTypes, and the view model's end date at the moment of the call.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.model.FendaNoTemplate

@Suppress("NAME_SHADOWING")
class PlanSaveHandler(
  private val isNew: Boolean,
  private val plan: FendaNo?,
  private val activity: FendaNoListActivity,
  private val template: MutableState<FendaNoTemplate>,
  private val dialog: CustomComposeDialog,
  private val onSaved: Function0<Unit>
) : Function2<MutableState<Int>, MutableState<String>, Unit> {
  override fun invoke(p1: MutableState<Int>, p2: MutableState<String>) {
    val isNew = isNew
    val pet: FendaNo? = plan
    val activity = activity
    val advance: MutableState<Int> = p1
    val time: MutableState<String> = p2
    // A null plan forces the create path even when isNew is false, because the update path reads
    // pet.planId.
    if (isNew ||
      pet == null) {
      val viewModel = activity.viewModel
      val plans = activity.cycleTypes
      val petId = activity.petId
      val template = template
      // The create call gets false for its dialog flag, and no loading indicator is shown on this
      // path.
      val isDialog = false
      val endDate = activity.viewModel.endDateFlow.value
      viewModel.createFendaNo(plans, activity, petId, template.value, advance.value, time.value, endDate, isDialog, SaveAndDismissAction(activity, dialog))
    } else {
      val activity2 = activity
      val advance2 = advance
      val time2 = time
      activity2.showLoading()
      val viewModel2 = activity2.viewModel
      val petId2 = activity2.petId
      val plans2 = activity2.cycleTypes
      // planId can still be null here, in which case an empty id is sent.
      val id = pet.planId ?: ""
      val template2 = template
      val endDate2 = activity2.viewModel.endDateFlow.value
      // onSaved is used only on the update path; SaveAndDismissAction on the create path does not
      // call it.
      viewModel2.updateFendaNo(petId2, plans2, activity2, id, template2.value, advance2.value, time2.value, endDate2, SaveAndRefreshAction(activity2, dialog, onSaved), CancelNotifyAction(activity2))
    }
  }
}
