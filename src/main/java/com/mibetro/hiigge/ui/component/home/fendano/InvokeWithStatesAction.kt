/*
 * Binds two states to a two-argument block, so each call runs the block with those same states, in
 * order.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

class InvokeWithStatesAction(
    private val block: (MutableState<*>, MutableState<*>) -> Unit,
    private val first: MutableState<*>,
    private val second: MutableState<*>
) : () -> Unit {
    override fun invoke() {
        block(first, second)
    }
}
