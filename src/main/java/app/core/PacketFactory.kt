/*
 * Builds SmartPacket protobuf messages whose type is authentication or system and whose id is the
 * enum's number, and converts epoch Long values and a Calendar's offsets into Date, Time and
 * Timezone messages. PacketFactory only forwards to the extension builders.
 */
package app.core

import com.evvivo.smart.protobuf.AuthenticationProtos.Authentication
import com.evvivo.smart.protobuf.AuthenticationProtos.Authentication.AuthenticationID
import com.evvivo.smart.protobuf.CommonProtos.Date
import com.evvivo.smart.protobuf.CommonProtos.Time
import com.evvivo.smart.protobuf.CommonProtos.Timezone
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.SystemProtos.System
import com.evvivo.smart.protobuf.SystemProtos.System.SystemID
import app.ext.toZonedDateTime
import java.time.ZoneId

/**
 * The payload is optional; with auth null the packet carries only its type and id.
 */
fun AuthenticationID.buildAuthenticationPacket(
    auth: Authentication? = null,
): SmartPacket = SmartPacket.newBuilder()
    .setType(SmartPacket.Type.AUTHENTICATION)
    .setId(number)
    .apply { auth?.let { setAuthentication(it) } }
    .build()

fun SystemID.buildSystemPacket(
    sys: System? = null,
): SmartPacket = SmartPacket.newBuilder()
    .setType(SmartPacket.Type.SYSTEM)
    .setId(number)
    .apply { sys?.let { setSystem(it) } }
    .build()

/**
 * Fields are read in UTC whatever the device zone, so near midnight the day can differ from the
 * local calendar day.
 */
fun Long.toProtoDate(): Date = toZonedDateTime(ZoneId.of("UTC")).run {
    Date.newBuilder()
        .setYear(year)
        .setMonth(monthValue)
        .setDay(dayOfMonth)
        .build()
}

fun Long.toProtoTime(): Time = toZonedDateTime(ZoneId.of("UTC")).run {
    Time.newBuilder()
        .setHour(hour)
        .setMinuter(minute)
        .setSecond(second)
        .build()
}

fun java.util.Calendar.toProtoTimezone(): Timezone {
    // Offsets are counted in 15-minute units: a ZONE_OFFSET of 19,800,000 ms (UTC+5:30) gives
    // 19800000/1000/60/15 = 22.
    val offset = this.get(java.util.Calendar.ZONE_OFFSET) / 1000 / 60 / 15
    // DST_OFFSET is 0 outside daylight time, and an offset of 3,600,000 ms gives 4.
    val dstSaving = this.get(java.util.Calendar.DST_OFFSET) / 1000 / 60 / 15
    return Timezone.newBuilder()
        .setOffset(offset)
        .setDstSaving(dstSaving)
        .build()
}

/** The packet builders above, for callers that name the factory. */
object PacketFactory {
    fun buildAuthenticationPacket(id: AuthenticationID, auth: Authentication? = null): SmartPacket =
        id.buildAuthenticationPacket(auth)

    fun buildSystemPacket(id: SystemID, sys: System? = null): SmartPacket = id.buildSystemPacket(sys)
}
