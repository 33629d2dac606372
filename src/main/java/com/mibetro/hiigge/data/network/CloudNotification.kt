/*
 * Carries a cloud notification (expiry, text, title, subtitle, optional type, optional nested
 * Notification and timestamp) across a Parcel. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order, because a Parcel stores no field names. The two nullable
 * non-string fields each get an int flag before them so the reader knows whether a value follows.
 */
package com.mibetro.hiigge.data.network

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.mibetro.hiigge.data.model.Notification

@StabilityInferred(parameters = 0)
class CloudNotification(
    var expireTime: Long = 0,
    var text: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var type: Int? = null,
    var content: Notification? = null,
    var timestamp: Long = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.expireTime)
        out.writeString(this.text)
        out.writeString(this.title)
        out.writeString(this.subTitle)
        // A present type is written as flag 1 then the value (type 5 becomes 1, 5), and null
        // becomes a lone 0; the reader checks this flag before reading the int.
        this.type?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        // Notification writes its own fields inline after flag 1, so the reader must call
        // Notification.CREATOR at this exact point.
        this.content?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeLong(this.timestamp)
    }

    class Creator : Parcelable.Creator<CloudNotification> {
        override fun createFromParcel(parcel: Parcel): CloudNotification {
            // Arguments are read in constructor order, which matches the write order above.
            return CloudNotification(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else Notification.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<CloudNotification?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CloudNotification> = Creator()
    }
}
