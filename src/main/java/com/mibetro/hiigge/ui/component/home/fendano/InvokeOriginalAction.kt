/*
 * Forwards each call to the wrapped no-argument function and adds no other behavior.
 */
package com.mibetro.hiigge.ui.component.home.fendano

internal class InvokeOriginalAction(private val original: () -> Unit) : () -> Unit {
    override fun invoke() {
        original()
    }
}
