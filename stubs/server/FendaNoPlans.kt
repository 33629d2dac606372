// Stands in for the cloud's care-plan service (/hiiggeFendaNoApi/*): an in-memory store of each
// pet's plans that answers from what earlier calls stored. The server stand-in routes the plan
// paths here through handle(); answers are the resultBodyObject of a ResponseResult, and a
// PlanError becomes an error result with its code.
package server

import java.time.LocalDate

class PlanError(val code: Int, message: String) : RuntimeException(message)

class FendaNoPlans(private val clock: () -> Long = System::currentTimeMillis) {

    /** One plan as the app's FendaNo reads it; anchorDate and cycleIndex place its current cycle. */
    data class Plan(
        val planId: String,
        val petId: String,
        var planCategory: Int,
        var planName: String,
        var iconUrl: String?,
        var encouragement: String?,
        var advanceNotice: Int?,
        var noticeTime: String?,
        var cycleType: Int,
        var cycleLength: Int?,
        var anchorDate: LocalDate,
        var cycleIndex: Int = 0,
        var completePlanNum: Int = 0,
    )

    private val plans = LinkedHashMap<String, Plan>()
    private val completed = ArrayList<Map<String, Any?>>()
    private var nextId = 1

    /** The recommended templates; planCategory 0 marks a plan made from one. */
    private val templates = listOf(
        template(1, "Deworming", 4, 0), template(2, "Vaccination", 5, 0),
        template(3, "Bath", 3, 0), template(4, "Nail trim", 6, 14), template(5, "Teeth brushing", 2, 0),
    )

    fun handle(path: String, body: Map<String, Any?>): Any? {
        fun str(key: String) = body[key]?.toString() ?: ""
        fun int(key: String) = (body[key] as? Number)?.toInt() ?: body[key]?.toString()?.toIntOrNull()
        return when (path.substringAfterLast('/')) {
            "createFendaNo" -> mapOf("planId" to create(str("petId"), body, int("templateId")))
            "updateFendaNo" -> update(str("planId"), body).let { true }
            "deletePetPlans" -> delete((body["fendaNoIdList"] as? List<*>)?.map { it.toString() } ?: emptyList())
            "searchOneDayFendaNo" -> mapOf(
                "oneDayFendaNo" to mapOf(
                    "id" to str("petId"), "searchDate" to str("searchDate"),
                    "fendaNoList" to page(oneDay(str("petId"), date(str("searchDate")), date(str("todayDate"))), int("pageIndex"), int("pageCount"))
                )
            )
            "getCalendarFendaNoCount" -> mapOf(
                "dataList" to calendarCounts(str("petId"), date(str("startDate")), date(str("endDate")), date(str("todayDate")))
            )
            "getFendaNoInfo" -> info(str("planId"))
            "completeFendaNo" -> complete(str("planId"), date(str("completeDate")))
            "getCompletedFendaNoList" -> completedList(str("petId"), (body["lastTime"] as? Number)?.toLong() ?: 0L, int("count") ?: 10)
                .let { mapOf("dataList" to it, "totalCount" to completedCount(str("petId"))) }
            "getCompletedFendaNoCount" -> completedCount(str("petId"))
            "getAllFendaNoList" -> plans.values.filter { it.petId == str("petId") }.map { view(it, currentDate(it)) }
                .let { mapOf("dataList" to page(it, int("pageIndex"), int("pageCount")), "totalCount" to it.size) }
            "getRecommendFendaNoTemplateList" -> mapOf(
                "dataList" to page(templates, int("pageIndex"), int("pageCount")),
                "pageIndex" to (int("pageIndex") ?: 1), "pageCount" to (int("pageCount") ?: templates.size), "totalCount" to templates.size
            )
            else -> throw PlanError(500404, "no such plan call: $path")
        }
    }

