/*
 * Mirrors a UiState's loading flag onto the activity, showing the loading indicator while loading
 * and dismissing it otherwise.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.State
import com.mibetro.hiigge.base.data.model.UiState

fun loadingStateCollector(state: State<UiState<out Any?>>, activity: FendaNoListActivity) {
    if (state.value.isLoading) {
        activity.showLoading()
    } else {
        activity.dismissLoading()
    }
}
