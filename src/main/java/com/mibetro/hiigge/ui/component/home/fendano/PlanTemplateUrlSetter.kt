/*
 * Records a typed download URL: clears default, sets custom, stores the URL, then sets the
 * template's downloadUrl to it through a copy so the state sees a new value.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

import com.mibetro.hiigge.data.model.FendaNoTemplate

class PlanTemplateUrlSetter(
    private val isDefault: MutableState<Boolean>,
    private val isCustom: MutableState<Boolean>,
    private val templateUrl: MutableState<String>,
    private val template: MutableState<FendaNoTemplate>,
    ) : (String) -> Unit {
    override fun invoke(url: String) {
        isDefault.value = false
        isCustom.value = true
        templateUrl.value = url
        template.value = template.value.copy(downloadUrl = templateUrl.value)
    }
}
