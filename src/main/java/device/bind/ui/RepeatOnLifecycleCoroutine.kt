/*
 * Runs the event-bus subscription each time lifecycle reaches state and cancels it when the
 * lifecycle drops below state. It subscribes again on the next entry and returns only once the
 * lifecycle is destroyed.
 */
package device.bind.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.mibetro.hiigge.device.data.event.BindOtherServiceDevice

suspend fun RepeatOnLifecycleCoroutine(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    sticky: Boolean,
    onEvent: (BindOtherServiceDevice?) -> Unit
) {
    return lifecycle.repeatOnLifecycle(state = state) {
        EventBusSubscribeCoroutine(sticky, onEvent)
    }
}
