/*
 * On invoke, passes the state's value as read at that moment to the handler, then runs the action.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

class StateActionHandler(
    private val handler: (Int) -> Unit,
    private val state: MutableState<Int>,
    private val action: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        handler(state.value)
        action()
    }
}
