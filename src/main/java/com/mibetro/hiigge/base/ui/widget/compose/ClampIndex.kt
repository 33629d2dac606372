/*
 * Limits an index to 0 through size inclusive; for example, clamp(7, 5) gives 5 and clamp(-2, 5)
 * gives 0.
 */
package com.mibetro.hiigge.base.ui.widget.compose

internal object ClampIndex : (Int, Int) -> Int {
    fun clamp(index: Int, size: Int): Int {
        return maxOf(0, minOf(size, index))
    }

    override fun invoke(p1: Int, p2: Int): Int {
        return clamp(p1, p2)
    }
}
