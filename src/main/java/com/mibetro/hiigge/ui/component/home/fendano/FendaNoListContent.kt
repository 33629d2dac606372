/*
 * Adds the list's entries to a LazyListScope in a fixed order: a spacer item, then a
 * FendaNoFinishedItem built from fontFamily and countState, then one FendaNoItemRow per position.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily

import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.local.FendaNo

import fendano.wheelpicker.ListSpacerContent

fun LazyListScope.FendaNoListContent(
    planIndex: Int,
    fontFamily: FontFamily,
    uiState: State<UiState<Any>>,
    countState: State<Int>,
    list: MutableList<FendaNo>?,
    onPlanIdClick: (FendaNo) -> Unit
) {
    item {
        ListSpacerContent()
    }
    item {
        with(FendaNoFinishedItem(fontFamily, countState)) { renderItem() }
    }
    // planIndex is the row count here. If it exceeds the list's size, FendaNoItemRow's get throws
    // for the extra positions.
    items(planIndex) { index ->
        FendaNoItemRow(list = list, index = index, onPlanIdClick = onPlanIdClick)
    }
}
