/*
 * Posts a new RefreshHome event to the event bus from the application-scoped view model provider,
 * passing the event class's name along with the event.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.data.model.RefreshHome

import kotlinx.coroutines.CoroutineScope

class RefreshHomeEventEffect {
    suspend operator fun invoke(scope: CoroutineScope) {
        val homeRefreshEnent = RefreshHome()
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(
                RefreshHome::class.java.name, homeRefreshEnent, 0
            )
    }
}
