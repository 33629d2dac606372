/*
 * Returns its argument unchanged and stores argument plus one as the index; for example, 3 stores
 * 4.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

class IndexIncrementer(
    private val index: MutableState<Int>,
): (Int) -> Int {
    override fun invoke(i: Int): Int {
        index.value = i + 1
        return i
    }
}
