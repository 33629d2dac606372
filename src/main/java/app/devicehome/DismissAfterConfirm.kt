/*
 * A function value that runs the callback and then sets showState to false, in that order.
 */
package app.devicehome

import androidx.compose.runtime.MutableState

internal class DismissAfterConfirm(
    private val callback: () -> Unit,
    private val showState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
        showState.value = false
    }
}
