// Stands in for the cloud's record statistics (/hiiggeDataApi/*): an in-memory store of each pet's drink
// and feed events (given by addDrink/addFeed: the device stand-ins or a test), from which it computes what
// the drink and feed screens ask for: the day/week/month views, the seven-day regularity, the one-day
// detail pages and the calendar marks. Weeks run Sunday to Saturday, as the app's calendars do.
// Answers are the resultBodyObject of a ResponseResult, in the app's model field names.
package server

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.roundToInt

class PetRecords(private val zone: ZoneId = ZoneId.systemDefault(), private val clock: () -> Long = System::currentTimeMillis) {

    data class Drink(val petId: String, val startTs: Long, val seconds: Int, val tds: Int?)
    data class Feed(val petId: String, val startTs: Long, val grams: Int)

    private val drinks = ArrayList<Drink>()
    private val feeds = ArrayList<Feed>()
    private var nextId = 1

    @Synchronized fun addDrink(petId: String, startTs: Long, seconds: Int, tds: Int? = null) { drinks += Drink(petId, startTs, seconds, tds) }
    @Synchronized fun addFeed(petId: String, startTs: Long, grams: Int) { feeds += Feed(petId, startTs, grams) }

    @Synchronized
    fun handle(path: String, body: Map<String, Any?>): Any? {
        fun int(k: String) = (body[k] as? Number)?.toInt() ?: 0
        val petId = body["petId"]?.toString().orEmpty()
        val feed = int("type") == 3
        return when (path) {
            "getDrinkWaterDataByView" -> drinkView(petId, date(body), int("queryType"))
            "getPetFeederDataByView" -> feedView(petId, date(body), int("queryType"))
            "getDataForRegularity" -> regularity(petId, date(body), feed)
            "getOneDayDataDetail" -> detail(petId, date(body), feed, int("pageCount"), (body["lastTs"] as? Number)?.toLong() ?: 0L)
            "queryMultiValidMarkWithSummaryTypes" -> marks(petId, body)
            else -> null
        }
    }

    private fun date(b: Map<String, Any?>) = LocalDate.of((b["year"] as Number).toInt(), (b["month"] as Number).toInt(), (b["day"] as Number).toInt())
    private fun ms(d: LocalDate) = d.atStartOfDay(zone).toInstant().toEpochMilli()
    private fun dayOf(ts: Long) = Instant.ofEpochMilli(ts).atZone(zone).toLocalDate()
    private fun hour(ts: Long) = Instant.ofEpochMilli(ts).atZone(zone).hour
    private fun drinksOn(petId: String, from: LocalDate, until: LocalDate) = drinks.filter { it.petId == petId && ms(from) <= it.startTs && it.startTs < ms(until) }.sortedBy { it.startTs }
    private fun feedsOn(petId: String, from: LocalDate, until: LocalDate) = feeds.filter { it.petId == petId && ms(from) <= it.startTs && it.startTs < ms(until) }.sortedBy { it.startTs }

    /** The period that queryType names around [d]: 1 its day, 2 its Sunday-to-Saturday week, 3 its month. */
    private fun period(d: LocalDate, queryType: Int): Pair<LocalDate, LocalDate> = when (queryType) {
        2 -> d.minusDays((d.dayOfWeek.value % 7).toLong()).let { it to it.plusDays(7) }
        3 -> d.withDayOfMonth(1).let { it to it.plusMonths(1) }
        else -> d to d.plusDays(1)
    }

    private fun previous(p: Pair<LocalDate, LocalDate>, queryType: Int) = when (queryType) {
        2 -> p.first.minusDays(7) to p.first
        3 -> p.first.minusMonths(1) to p.first
        else -> p.first.minusDays(1) to p.first
    }

    /** Today's count so far against the mean count by this hour over the seven days before. */
    private fun todayAgainstHistory(times: List<Long>): Pair<Int, Int> {
        val now = clock(); val today = dayOf(now); val h = hour(now)
        val history = (1..7).map { back -> times.count { dayOf(it) == today.minusDays(back.toLong()) && hour(it) <= h } }
        return history.average().roundToInt() to times.count { dayOf(it) == today }
    }

