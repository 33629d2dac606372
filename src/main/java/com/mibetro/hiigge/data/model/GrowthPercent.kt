/*
 * Wraps a list of GrowthPercentData entries, each a timestamped pet weight reading.
 */
package com.mibetro.hiigge.data.model

data class GrowthPercent(
    val dataList: List<GrowthPercentData>
)
