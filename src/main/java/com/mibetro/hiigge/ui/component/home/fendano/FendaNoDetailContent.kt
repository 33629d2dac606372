/*
 * Shows a FendaNo's details in a custom Compose dialog, in one form for completed items and
 * another for the editable list. The second form keeps the plan and a template-dialog flag in
 * remembered state and hands both to the activity's FendaNoDetail together with a completion
 * action. While the flag is set, it copies the plan into a FendaNoTemplate and shows
 * EditFendaNoDialog.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.model.FendaNoTemplate

@Composable
fun FendaNoDetailContent(
    activity: CompleteFendaNoListActivity,
    fendaNo: FendaNo,
    customDialog: CustomComposeDialog
) {

    //initial state
    val detailState = remember {
        // Seeded once; a later fendaNo argument is ignored while this stays composed.
        mutableStateOf(fendaNo)
    }

    // The trailing lambda is the detail's close callback.
    activity.FendaNoDetail(detailState.value) {
        customDialog.dismiss()
    }

}

@Composable
fun FendaNoDetailContent(
    activity: FendaNoListActivity,
    dialog: CustomComposeDialog,
    outerDialogState: MutableState<Boolean>,
    initialPlan: FendaNo,
    isCompleted: Boolean,
    planId: String
) {
    // CompletePlanAction receives this same state object as the detail view.
    val planState = remember { mutableStateOf(initialPlan) }
    // FendaNoDetail receives this flag as a MutableState, and HideDialogAction holds it too.
    val templateDialogVisible = remember { mutableStateOf(false) }

    activity.FendaNoDetail(planState.value, templateDialogVisible, isCompleted,
        { dialog.dismiss() },
        CompletePlanAction(activity, planId, planState)
    )

    // Returning here takes the template state below out of composition, so reopening starts with a
    // fresh FendaNoTemplate.
    if (!templateDialogVisible.value) return

    val templateData = remember { mutableStateOf(FendaNoTemplate()) }
    // The template is refreshed from the current plan on every composition
    templateData.value.apply {
        this.planName = planState.value.planName ?: ""
        this.templateId = -1L
        // A missing cycle length or type falls back to -1.
        this.cycleLength = planState.value.cycleLength ?: -1
        this.cycleType = planState.value.cycleType ?: -1
        this.downloadUrl = planState.value.iconUrl.toString()
        this.encouragement = planState.value.encouragement ?: ""
    }

    // EditFendaNoDialog returns a function that is invoked at once. The actions are remembered by
    // their state keys, so recompositions keep the same instances. One hides only the template
    // dialog, and the other also clears outerDialogState.
    EditFendaNoDialog(
        templateData.value, activity, planState.value.startDate ?: "", planState.value, dialog,
        remember(templateDialogVisible) { HideDialogAction(templateDialogVisible) },
        remember(templateDialogVisible, outerDialogState) {
            HideDialogsAction(templateDialogVisible, outerDialogState)
        }
    )()
}
