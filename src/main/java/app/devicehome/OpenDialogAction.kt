/*
 * When invoked, sets showState to true first and then sets hideState to false.
 */
package app.devicehome

import androidx.compose.runtime.MutableState

internal class OpenDialogAction(
    private val showState: MutableState<Boolean>,
    private val hideState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showState.value = true
        hideState.value = false
    }
}
