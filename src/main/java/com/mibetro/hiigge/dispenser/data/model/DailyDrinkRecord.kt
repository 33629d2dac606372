/*
 * Groups drink records under a year, month and day; defaults are zero and empty.
 */
package com.mibetro.hiigge.dispenser.data.model

data class DailyDrinkRecord(
    val drinkWaterDataList: List<DailyDrinkRecordItem> = emptyList(),
    val year: Int = 0,
    val month: Int = 0,
    val day: Int = 0
) {
    companion object {
        const val PAGE_COUNT = 100
    }
}
