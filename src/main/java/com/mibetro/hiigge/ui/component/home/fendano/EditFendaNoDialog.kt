/*
 * Builds the plan-edit dialog content in two forms: a composable function for
 * ManageFendaNoListActivity and a composable-lambda class for FendaNoListActivity. Both treat an
 * empty planName as a new, custom plan. Both keep the edited template in remembered state and seed
 * the view model's end date when it is empty. Both host a single-choice repeat picker that a
 * Boolean state opens and closes. They then pass callback objects for back, repeat, notification
 * time, save and delete to the activity's EditFendaNoTemplate, so every action runs outside the
 * composable.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog
import com.mibetro.hiigge.base.ui.widget.compose.singleChooseListDialog
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.intl.R

@Composable
fun EditFendaNoDialog(
    planTemplate: FendaNoTemplate,
    activity: ManageFendaNoListActivity,
    defaultEndDate: String,
    plan: FendaNo?,
    dialog: CustomComposeDialog,
    onSaved: () -> Unit
) {
    val planNameEmpty = TextUtils.isEmpty(planTemplate.planName)
    // A new plan starts from a default template that carries over only the templateId.
    val emptyTemplate = FendaNoTemplate().apply {
        templateId = planTemplate.templateId
    }
    // Remembering the state means recompositions keep the user's edits. The choice between the
    // given template and the empty one is made only on first composition.
    val template = remember {
        mutableStateOf(if (!planNameEmpty) planTemplate else emptyTemplate)
    }
    val endDateState = activity.viewModel.endDateFlow.collectAsState()

    // This runs during composition whenever the end date is null or empty. An existing plan with a
    // default end date is seeded with that date; anything else gets an empty string.
    if (endDateState.value.isNullOrEmpty()) {
        val d = if (!planNameEmpty && !TextUtils.isEmpty(defaultEndDate)) defaultEndDate else ""
        activity.viewModel.setEndDate(d)
    }

    val cycleTypes = stringArrayResource(R.array.pet_plan_cycle_type).toList()
    val state = remember {
        mutableStateOf(false)
    }

    singleChooseListDialog(
        state = state,
        title = stringResource(id = R.string.common_repeat),
        items = cycleTypes.toList(),
        selectedIndex = if (!planNameEmpty) template.value.cycleType - 1 else 0,
        onSelected = CycleTypeSelected(activity, template, state)
    )

    activity.EditFendaNoTemplate(
        isCustom = planNameEmpty,
        plan = plan,
        startDate = endDateState.value,
        template = template,
        onBack = DismissDialogCallback(dialog),
        onRepeatClick = remember(state) {
            ShowDialogCallback(state)
        },
        onNotificationTimeClick = NoticeSettingsChanged(activity),
        onSave = SavePlanAction(
            planNameEmpty,
            plan,
            activity,
            cycleTypes,
            template,
            dialog,
            onSaved
        ),
        onDelete = DeletePlanAction(activity, plan, dialog, onSaved)
    )
}

/**
 * This class follows the same steps as the function above. The same Boolean flag, here named
 * datesVisible, controls the picker.
 */
class EditFendaNoDialog(
  private val template: FendaNoTemplate,
  private val activity: FendaNoListActivity,
  private val initialEndDate: String,
  private val plan: FendaNo?,
  private val dialog: CustomComposeDialog,
  private val onDismissAction: Function0<Unit>,
  private val onCompleted: Function0<Unit>
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // A template without a name starts a new plan
    val isNew = TextUtils.isEmpty(template.planName)
    val newTemplate = FendaNoTemplate()
    newTemplate.templateId = template.templateId
    val planTemplate = remember { mutableStateOf(if (!isNew) template else newTemplate) }
    val endDate = activity.viewModel.endDateFlow.collectAsState()
    // Seeds the end date only while it is empty. A new plan, or one with no initial end date, gets
    // an empty string.
    if (endDate.value.length == 0) {
      activity.viewModel.setEndDate(if (!isNew && !TextUtils.isEmpty(initialEndDate)) initialEndDate else "")
    }
    val datesVisible = remember { mutableStateOf(false) }
    singleChooseListDialog(
      visible = datesVisible,
      title = stringResource(R.string.common_repeat),
      dateList = activity.cycleTypes.toList(),
      curIndex = if (isNew) {
        0
      } else {
        planTemplate.value.cycleType - 1
      },
      rightOnClick = CycleTypeSelector(activity, planTemplate, datesVisible)
    )
    val endDate2 = endDate.value
    val onDismiss = DismissThenRun(dialog, onDismissAction)
    val action = remember(datesVisible) { ShowDialogAction(datesVisible) }
    // The arguments are positional, so reordering them changes which parameter each callback
    // fills.
    activity.EditFendaNoTemplate(isNew, plan, endDate2, planTemplate, onDismiss, action, NoticeSettingsUpdater(activity), PlanSaveHandler(isNew, plan, activity, planTemplate, dialog, onCompleted), PlanDeleteHandler(activity, plan, dialog, onCompleted))
  }
}
