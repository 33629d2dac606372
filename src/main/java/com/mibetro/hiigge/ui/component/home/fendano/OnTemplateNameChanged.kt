/*
 * Handles a new plan name: it hides the name dialog, flags the template as changed, records the
 * name and writes it into the template.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.data.model.FendaNoTemplate

class OnTemplateNameChanged(
    private val nameDialogVisible: MutableState<Boolean>,
    private val templateChanged: MutableState<Boolean>,
    private val editedName: MutableState<String?>,
    private val template: MutableState<FendaNoTemplate>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        nameDialogVisible.value = false
        templateChanged.value = true
        editedName.value = it
        // Assigns a new copy instead of mutating the template in place.
        template.value = template.value.copy(planName = it)
    }
}