    fun create(petId: String, fields: Map<String, Any?>, templateId: Int?): String {
        if (petId.isEmpty()) throw PlanError(500400, "petId is empty")
        val plan = Plan(
            planId = "plan-${nextId++}", petId = petId,
            planCategory = if (templateId != null && templates.any { it["templateId"] == templateId.toLong() }) 0 else 1,
            planName = "", iconUrl = templates.firstOrNull { it["templateId"] == templateId?.toLong() }?.get("downloadUrl") as String?,
            encouragement = null, advanceNotice = null, noticeTime = null, cycleType = 1, cycleLength = null,
            anchorDate = LocalDate.MIN,
        )
        apply(plan, fields, requireAll = true)
        plans[plan.planId] = plan
        return plan.planId
    }

    fun update(planId: String, fields: Map<String, Any?>) {
        val plan = plans[planId] ?: throw PlanError(500404, "no plan $planId")
        apply(plan, fields, requireAll = false)
    }

    /** Checks and stores the plan fields; a new start date starts the cycles again from it. */
    private fun apply(plan: Plan, fields: Map<String, Any?>, requireAll: Boolean) {
        val name = fields["planName"]?.toString()
        if (name != null || requireAll) {
            if (name.isNullOrBlank()) throw PlanError(500400, "planName is empty")
            plan.planName = name
        }
        val cycleType = (fields["cycleType"] as? Number)?.toInt() ?: if (requireAll) 1 else plan.cycleType
        if (cycleType !in 1..6) throw PlanError(500400, "cycleType $cycleType is out of range")
        val cycleLength = (fields["cycleLength"] as? Number)?.toInt() ?: plan.cycleLength
        if (cycleType == 6 && (cycleLength == null || cycleLength < 1)) throw PlanError(500400, "cycleLength must be at least 1")
        val start = fields["startDate"]?.toString()?.takeIf { it.isNotEmpty() }
        if (start == null && requireAll) throw PlanError(500400, "startDate is empty")
        if (start != null) {
            plan.anchorDate = date(start)
            plan.cycleIndex = 0
        }
        plan.cycleType = cycleType
        plan.cycleLength = if (cycleType == 6) cycleLength else null
        fields["encouragement"]?.let { plan.encouragement = it.toString() }
        (fields["advanceNotice"] as? Number)?.let { plan.advanceNotice = it.toInt() }
        fields["noticeTime"]?.let { plan.noticeTime = it.toString() }
    }

    fun delete(planIds: List<String>): Boolean {
        if (planIds.isEmpty() || planIds.any { it !in plans }) throw PlanError(500404, "no plan ${planIds.filter { it !in plans }}")
        planIds.forEach { plans.remove(it) }
        completed.removeAll { it["planId"] in planIds }
        return true
    }

    /** A deleted pet takes its plans and their completions with it. */
    fun deletePet(petId: String) {
        plans.values.removeAll { it.petId == petId }
        completed.removeAll { it["petId"] == petId }
    }

    fun info(planId: String): Map<String, Any?> =
        plans[planId]?.let { view(it, currentDate(it)) }
            ?: completed.lastOrNull { it["planId"] == planId }
            ?: throw PlanError(500404, "no plan $planId")

    /**
     * The plans of one day: those whose cycles fall on it and, when it is today, those left undone
     * from an earlier day; then the plans completed on it.
     */
    fun oneDay(petId: String, day: LocalDate, today: LocalDate): List<Map<String, Any?>> {
        val due = plans.values.filter { it.petId == petId }.mapNotNull { plan ->
            val current = currentDate(plan)
            when {
                day == today && current < today -> view(plan, current)
                fallsOn(plan, day) -> view(plan, day)
                else -> null
            }
        }
        return due + completed.filter { it["petId"] == petId && it["completeDate"] == day.toString() }
    }

    /** How many plans fall on each day from start to end, today counting the ones left undone. */
    fun calendarCounts(petId: String, start: LocalDate, end: LocalDate, today: LocalDate): List<Map<String, Any>> {
        val result = ArrayList<Map<String, Any>>()
        var day = start
        while (day <= end) {
            val count = plans.values.count { it.petId == petId && (fallsOn(it, day) || (day == today && currentDate(it) < today)) }
            result.add(mapOf("planCount" to count, "planDate" to day.toString()))
            day = day.plusDays(1)
        }
        return result
    }

