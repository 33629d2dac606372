/*
 * Wraps a no-argument callback as a function object that forwards each call.
 */
package com.mibetro.hiigge.ui.component.home.fendano

class CallbackDelegate(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
