/*
 * Handles a picked icon URL: it hides the icon picker, marks the template as edited, keeps the URL
 * and copies it into the template state.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.data.model.FendaNoTemplate

class OnTemplateIconChanged(
    private val iconPickerVisible: MutableState<Boolean>,
    private val templateChanged: MutableState<Boolean>,
    private val editedIconUrl: MutableState<String?>,
    private val template: MutableState<FendaNoTemplate>,
) : (String) -> Unit {


    override fun invoke(it: String) {
        iconPickerVisible.value = false
        templateChanged.value = true
        editedIconUrl.value = it
        // Reads the URL back from editedIconUrl, which was set just above.
        template.value = template.value.copy(downloadUrl = editedIconUrl.value)
    }
}
