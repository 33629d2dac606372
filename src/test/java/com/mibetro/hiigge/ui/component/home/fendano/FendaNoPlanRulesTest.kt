/*
 * Checks FendaNoPlans directly, without Android. Plans are created for a pet from field maps. They
 * are then queried by date with oneDay, counted per day with calendarCounts, completed with
 * complete and read back with info and handle. Each query takes a today separate from the date
 * asked for, and the two are compared to decide whether overdue plans are shown. Completion is
 * addressed by plan-1 and plan-2, the ids of the plans in creation order.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import server.FendaNoPlans
import server.PlanError

/** The plan rules of the care-plan service: repeat cycles, which plans fall on a date, completion. */
class FendaNoPlanRulesTest {
    private fun d(text: String) = LocalDate.parse(text)

    /**
     * Creates each plan for pet in the order given, with null as the third argument.
     */
    private fun plans(vararg plans: Map<String, Any?>) = FendaNoPlans().apply {
        plans.forEach { create("pet", it, null) }
    }

    private fun names(list: List<Map<String, Any?>>) = list.map { it["planName"] }

    @Test
    fun repeatCyclesFallOnTheirDays() {
        val p = plans(
            mapOf("planName" to "once", "cycleType" to 1, "startDate" to "2026-01-31"),
            mapOf("planName" to "daily", "cycleType" to 2, "startDate" to "2026-01-31"),
            mapOf("planName" to "weekly", "cycleType" to 3, "startDate" to "2026-01-31"),
            mapOf("planName" to "monthly", "cycleType" to 4, "startDate" to "2026-01-31"),
            mapOf("planName" to "yearly", "cycleType" to 5, "startDate" to "2026-01-31"),
            mapOf("planName" to "every 10", "cycleType" to 6, "cycleLength" to 10, "startDate" to "2026-01-31"),
        )
        // Today lies before every start date, so nothing is overdue and only the cycle rules pick
        // plans.
        val today = d("2026-01-01")
        // On the start date every cycle type falls, and the list keeps creation order.
        assertEquals(listOf("once", "daily", "weekly", "monthly", "yearly", "every 10"), names(p.oneDay("pet", d("2026-01-31"), today)))
        assertEquals(listOf("daily"), names(p.oneDay("pet", d("2026-02-01"), today)))
        // 2026-02-07 is 7 days after 2026-01-31, so weekly joins daily.
        assertEquals(listOf("daily", "weekly"), names(p.oneDay("pet", d("2026-02-07"), today)))
        // 2026-02-20 is 20 days after the start, two 10-day cycles, so every 10 falls alongside
        // daily.
        assertEquals(listOf("daily", "every 10"), names(p.oneDay("pet", d("2026-02-20"), today)))
        // months count from the anchor: the 31st falls on the last of February, then on 31 March
        assertEquals(listOf("daily", "weekly", "monthly"), names(p.oneDay("pet", d("2026-02-28"), today)))
        assertTrue("monthly" in names(p.oneDay("pet", d("2026-03-31"), today)))
        assertTrue("yearly" in names(p.oneDay("pet", d("2027-01-31"), today)))
        // The day before the start lists nothing, not even the daily plan.
        assertTrue(p.oneDay("pet", d("2026-01-30"), today).isEmpty())
        // Another pet id lists nothing: plans are per pet.
        assertTrue(p.oneDay("other", d("2026-01-31"), today).isEmpty())
        val counts = p.calendarCounts("pet", d("2026-01-30"), d("2026-02-01"), today)
        // One entry per day from 01-30 to 02-01 inclusive: 0 before the start, all 6 on 01-31,
        // only daily on 02-01.
        assertEquals(listOf(0, 6, 1), counts.map { it["planCount"] })
    }

    @Test
    fun completingMovesToTheNextCycleAndOverduePlansShowToday() {
        val p = plans(
            mapOf("planName" to "bath", "cycleType" to 3, "startDate" to "2026-03-02"),
            mapOf("planName" to "vet", "cycleType" to 1, "startDate" to "2026-03-03"),
        )
        // left undone, both show on a later today with their own start date, not on other days
        val late = p.oneDay("pet", d("2026-03-05"), d("2026-03-05"))
        // With today 03-05, both plans are past their start and undone, so they are listed with
        // their own start dates, in creation order.
        assertEquals(listOf("2026-03-02", "2026-03-03"), late.map { it["startDate"] })
        // Same date, but with today 03-04 the date is in the future, and overdue plans are not
        // carried onto it.
        assertTrue(p.oneDay("pet", d("2026-03-05"), d("2026-03-04")).isEmpty())
        val bath = p.complete("plan-1", d("2026-03-05"))
        // Weekly from 03-02, completed on 03-05, moves to the next cycle start: 03-02 + 7 days =
        // 03-09.
        assertEquals("2026-03-09", bath["nextCycleStartDate"])
        assertEquals(1, bath["completePlanNum"])
        val vet = p.complete("plan-2", d("2026-03-05"))
        // A one-time plan (cycleType 1) has no next cycle.
        assertEquals(null, vet["nextCycleStartDate"])
        // done today: listed after the open ones; the one-time plan is gone, the weekly one moved on
        assertEquals(listOf("2026-03-05", "2026-03-05"), p.oneDay("pet", d("2026-03-05"), d("2026-03-05")).map { it["completeDate"] })
        // The weekly plan's own start date has moved to 03-09.
        assertEquals("2026-03-09", p.info("plan-1")["startDate"])
        assertFalse(FendaNoPlans.fallsOn(FendaNoPlans.Plan("x", "pet", 1, "x", null, null, null, null, 3, null, d("2026-03-02"), 1), d("2026-03-02")))
        // Both completions count toward the pet's completed total.
        assertEquals(2, p.completedCount("pet"))
        // Only the weekly plan is left in the full list; the completed one-time plan has left it.
        assertEquals(1, (p.handle("/hiiggeFendaNoApi/getAllFendaNoList", mapOf("petId" to "pet")) as Map<*, *>)["totalCount"])
    }

    @Test
    fun badPlansAreRefused() {
        val p = FendaNoPlans()
        // True only when create throws PlanError with code 500400. An accepted plan gives false,
        // and any other exception propagates.
        fun refused(fields: Map<String, Any?>) = try {
            p.create("pet", fields, null); false
        } catch (e: PlanError) { e.code == 500400 }
        // Empty plan name.
        assertTrue(refused(mapOf("planName" to "", "cycleType" to 2, "startDate" to "2026-03-02")))
        // No start date.
        assertTrue(refused(mapOf("planName" to "x", "cycleType" to 2)))
        // cycleType 7, outside the six cycle types used above.
        assertTrue(refused(mapOf("planName" to "x", "cycleType" to 7, "startDate" to "2026-03-02")))
        // A custom cycle (type 6) with a length of 0.
        assertTrue(refused(mapOf("planName" to "x", "cycleType" to 6, "cycleLength" to 0, "startDate" to "2026-03-02")))
        // A start date not in ISO yyyy-MM-dd form.
        assertTrue(refused(mapOf("planName" to "x", "cycleType" to 2, "startDate" to "03/02/2026")))
        // Nothing was created or completed, so the completed count is 0.
        assertTrue(p.handle("/hiiggeFendaNoApi/getCompletedFendaNoCount", mapOf("petId" to "pet")) == 0)
    }
}
