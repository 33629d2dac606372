/*
 * Shows a Switch2 bound directly to the caller's Boolean state and adds no logic of its own.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.base.ui.widget.compose.Switch2

@Composable
fun EditFendaNoTemplateContent(
    value: MutableState<Boolean>,
) {
    Switch2(value)
}
