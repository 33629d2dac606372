package device.pi3501

import com.evvivo.smart.protobuf.hiigge.pi3501.FilterElement
import org.junit.Assert.assertEquals
import org.junit.Test

class RemainingDaysCalculatorTest {
    private val now = 1_700_000_000_000L
    private fun element(daysAgo: Double, life: Int) = FilterElement.newBuilder()
        .setTotalLifePeriod(life)
        .setStartTimestamp(now / 1000 - (daysAgo * 86400).toLong())
        .build()

    @Test
    fun countsWholeDaysSinceResetAndNeverGoesBelowZero() {
        // A cartridge reset 20.5 days ago with a 100-day life: 20 days used, 80 left.
        assertEquals(20, RemainingDaysCalculator.usageDays(element(20.5, 100), now))
        assertEquals(80, RemainingDaysCalculator.remainingDays(element(20.5, 100), now))
        // Just reset: its whole life is left.
        assertEquals(30, RemainingDaysCalculator.remainingDays(element(0.0, 30), now))
        // Past its life: nothing left, not a negative count.
        assertEquals(0, RemainingDaysCalculator.remainingDays(element(45.0, 30), now))
        // A reset time ahead of the phone's clock counts no days of use.
        assertEquals(0, RemainingDaysCalculator.usageDays(element(-2.0, 30), now))
    }
}
