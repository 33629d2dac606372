/*
 * Wraps a no-argument lambda as a Function0 whose invoke simply runs it.
 */
package com.mibetro.hiigge.ui.component.home.fendano

class ActionAdapter(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
