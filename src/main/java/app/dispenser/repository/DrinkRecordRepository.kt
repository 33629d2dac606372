package app.dispenser.repository

import com.mibetro.hiigge.dispenser.data.model.DailyDrinkRecord
import com.mibetro.hiigge.dispenser.data.repository.IDispenserRepository

/**
 * The Kotlin form of DrinkRecordRepository.java, with the defaults its DefaultImpls fill in.
 */
interface DrinkRecordRepository : IDispenserRepository {

    //获取饮品记录
    suspend fun getDailyDrinkRecord(
        dispenserId: String,
        endTime: Long = System.currentTimeMillis(),
        startTime: Long = 0L,
        limit: Int = 100,
    ): Result<DailyDrinkRecord>

    //获取饮品月记录
    suspend fun getMonthDrinkRecords(dispenserId: String, limit: Int = 100): Result<List<DailyDrinkRecord>>
}
