/*
 * Subscribes onEvent to BindOtherServiceDevice events on the application-scoped EventBusCore,
 * keyed by that class's fully qualified name. sticky passes straight through, and the function
 * returns only when observeEvent does.
 */
package device.bind.ui

import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.device.data.event.BindOtherServiceDevice

suspend fun EventBusSubscribeCoroutine(
    sticky: Boolean,
    onEvent: (BindOtherServiceDevice?) -> Unit
) {
    return (ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)).observeEvent(
        BindOtherServiceDevice::class.java.name,
        sticky,
        onEvent
    )
}
