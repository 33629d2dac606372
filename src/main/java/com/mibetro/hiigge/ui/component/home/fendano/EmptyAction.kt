package com.mibetro.hiigge.ui.component.home.fendano

/**
 * Shared no-op callback.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
