/*
 * Wraps another no-argument action and forwards each call to it unchanged.
 */
package com.mibetro.hiigge.ui.component.home.fendano

class InvokeWrappedAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
