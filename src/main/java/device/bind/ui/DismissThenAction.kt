/*
 * Wraps an action so the loading flag is cleared first, then the action runs.
 */
package device.bind.ui

import androidx.compose.runtime.MutableState

internal class DismissThenAction(
    private val loadingState: MutableState<Boolean>,
    private val action: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        loadingState.value = false
        action()
    }
}
