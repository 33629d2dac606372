/*
 * Records a typed plan name: clears default, sets custom, stores the name and copies it into the
 * template.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

import com.mibetro.hiigge.data.model.FendaNoTemplate

class PlanTemplateNameSetter(
    private val isDefault: MutableState<Boolean>,
    private val isCustom: MutableState<Boolean>,
    private val templateName: MutableState<String>,
    private val template: MutableState<FendaNoTemplate>,
    ) : (String) -> Unit {
    override fun invoke(name: String) {
        isDefault.value = false
        isCustom.value = true
        templateName.value = name
        // A fresh copy is assigned so the state sees a changed value.
        template.value = template.value.copy(planName = templateName.value)
    }
}
