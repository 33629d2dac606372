package device.pi3501

import com.evvivo.smart.protobuf.hiigge.pi3501.FilterElement

/**
 * Days a filter cartridge has been in use and days it has left, from the element the device reports:
 * startTimestamp is the reset time in seconds and totalLifePeriod the cartridge's life in days.
 */
object RemainingDaysCalculator {

    private const val SECONDS_PER_DAY = 24 * 60 * 60L

    fun usageDays(filterElement: FilterElement, nowMillis: Long = System.currentTimeMillis()): Int {
        val elapsed = nowMillis / 1000 - filterElement.startTimestamp
        return if (elapsed <= 0) 0 else (elapsed / SECONDS_PER_DAY).toInt()
    }

    fun remainingDays(filterElement: FilterElement, nowMillis: Long = System.currentTimeMillis()): Int =
        (filterElement.totalLifePeriod - usageDays(filterElement, nowMillis)).coerceAtLeast(0)
}
