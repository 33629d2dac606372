/*
 * Applies a chosen day count to the shared template state: invoke first stores the selected cycle
 * type as the index plus one, then stores the number it receives as cycleLength.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.data.model.FendaNoTemplate

@Suppress("NAME_SHADOWING")
class CycleLengthUpdater(
  private val template: MutableState<FendaNoTemplate>,
  private val cycleType: Int
) : Function1<Int, Unit> {
  override fun invoke(i: Int) {
    val template = template
    // The stored type is one above the index passed in, e.g. index 5 from CycleTypeSelector gives
    // cycleType 6.
    val newTemplate = template.value.copy(
      cycleType = cycleType + 1
    )
    template.value = newTemplate
    val template2 = template
    val newTemplate2 = template2.value.copy(cycleLength = i)
    template2.value = newTemplate2
  }
}
