/*
 * One drink event: a Long timestamp and an Int duration.
 */
package com.mibetro.hiigge.dispenser.data.model

data class DailyDrinkRecordItem(
    val eventTs: Long,
    val drinkDuration: Int
)
