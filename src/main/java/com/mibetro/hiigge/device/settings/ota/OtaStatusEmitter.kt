/*
 * Puts OTA progress states onto the shared event bus, as OtaInfoEmitter does for OtaInfo. Because
 * it is a singleton FlowCollector, it can be passed straight to collect, so each progress state is
 * posted at once as an OtaStatusEvent.
 */
package com.mibetro.hiigge.device.settings.ota

import com.mibetro.hiigge.base.data.event.OtaStatusEvent
import com.mibetro.hiigge.base.data.model.OtaProgressInfo
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import kotlinx.coroutines.flow.FlowCollector

object OtaStatusEmitter : FlowCollector<UiState<OtaProgressInfo>> {
    override suspend fun emit(value: UiState<OtaProgressInfo>) {
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).postEvent(
            OtaStatusEvent::class.java.name,
            OtaStatusEvent(value),
            0L
        )
    }
}