    private fun drinkView(petId: String, d: LocalDate, queryType: Int): Map<String, Any?> {
        val p = period(d, queryType)
        val list = drinksOn(petId, p.first, p.second)
        val last = previous(p, queryType).let { drinksOn(petId, it.first, it.second) }
        val days = generateSequence(p.first) { it.plusDays(1) }.takeWhile { it < p.second }.toList()
        val parts: List<Map<String, Any?>> = if (queryType == 1) (0 until 24).map { h ->
            val inHour = list.filter { hour(it.startTs) == h }
            part(ms(d) + h * 3_600_000L, inHour.size, inHour.sumOf { it.seconds }, inHour.lastOrNull()?.tds)
        } else days.map { day -> list.filter { dayOf(it.startTs) == day }.let { part(ms(day), it.size, it.sumOf { r -> r.seconds }, it.lastOrNull()?.tds) } }
        val activeDays = days.count { day -> list.any { dayOf(it.startTs) == day } }.coerceAtLeast(1)
        val lastDays = last.map { dayOf(it.startTs) }.distinct().size.coerceAtLeast(1)
        val tds = list.mapNotNull { it.tds }
        val out = linkedMapOf<String, Any?>(
            "nowTDS" to tds.lastOrNull(), "lastTDS" to tds.dropLast(1).lastOrNull(), "maxTDS" to tds.maxOrNull(), "minTDS" to tds.minOrNull(),
            "allDrinkingFrequency" to list.size,
            "averageDrinkingFrequency" to (list.size.toDouble() / activeDays).roundToInt(),
            "averageDrinkingDuration" to if (list.isEmpty()) 0f else list.map { it.seconds }.average().toFloat(),
            "allFrequencyCompareWithLast" to list.size - last.size,
            "averageFrequencyCompareWithLast" to (list.size.toDouble() / activeDays).roundToInt() - (last.size.toDouble() / lastDays).roundToInt(),
            "averageDrinkingDurationCompareWithLast" to if (list.isEmpty() || last.isEmpty()) null else list.map { it.seconds }.average() - last.map { it.seconds }.average(),
            "onePartDataList" to parts,
        )
        if (queryType == 1 && d == dayOf(clock())) {
            val (history, today) = todayAgainstHistory(drinks.filter { it.petId == petId }.map { it.startTs })
            out["historyAvgFrequency"] = history
            out["todayStatus"] = history - today
        }
        return out
    }

    private fun part(ts: Long, count: Int, seconds: Int, tds: Int?) = mapOf(
        "id" to nextId++, "valid" to if (count > 0) 1 else 0, "startTs" to ts,
        "drinkFrequency" to count, "drinkingDuration" to seconds, "tdsValue" to tds,
    )

    /** The feed view in the app's FeedSummary names: topMargin count, textColor daily count (day: mean grams),
     *  leftMargin mean grams, the *Margin/gridColor pairs their change against the period before. */
    private fun feedView(petId: String, d: LocalDate, queryType: Int): Map<String, Any?> {
        val p = period(d, queryType)
        val list = feedsOn(petId, p.first, p.second)
        val last = previous(p, queryType).let { feedsOn(petId, it.first, it.second) }
        val days = generateSequence(p.first) { it.plusDays(1) }.takeWhile { it < p.second }.toList()
        fun perDay(l: List<Feed>, n: Int) = (l.size.toDouble() / n.coerceAtLeast(1)).roundToInt()
        fun mean(l: List<Feed>) = if (l.isEmpty()) 0 else l.map { it.grams }.average().roundToInt()
        if (queryType == 1) {
            val out = linkedMapOf<String, Any?>("topMargin" to list.size, "textColor" to mean(list))
            if (d == dayOf(clock())) {
                val all = feeds.filter { it.petId == petId }
                val (history, today) = todayAgainstHistory(all.map { it.startTs })
                val diff = history - today
                out["rightMargin"] = diff
                out["lineColor"] = when { all.isEmpty() -> 3; kotlin.math.abs(diff) <= 1 -> 0; kotlin.math.abs(diff) <= 3 -> 1; else -> 2 }
            }
            return out
        }
        val activeDays = days.count { day -> list.any { dayOf(it.startTs) == day } }
        val lastDays = last.map { dayOf(it.startTs) }.distinct().size
        return linkedMapOf(
            "topMargin" to list.size, "bottomMargin" to list.size - last.size,
            "textColor" to perDay(list, activeDays), "gridColor" to perDay(list, activeDays) - perDay(last, lastDays),
            "leftMargin" to mean(list), "rightMargin" to mean(list) - mean(last),
            "labelList" to days.map { day ->
                val on = list.filter { dayOf(it.startTs) == day }
                mapOf("id" to nextId++, "valid" to if (on.isEmpty()) 0 else 1, "startTs" to ms(day),
                    "eatingValue" to on.sumOf { it.grams }, "eatingFrequency" to on.size)
            },
        )
    }

