/*
 * Carries a notification's trigger type and optional device details across Android Parcels.
 * writeToParcel and createFromParcel must handle fields in the same order. Each nullable Int is
 * stored as a presence flag followed by its value only when present.
 */
package com.mibetro.hiigge.data.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationBody(
    val triggerType: Int,
    val deviceId: String? = null,
    val deviceName: String? = null,
    val deviceType: Int? = null,
    val deviceModule: Int? = null,
    val deviceChannel: Int? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NotificationBody> {
        override fun createFromParcel(parcel: Parcel): NotificationBody {
            // Arguments are read in writeToParcel's order; a flag of 0 gives null without
            // consuming a value, otherwise the next Int is read.
            return NotificationBody(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NotificationBody?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(triggerType)
        out.writeString(deviceId)
        out.writeString(deviceName)
        // Example: deviceType 3 writes 1 then 3, while null writes only 0.
        if (deviceType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(deviceType)
        }
        if (deviceModule == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(deviceModule)
        }
        if (deviceChannel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(deviceChannel)
        }
    }
}
