/*
 * Handles a pick from the cycle type list. Most indexes are stored directly into the template as
 * index + 1. Index 5 instead asks the activity for a day count and applies it later through
 * CycleLengthUpdater. In every case the dialog flag is cleared at once, so the dialog closes
 * before any day count is chosen.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.data.model.FendaNoTemplate

@Suppress("NAME_SHADOWING")
class CycleTypeSelector(
  private val activity: FendaNoListActivity,
  private val template: MutableState<FendaNoTemplate>,
  private val showDialog: MutableState<Boolean>
) : Function1<Int, Unit> {
  override fun invoke(p1: Int) {
    val activity = activity
    val index: Int = p1
    if (index == 5) {
      // This option needs a day count before the cycle is applied
      val template = template
      // Pre-fills the day picker only when the template already holds cycleType 6, the type index
      // 5 produces, passing cycleLength - 1: a length of 7 gives 6, and any other type starts at
      // 0.
      val days = if (template.value.cycleType == 6) {
        template.value.cycleLength - 1
      } else {
        0
      }
      activity.chooseDays(days, CycleLengthUpdater(template, index))
    } else {
      val template = template
      val newTemplate = template.value.copy(cycleType = index + 1)
      template.value = newTemplate
    }
    showDialog.value = false
  }
}
