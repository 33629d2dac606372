/*
 * Carries quiet-mode settings and builds three protobuf messages from them: the system QuietMode,
 * the pi3501 LedQuietMode and the feeder FeederLedQuietMode. Each builder always sets enable, but
 * sets the timed flag and the two timestamps only when they are non-null. A null field therefore
 * stays unset in the message instead of being written as a protobuf default.
 */
package com.mibetro.hiigge.device.data.model

import com.evvivo.smart.protobuf.SystemProtos
import com.evvivo.smart.protobuf.hiigge.feeder.FeederLedQuietMode
import com.evvivo.smart.protobuf.hiigge.pi3501.LedQuietMode

/**
 * Only enable is required; a null in the other three means "not set", not false or zero.
 */
data class DeviceQuietMode(
    val enable: Boolean,
    val timedEnable: Boolean? = null,
    val startTimestamp: Long? = null,
    val endTimestamp: Long? = null,
) {

    // Fields are qualified so the builder's own getters do not shadow them inside apply.
    fun toQuietMode(): SystemProtos.QuietMode = SystemProtos.QuietMode.newBuilder()
        .setEnable(enable)
        .apply {
            this@DeviceQuietMode.timedEnable?.let { setTimedEnable(it) }
            this@DeviceQuietMode.startTimestamp?.let { setStartTimestamp(it) }
            this@DeviceQuietMode.endTimestamp?.let { setEndTimestamp(it) }
        }.build()

    /**
     * Same field mapping as toQuietMode; only the target message type differs.
     */
    fun toLedQuietMode(): LedQuietMode = LedQuietMode.newBuilder()
        .setEnable(enable)
        .apply {
            this@DeviceQuietMode.timedEnable?.let { setTimedEnable(it) }
            this@DeviceQuietMode.startTimestamp?.let { setStartTimestamp(it) }
            this@DeviceQuietMode.endTimestamp?.let { setEndTimestamp(it) }
        }.build()

    fun toFeederLedQuietMode(): FeederLedQuietMode = FeederLedQuietMode.newBuilder()
        .setEnable(enable)
        .apply {
            this@DeviceQuietMode.timedEnable?.let { setTimedEnable(it) }
            this@DeviceQuietMode.startTimestamp?.let { setStartTimestamp(it) }
            this@DeviceQuietMode.endTimestamp?.let { setEndTimestamp(it) }
        }.build()
}
