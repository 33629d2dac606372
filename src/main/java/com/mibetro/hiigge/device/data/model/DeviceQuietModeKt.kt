/*
 * Converts each of the three quiet-mode protobuf messages back into DeviceQuietMode, reversing
 * that class's builders. An optional field is copied only when hasX() reports it present, and null
 * is stored otherwise. Reading an unset field would return the protobuf default of false or 0,
 * which would make a missing timestamp look like a real one.
 */
@file:JvmName("DeviceQuietModeKt")

package com.mibetro.hiigge.device.data.model

import com.evvivo.smart.protobuf.SystemProtos
import com.evvivo.smart.protobuf.hiigge.feeder.FeederLedQuietMode
import com.evvivo.smart.protobuf.hiigge.pi3501.LedQuietMode

/**
 * Example: a message with only enable=true set yields DeviceQuietMode(true, null, null, null).
 */
fun SystemProtos.QuietMode.toDeviceQuietMode(): DeviceQuietMode = DeviceQuietMode(
    enable = enable,
    timedEnable = if (hasTimedEnable()) {
        timedEnable
    } else {
        null
    },
    startTimestamp = if (hasStartTimestamp()) {
        startTimestamp
    } else {
        null
    },
    endTimestamp = if (hasEndTimestamp()) {
        endTimestamp
    } else {
        null
    },
)

fun LedQuietMode.toDeviceQuietMode(): DeviceQuietMode = DeviceQuietMode(
    enable = enable,
    timedEnable = if (hasTimedEnable()) {
        timedEnable
    } else {
        null
    },
    startTimestamp = if (hasStartTimestamp()) {
        startTimestamp
    } else {
        null
    },
    endTimestamp = if (hasEndTimestamp()) {
        endTimestamp
    } else {
        null
    },
)

fun FeederLedQuietMode.toDeviceQuietMode(): DeviceQuietMode = DeviceQuietMode(
    enable = enable,
    timedEnable = if (hasTimedEnable()) {
        timedEnable
    } else {
        null
    },
    startTimestamp = if (hasStartTimestamp()) {
        startTimestamp
    } else {
        null
    },
    endTimestamp = if (hasEndTimestamp()) {
        endTimestamp
    } else {
        null
    },
)
