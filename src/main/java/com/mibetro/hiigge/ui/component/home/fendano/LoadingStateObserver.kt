package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.State
import com.mibetro.hiigge.base.data.model.UiState
import kotlinx.coroutines.CoroutineScope

class LoadingStateObserver(
    val loadingState: State<UiState>,
    val activity: CompleteFendaNoListActivity
){

    /**
     * Shows the loading indicator while the state reports loading and dismisses it otherwise,
     * reading the state once per call.
     */
    suspend fun invoke(coroutineScope: CoroutineScope) {
        if (loadingState.value.isLoading()) {
            activity.showLoading()
        } else {
            activity.dismissLoading()
        }
    }
}
