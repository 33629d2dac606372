/*
 * Serializable bundle of the latest and post-filter-change TDS readings plus daily water-quality
 * records.
 */
package com.mibetro.hiigge.base.data.model

import java.io.Serializable

data class WaterQualityList(
    val lastTdsDate: LastTdsData? = null, // 上一次获取到的tds值
    val lastChangeWaterTds: LastTdsData? = null, // 上一次更换滤芯后的tds值
    val waterQualityDataList: List<WaterQualityData> = listOf(),
): Serializable {
    companion object {
        /**
         * Compile-time constant 14, held on the companion rather than per instance.
         */
        const val REQUEST_SIZE = 14
    }
}
