package device.bind.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider

/**
 * Delivers the app-wide events of type [T] to [onEvent] while the screen is at least STARTED; the
 * subscription ends when the composable leaves the composition.
 */
@Composable
inline fun <reified T> observeInComposable(sticky: Boolean = false, noinline onEvent: (T?) -> Unit) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .observeEvent(T::class.java.name, sticky, onEvent)
        }
    }
}
