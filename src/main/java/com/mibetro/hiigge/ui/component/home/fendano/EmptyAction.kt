package com.mibetro.hiigge.ui.component.home.fendano

/**
 * Shared no-op callback. There is a single instance and it holds no state.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
