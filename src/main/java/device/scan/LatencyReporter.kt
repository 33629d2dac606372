package device.scan

import com.mibetro.hiigge.data.api.ApiConstants

/**
 * Keeps how far this phone's clock runs ahead of the cloud's (local time minus server time, in
 * milliseconds); requests subtract it from their timestamps so the server accepts them.
 */
object LatencyReporter {
    @Volatile
    var timeOffset: Long = 0L
        private set

    fun report(latency: Long) {
        timeOffset = latency
        ApiConstants.serverTimeOffset = latency
    }
}
