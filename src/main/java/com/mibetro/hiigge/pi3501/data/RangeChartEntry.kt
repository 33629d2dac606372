/*
 * A chart point that carries a min value next to y and a marked flag; withY replaces only y.
 */
package com.mibetro.hiigge.pi3501.data

import com.patrykandpatrick.vico.core.entry.ChartEntry

data class RangeChartEntry(
    override val x: Float,
    override val y: Float,
    val min: Float,
    val hasMarked: Boolean
) : ChartEntry {
    override fun withY(y: Float): ChartEntry {
        return copy(y = y)
    }
}
