/*
 * Wraps a no-argument callback as a function object that calls it.
 */
package com.mibetro.hiigge.ui.component.home.fendano

class CallbackForwarder(val callback:() -> Unit) :() ->Unit{
    override fun invoke() {
        callback.invoke()
    }
}
