/*
 * Subscribes to T's events only while the lifecycle is STARTED or above, and runs on the
 * lifecycle's scope rather than the ViewModel's.
 */
package com.mibetro.hiigge.device.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import kotlinx.coroutines.launch

/**
 * Hands the app-wide bus's events named after T's class to onReceived while lifecycle is at least
 * STARTED.
 */
inline fun <reified T> ViewModel.bindEventFlow(
    lifecycle: Lifecycle,
    noinline onReceived: (T) -> Unit,
    isSticky: Boolean = false,
) {
    lifecycle.coroutineScope.launch {
        // Cancels the observation when the lifecycle drops below STARTED and starts it again each
        // time the lifecycle returns.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The event key is T's fully qualified class name, which the reified T makes available
            // at runtime.
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .observeEvent(T::class.java.name, isSticky, onReceived)
        }
    }
}
