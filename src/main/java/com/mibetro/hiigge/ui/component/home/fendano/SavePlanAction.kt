/*
 * Saves the edited template. An existing named plan goes through updateFendaNo with the loading
 * indicator shown; anything else goes through createFendaNo. Both calls take the cycle-type
 * labels, the current template, the notice type and time, and the view model's end-date state as
 * the start date. Update results go to SaveSuccessCallback or SaveFailureCallback. A create
 * finishes in SaveDoneCallback, which refreshes the list.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.model.FendaNoTemplate

class SavePlanAction(
    private val planNameEmpty: Boolean,
    private val plan: FendaNo?,
    private val activity: ManageFendaNoListActivity,
    private val cycleTypes: List<String>,
    private val template: MutableState<FendaNoTemplate>,
    private val dialog: CustomComposeDialog,
    private val onSaved: () -> Unit
) : (
        MutableState<Int>,
        MutableState<String>,
) -> Unit {
    override fun invoke(
        advanceNotice: MutableState<Int>,
        noticeTime: MutableState<String>,
    ) {
        // Both conditions must hold to update. A custom plan (empty name) always takes the create
        // path, even when a plan object exists.
        if (!planNameEmpty && plan != null) {
            activity.showLoading()
            // The notice values and the template are read now, at the moment of saving, so the
            // latest edits are what get sent.
            activity.viewModel.updateFendaNo(
                petId = activity.petId,
                fendaNoTypeArray = cycleTypes,
                context = activity,
                planId = plan.planId ?: "",
                fendaNoTemplate = template.value,
                noticeType = advanceNotice.value,
                noticeTime = noticeTime.value,
                startDate = activity.viewModel.endDateState.value,
                SaveSuccessCallback(activity, dialog, onSaved),
                SaveFailureCallback(activity)
            )
        } else {
            // This path shows no loading indicator and never calls onSaved. Its only callback,
            // SaveDoneCallback, reloads the list from page 1 and closes the dialogs.
            activity.viewModel.createFendaNo(
                fendaNoTypeArray = cycleTypes,
                context = activity,
                petId = activity.petId,
                fendaNoTemplate = template.value,
                noticeType = advanceNotice.value,
                noticeTime = noticeTime.value,
                startDate = activity.viewModel.endDateState.value,
                complete = true,
                SaveDoneCallback(activity, dialog)
            )
        }
    }
}
