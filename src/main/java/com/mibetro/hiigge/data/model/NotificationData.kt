package com.mibetro.hiigge.data.model

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.StringUtils
import com.mibetro.hiigge.intl.R
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * One account message, as the cloud lists it (/accountApi/V4/getAccountNotifyList) and as a push
 * carries it in its content. type is the message type (10 device, 11 OTA, 12 system, 13 SIM); body
 * is the JSON its handler is parsed from. status 2 means read.
 */
class Notification(
    var id: String? = null,
    var deviceId: String? = null,
    var type: Int? = null,
    var body: String? = null,
    var createTimeStamp: Long? = null,
    var updateTimeStamp: Long? = null,
    var userId: Long? = null,
    var status: Int? = null,
    var level: Int? = null,
) : Parcelable {

    var title: String? = null
    var desc: String? = null
    var icon: Int = 0
    @Transient
    var clickAction: (() -> Unit)? = null

    /** A date header row of the message list, not a message. */
    @Transient
    var group: Boolean = false

    /** The row's delete action is swiped open. */
    @Transient
    var delete: Boolean = false

    val read: Boolean get() = status == 2

    private val localDate: LocalDate?
        get() = createTimeStamp?.let { LocalDate.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()) }

    /** The local day the message belongs to; a header and its messages share it. */
    val groupName: String get() = localDate?.toString() ?: ""

    /** Header text: today, yesterday, or the date. */
    val friendlyDaySpanByNow: String
        get() {
            val day = localDate ?: return ""
            val today = LocalDate.now()
            return when (day) {
                today -> StringUtils.getString(R.string.common_time_format_prefix_today)
                today.minusDays(1) -> StringUtils.getString(R.string.common_time_format_prefix_yesterday)
                else -> day.format(DateTimeFormatter.ofPattern(if (day.year == today.year) "MM-dd" else "yyyy-MM-dd"))
            }
        }

    /** Time text of the detail page: just now, seconds or minutes ago, today/yesterday with the time, or the date and time. */
    fun getDetailTimeSpanByNow(): String {
        val time = createTimeStamp ?: return ""
        val span = System.currentTimeMillis() - time
        val zoned = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault())
        val hm = zoned.format(DateTimeFormatter.ofPattern("HH:mm"))
        return when {
            span in 0L until 10_000L -> StringUtils.getString(R.string.common_time_format_prefix_just)
            span in 0L until 60_000L -> StringUtils.getString(R.string.common_time_format_prefix_second_ago, span / 1000)
            span in 0L until 3_600_000L -> StringUtils.getString(R.string.common_time_format_prefix_minute_ago, span / 60_000)
            else -> when (zoned.toLocalDate()) {
                LocalDate.now() -> StringUtils.getString(R.string.common_time_format_prefix_today) + " " + hm
                LocalDate.now().minusDays(1) -> StringUtils.getString(R.string.common_time_format_prefix_yesterday) + " " + hm
                else -> zoned.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(deviceId)
        out.writeValue(type)
        out.writeString(body)
        out.writeValue(createTimeStamp)
        out.writeValue(updateTimeStamp)
        out.writeValue(userId)
        out.writeValue(status)
        out.writeValue(level)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = object : Parcelable.Creator<Notification> {
            override fun createFromParcel(parcel: Parcel): Notification {
                val loader = Notification::class.java.classLoader
                return Notification(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Int?,
                    parcel.readString(),
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                )
            }

            override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
        }
    }
}
