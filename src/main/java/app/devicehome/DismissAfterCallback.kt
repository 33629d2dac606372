/*
 * A function value that runs the wrapped callback first, then sets showState to false.
 */
package app.devicehome

import androidx.compose.runtime.MutableState

internal class DismissAfterCallback(
    private val callback: () -> Unit,
    private val showState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
        showState.value = false
    }
}
