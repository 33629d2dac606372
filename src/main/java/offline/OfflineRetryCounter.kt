package offline

/**
 * How many failed writes found the device offline since the app started, shared by the screens
 * that show the offline toast only once it has happened before.
 */
object OfflineRetryCounter {
    private var failures = 0

    fun count(): Int = failures

    fun increment() {
        failures++
    }
}
