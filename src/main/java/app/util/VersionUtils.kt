package app.util

/**
 * Compares dotted version names ("1.2.10") part by part as numbers; a missing part counts as 0 and
 * the digits at the start of a part are its number ("3-beta" is 3).
 */
object VersionUtils {
    /** True when [version] is lower than [target]; false when either is null or blank. */
    @JvmStatic
    fun isOlderVersion(version: String?, target: String?): Boolean {
        if (version.isNullOrBlank() || target.isNullOrBlank()) return false
        val a = numbers(version)
        val b = numbers(target)
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x < y
        }
        return false
    }

    private fun numbers(version: String) =
        version.split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
}
