/*
 * Stores one feeding entry of an optional index, a time and an amount, and carries it through a
 * Parcel. Writer and creator share one layout: a 0 or 1 flag, the index only after a 1, then time
 * and amount.
 */
package com.mibetro.hiigge.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.mibetro.hiigge.base.utils.CalendarDateUtils

data class PetFeedPlan(var index: Int? = null, var time: Int = 0, var amount: Int = 0) : Parcelable {
    override fun toString(): String {
        return "PetFeedPlan(index=$index, time=${CalendarDateUtils.formatDuration(time)}, amount=$amount)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // a presence flag precedes the optional index
        val index = index
        if (index == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(index)
        }
        out.writeInt(time)
        out.writeInt(amount)
    }

    companion object CREATOR : Parcelable.Creator<PetFeedPlan> {
        override fun createFromParcel(parcel: Parcel): PetFeedPlan {
            // Arguments run left to right, so the flag and any index are consumed before time and
            // amount.
            return PetFeedPlan(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PetFeedPlan?> {
            return arrayOfNulls(size)
        }
    }
}
