/*
 * Callable that sets the shared loading flag to true when invoked.
 */
package device.bind.ui

import androidx.compose.runtime.MutableState

internal class LoadingFlagSetter(
    private val loadingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        loadingState.value = true
    }
}
