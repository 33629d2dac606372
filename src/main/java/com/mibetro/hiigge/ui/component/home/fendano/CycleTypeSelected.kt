/*
 * Handles a pick from the repeat list by writing the matching cycle type into the template state.
 * Index 5 is custom: it asks the activity for a day count and stores cycleType 6. Either way, the
 * picker's visibility flag is cleared.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.data.model.FendaNoTemplate

class CycleTypeSelected(
    private val activity: ManageFendaNoListActivity,
    private val state: MutableState<FendaNoTemplate>,
    private val state1: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        if (it == 5) {   // custom cycle: let the user pick the interval length
            // If the plan is already custom, the chooser opens at the current length minus one;
            // otherwise it opens at 0. The chosen value d is stored as d + 1, so d = 6 gives a
            // cycleLength of 7.
            activity.chooseDays(
                if (state.value.cycleType == 6) state.value.cycleLength - 1 else 0
            ) { d ->
                state.value = state.value.copy(
                    cycleType = 6,
                    cycleLength = d + 1
                )
            }
        } else {
            // List indices are 0-based and cycle types are 1-based, so picking index 2 stores
            // cycleType 3.
            state.value = state.value.copy(cycleType = it + 1)
        }
        // This runs right after the chooser is opened or the type is set, so the repeat list
        // closes straight away.
        state1.value = false
    }
}
