package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.State
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Shows or hides the activity's loading indicator to match the current UI state (the completed
 * and the manage plan lists).
 */
class LoadingStateObserver(
    private val state: State<UiState<*>>,
    private val activity: BaseProjectActivity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Reads state once per call; the indicator changes only when this runs again with a new value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.value.isLoading) {
            activity.showLoading()
        } else {
            activity.dismissLoading()
        }
    }
}
