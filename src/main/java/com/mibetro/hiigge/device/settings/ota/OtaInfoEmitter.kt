/*
 * Puts a flow of OtaInfo UI states onto the app-wide event bus. Each value handed to emit is
 * wrapped in an OtaInfoEvent and posted under that event class's name with a zero delay.
 */
package com.mibetro.hiigge.device.settings.ota

import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.device.data.model.OtaInfoEvent
import kotlinx.coroutines.flow.FlowCollector

object OtaInfoEmitter : FlowCollector<UiState<OtaInfo>> {
    override suspend fun emit(value: UiState<OtaInfo>) {
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).postEvent(
            OtaInfoEvent::class.java.name,
            OtaInfoEvent(value),
            0L
        )
    }
}
