/*
 * Wraps another no-argument function and forwards each call to it unchanged.
 */
package com.mibetro.hiigge.ui.component.home.fendano

internal class InvokeDelegateAction(private val delegate: () -> Unit) : () -> Unit {
    override fun invoke() {
        delegate()
    }
}
