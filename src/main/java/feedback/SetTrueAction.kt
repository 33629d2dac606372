/*
 * Click action that sets the shared Boolean state to true.
 */
package feedback

import androidx.compose.runtime.MutableState

internal class SetTrueAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
