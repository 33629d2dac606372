/*
 * A chart point that carries a marked flag, and withY returns a copy keeping x and hasMarked.
 */
package com.mibetro.hiigge.pi3501.data

import com.patrykandpatrick.vico.core.entry.ChartEntry

data class LineChartEntry(
    override val x: Float,
    override val y: Float,
    val hasMarked: Boolean
) : ChartEntry {
    override fun withY(y: Float): ChartEntry {
        return copy(y = y)
    }
}
