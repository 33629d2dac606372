/*
 * Holds one device event as an immutable record: the calendar day split into year, month and day,
 * plus device, user, timestamp, naming, operator, status and argument-string fields.
 */
package com.mibetro.hiigge.device.data.model

data class DeviceDailyEventPage(
    val year: Int,
    val month: Int,
    val day: Int,
    val eventId: String,
    val deviceType: Long,
    val deviceModule: Long,
    val deviceChannel: Long,
    val deviceId: String,
    val userId: Long,
    val eventTs: Long,
    val eventType: String,
    val eventName: String,
    val eventPath: Int,
    val operatorId: String,
    val operatorName: String,
    val status: Int,
    val arguments: String,
) {

    /**
     * Integer event-kind codes one to four, shared across all instances.
     */
    companion object {
        const val EVENT_TYPE_DRINK_WATER = 1
        const val EVENT_TYPE_ADD_WATER = 2
        const val EVENT_TYPE_CHANGE_WATER = 3
        const val EVENT_TYPE_RENEW_CARTRIDGE = 4
    }

    class TdsDate(private val TDS_VALUE: Int) {

        fun getTDS_VALUE(): Int {
            return TDS_VALUE
        }
    }

}
