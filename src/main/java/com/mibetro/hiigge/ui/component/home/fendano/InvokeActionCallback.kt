/*
 * Wraps a no-argument action so that each invoke simply forwards the call.
 */
package com.mibetro.hiigge.ui.component.home.fendano

class InvokeActionCallback(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
