/*
 * Registers a callback for SettingPageDialogEvent on the application-scoped EventBusCore view
 * model. The event class's fully qualified name serves as the event key.
 */
package app.settings.eventbus

import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.device.data.event.SettingPageDialogEvent

/**
 * Takes the same arguments as the collector, without lifecycle handling, for callers that manage
 * their own coroutine scope.
 */
suspend fun settingPageDialogSubscriber(
    skipFirstEvent: Boolean,
    callback: (SettingPageDialogEvent?) -> Unit,
) {
    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(
        EventBusCore::class.java
    ).observeEvent(
        SettingPageDialogEvent::class.java.name,
        skipFirstEvent,
        callback
    )
}
