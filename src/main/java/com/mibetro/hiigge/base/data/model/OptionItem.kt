/*
 * OptionItem is a Parcelable triple of name, value and desc strings, written and read in that
 * order; Option embeds these records inline in its own parcel.
 */
package com.mibetro.hiigge.base.data.model

import android.os.Parcel
import android.os.Parcelable

data class OptionItem(
    val name: String = "",
    val value: String = "",
    val desc: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
        out.writeString(desc)
    }

    companion object {
        @field:JvmField
        val CREATOR: Parcelable.Creator<OptionItem> = Creator()
    }
    class Creator : Parcelable.Creator<OptionItem> {

        /**
         * The order must match writeToParcel, since Option reads each item straight from its
         * parcel's current position.
         */
        override fun createFromParcel(parcel: Parcel) = OptionItem(
            name = parcel.readString()!!,
            value = parcel.readString()!!,
            desc = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<OptionItem?> = arrayOfNulls(size)
    }
}