    /** The seven days up to [d], hour by hour: drink as ThirtyDaysDataList, feed as ChartData. */
    private fun regularity(petId: String, d: LocalDate, feed: Boolean): Map<String, Any?> {
        val days = (6 downTo 0).map { d.minusDays(it.toLong()) }
        val times = if (feed) feedsOn(petId, days.first(), d.plusDays(1)).map { it.startTs } else drinksOn(petId, days.first(), d.plusDays(1)).map { it.startTs }
        val byDay = days.map { day -> day to times.filter { dayOf(it) == day }.groupBy { hour(it) }.toSortedMap() }
        return if (feed) mapOf("entries" to byDay.map { (day, hours) ->
            mapOf("count" to if (hours.isEmpty()) 0 else 1, "timestamp" to ms(day),
                "points" to hours.map { (h, l) -> mapOf("timestamp" to ms(day) + h * 3_600_000L, "value" to l.size) })
        }) else mapOf("thirtyDaysDataList" to byDay.map { (day, hours) ->
            mapOf("startTs" to ms(day), "valid" to if (hours.isEmpty()) 0 else 1,
                "oneDayDataList" to hours.map { (h, l) -> mapOf("endTs" to ms(day) + (h + 1) * 3_600_000L, "thisPartDrinkingFrequency" to l.size) })
        })
    }

    /** One page of the day's records, newest first, older than lastTs when it is above 0. */
    private fun detail(petId: String, d: LocalDate, feed: Boolean, pageCount: Int, lastTs: Long): List<Map<String, Any?>> =
        if (feed) feedsOn(petId, d, d.plusDays(1)).filter { lastTs <= 0 || it.startTs < lastTs }.sortedByDescending { it.startTs }.take(pageCount)
            .map { mapOf("id" to nextId++, "valid" to 1, "startTs" to it.startTs, "eatingValue" to it.grams, "eatingFrequency" to 1) }
        else drinksOn(petId, d, d.plusDays(1)).filter { lastTs <= 0 || it.startTs < lastTs }.sortedByDescending { it.startTs }.take(pageCount)
            .map { mapOf("id" to nextId++, "valid" to 1, "startTs" to it.startTs, "drinkingDuration" to it.seconds, "drinkFrequency" to 1, "tdsValue" to it.tds) }

    /** For each summary type (1 drink, 3 feed), each month of the range with the days that hold records. */
    private fun marks(petId: String, b: Map<String, Any?>): Map<String, Any?> {
        fun int(k: String) = (b[k] as Number).toInt()
        val from = LocalDate.of(int("startYear"), int("startMonth"), 1)
        val until = LocalDate.of(int("endYear"), int("endMonth"), 1).plusMonths(1)
        val types = (b["summaryTypes"] as? List<*>)?.map { (it as Number).toInt() }.orEmpty()
        return mapOf("validMarkList" to types.map { t ->
            val times = if (t == 3) feedsOn(petId, from, until).map { it.startTs } else drinksOn(petId, from, until).map { it.startTs }
            val months = generateSequence(from) { it.plusMonths(1) }.takeWhile { it < until }
            mapOf("summaryType" to t, "dailyMark" to mapOf("monthlyMarkList" to months.map { m ->
                mapOf("year" to m.year, "month" to m.monthValue,
                    "validList" to times.map { dayOf(it) }.filter { it.year == m.year && it.month == m.month }.map { it.dayOfMonth }.distinct().sorted())
            }.toList()))
        })
    }
}
