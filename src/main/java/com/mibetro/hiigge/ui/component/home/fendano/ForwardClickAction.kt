/*
 * Wraps a callback and forwards each invocation to it unchanged.
 */
package com.mibetro.hiigge.ui.component.home.fendano

class ForwardClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
