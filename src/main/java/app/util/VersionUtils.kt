package app.util

/**
 * Compares dotted version names ("1.2.10", "V2.0.3") part by part as numbers.
 */
object VersionUtils {

    /**
     * True when [current] is older than [target]. A missing version on either side compares as not
     * older; missing trailing parts count as 0, and the digits of each part are what is compared.
     */
    @JvmStatic
    fun isOlderVersion(current: String?, target: String?): Boolean {
        if (current.isNullOrBlank() || target.isNullOrBlank()) return false
        val a = parts(current)
        val b = parts(target)
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0L }
            val y = b.getOrElse(i) { 0L }
            if (x != y) return x < y
        }
        return false
    }

    private fun parts(version: String): List<Long> =
        version.trim().split('.').map { part -> part.filter { it.isDigit() }.take(18).toLongOrNull() ?: 0L }
}
