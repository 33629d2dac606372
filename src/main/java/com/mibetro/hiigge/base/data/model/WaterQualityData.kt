/*
 * Serializable per-day record of the day-start timestamp and filter-change state, defaulting to no
 * change.
 */
package com.mibetro.hiigge.base.data.model

import java.io.Serializable

data class WaterQualityData(
    val thisDayStartTs: Long = 0, // 当天00:00时间戳
    val lastWaterQuality: Int? = null, // 最近一次更换滤芯时tds值
    val hasChangedWater: Boolean = false, // 是否更换过滤芯
): Serializable
