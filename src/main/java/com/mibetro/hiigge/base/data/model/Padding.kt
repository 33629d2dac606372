/*
 * Carries a setting row's four paddings across a Parcel with hand-written Parcelable code.
 */
package com.mibetro.hiigge.base.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The padding of a setting row, in dp: start, top, end and bottom.
 */
data class Padding(
    val start: Int = 0,
    val top: Int = 0,
    val end: Int = 0,
    val bottom: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes start, top, end, bottom; createFromParcel reads the ints back in that same order, so
     * the two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(start)
        out.writeInt(top)
        out.writeInt(end)
        out.writeInt(bottom)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Padding> {
            override fun createFromParcel(parcel: Parcel) =
                Padding(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<Padding?> = arrayOfNulls(size)
        }
    }
}
