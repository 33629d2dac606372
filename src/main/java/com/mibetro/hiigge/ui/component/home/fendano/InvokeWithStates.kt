/*
 * Binds an action to the advance-notice and notice-time states. The result is a no-argument
 * callback that passes the state objects themselves rather than copies of their current values.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

class InvokeWithStates(
    private val action: (
        MutableState<Int>,
        MutableState<String>
    ) -> Unit,
    private val advanceNotice: MutableState<Int>,
    private val noticeTime: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        action.invoke(advanceNotice, noticeTime)
    }
}
