/*
 * Callback that stores a chosen repeat type and a cycle length, taken from a zero-based index,
 * into a template state.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.data.model.FendaNoTemplate

class ChangeCycleAction(
        private val template:MutableState<FendaNoTemplate>,
        private val lengthIndex:Int,
    ) : (Int) -> Unit {
        override fun invoke(cycleType: Int) {
            // Index 0 gives cycleLength 1.
            template.value = template.value.copy(cycleLength = lengthIndex + 1)
            template.value = template.value.copy(cycleType = cycleType)
        }
    }
