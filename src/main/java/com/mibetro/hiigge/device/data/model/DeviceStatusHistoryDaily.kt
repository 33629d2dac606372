/*
 * One day's summary of a status reading: the max, min and latest values, each with its timestamp.
 */
package com.mibetro.hiigge.device.data.model

data class DeviceStatusHistoryDaily(
    val year: Int,
    val month: Int,
    val day: Int,
    val max: Int,
    val maxTs: Long,
    val min: Int,
    val minTs: Long,
    val latest: Int,
    val latestTs: Long,
)
