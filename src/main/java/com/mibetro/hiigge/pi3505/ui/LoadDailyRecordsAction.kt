package com.mibetro.hiigge.pi3505.ui

import com.mibetro.hiigge.dispenser.data.model.DailyDrinkRecord
import com.mibetro.hiigge.dispenser.data.model.DailyDrinkRecordItem

/**
 * Loads the drink records of the given day item; its eventTs is used as both start
 * and end timestamp. Returns null when loading fails.
 */
internal data class LoadDailyRecordsAction(
    private val viewModel: PI3505ViewModel,
    private val deviceId: String,
) : suspend (DailyDrinkRecordItem) -> DailyDrinkRecord? {
    /**
     * The day's eventTs is both start and end, so one call covers one day. Failure returns null
     * rather than throwing.
     */
    override suspend fun invoke(item: DailyDrinkRecordItem): DailyDrinkRecord? {
        return viewModel.getDrinkRecord(deviceId, item.eventTs, item.eventTs).getOrNull()
    }
}