    /**
     * Completes the plan's current cycle on completeDate. A repeating plan moves on to its next
     * cycle; a one-time plan leaves the list of plans.
     */
    fun complete(planId: String, completeDate: LocalDate): Map<String, Any?> {
        val plan = plans[planId] ?: throw PlanError(500404, "no plan $planId")
        val current = currentDate(plan)
        val next = occurrence(plan, plan.cycleIndex + 1)
        plan.completePlanNum++
        val record = view(plan, current) + mapOf(
            "completeDate" to completeDate.toString(),
            "nextCycleStartDate" to next?.toString(),
            "createTimeStamp" to clock(),
        )
        completed.add(record)
        if (next == null) plans.remove(planId) else plan.cycleIndex++
        return record
    }

    /** Completed plans, newest first, older than lastTime (0 for the newest). */
    fun completedList(petId: String, lastTime: Long, count: Int): List<Map<String, Any?>> =
        completed.filter { it["petId"] == petId && (lastTime <= 0 || (it["createTimeStamp"] as Long) < lastTime) }
            .sortedByDescending { it["createTimeStamp"] as Long }.take(count)

    fun completedCount(petId: String) = completed.count { it["petId"] == petId }

    private fun currentDate(plan: Plan) = occurrence(plan, plan.cycleIndex)!!

    private fun view(plan: Plan, startDate: LocalDate): Map<String, Any?> = mapOf(
        "petId" to plan.petId, "planId" to plan.planId, "planCategory" to plan.planCategory,
        "planName" to plan.planName, "iconUrl" to plan.iconUrl, "detailPicUrl" to plan.iconUrl,
        "encouragement" to plan.encouragement, "advanceNotice" to plan.advanceNotice,
        "noticeTime" to plan.noticeTime, "cycleType" to plan.cycleType, "cycleLength" to plan.cycleLength,
        "startDate" to startDate.toString(), "completePlanNum" to plan.completePlanNum,
    )

    private fun template(id: Long, name: String, cycleType: Int, cycleLength: Int) = mapOf(
        "templateId" to id, "petType" to 0, "sterilization" to 0, "downloadUrl" to "",
        "planName" to name, "templateName" to name, "encouragement" to "", "cycleType" to cycleType,
        "cycleLength" to cycleLength, "planId" to "",
    )

    private fun <T> page(list: List<T>, pageIndex: Int?, pageCount: Int?): List<T> {
        val size = pageCount?.takeIf { it > 0 } ?: return list
        return list.drop(((pageIndex ?: 1) - 1).coerceAtLeast(0) * size).take(size)
    }

    companion object {
        fun date(text: String): LocalDate = try {
            LocalDate.parse(text)
        } catch (e: Exception) {
            throw PlanError(500400, "not a date: '$text'")
        }

        /**
         * The n-th cycle date of a plan counted from its anchor, or null past the only one of a
         * one-time plan. cycleType: 1 once, 2 daily, 3 weekly, 4 monthly, 5 yearly, 6 every
         * cycleLength days. Months and years count from the anchor, so 31 January falls on 28 (or
         * 29) February and again on 31 March.
         */
        fun occurrence(plan: Plan, n: Int): LocalDate? = when (plan.cycleType) {
            1 -> if (n == 0) plan.anchorDate else null
            2 -> plan.anchorDate.plusDays(n.toLong())
            3 -> plan.anchorDate.plusWeeks(n.toLong())
            4 -> plan.anchorDate.plusMonths(n.toLong())
            5 -> plan.anchorDate.plusYears(n.toLong())
            else -> plan.anchorDate.plusDays(n.toLong() * (plan.cycleLength ?: 1))
        }

        /** Whether one of the plan's cycles from its current one on falls on day. */
        fun fallsOn(plan: Plan, day: LocalDate): Boolean {
            var n = plan.cycleIndex
            while (true) {
                val d = occurrence(plan, n++) ?: return false
                if (d >= day) return d == day
            }
        }
    }
}
