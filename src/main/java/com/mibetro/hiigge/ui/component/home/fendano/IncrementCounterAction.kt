package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

// Stores the following value in the counter and returns the given one
internal class IncrementCounterAction(
    private val counter: MutableState<Int>
) : (Int) -> Int {
    /**
     * For example, invoke(3) sets the counter to 4 and returns 3, as a postfix increment does.
     */
    override fun invoke(value: Int): Int {
        counter.value = value + 1
        return value
    }
}
