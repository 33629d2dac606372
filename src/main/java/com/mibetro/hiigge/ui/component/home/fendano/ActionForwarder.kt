/*
 * Internal Function0 that forwards each invoke call unchanged to the wrapped lambda.
 */
package com.mibetro.hiigge.ui.component.home.fendano

internal class ActionForwarder(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
