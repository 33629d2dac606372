package com.mibetro.hiigge.ui.component.home.fendano

/**
 * A shared callback that does nothing. There is a single instance and it holds no state.
 */
object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
