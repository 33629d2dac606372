/*
 * Reloads the PI3505 setting data through the view model, then announces it with a
 * RefreshSettingPageEvent on the application-scoped event bus; because invoke is a CoroutineScope
 * extension operator, it runs only as a call from inside a coroutine scope.
 */
package com.mibetro.hiigge.pi3505.ui

import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.device.data.event.RefreshSettingPageEvent
import kotlinx.coroutines.CoroutineScope

class RefreshSettingPageTask(private val model: PI3505SettingViewModel) {

    suspend operator fun CoroutineScope.invoke() {
        model.refreshSettingPage()
        // Post the refresh event on the application-scoped event bus without delay
        val event = RefreshSettingPageEvent()
        val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
        // The event is posted under its class's fully qualified name, so a subscriber must listen
        // on that same key to receive it.
        val name = RefreshSettingPageEvent::class.java.name
        core.postEvent(name, event, 0L)
    }
}
