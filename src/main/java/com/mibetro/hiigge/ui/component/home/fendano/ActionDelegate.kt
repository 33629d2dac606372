/*
 * Internal Function0 wrapper; invoke returns the wrapped lambda's result, which is Unit.
 */
package com.mibetro.hiigge.ui.component.home.fendano

internal class ActionDelegate(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() = action()
}
