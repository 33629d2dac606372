/*
 * Option is a Parcelable holding three strings and an optional list of OptionItem records, all
 * written into one flat parcel. writeToParcel and the Creator must walk the fields in the same
 * order, because a Parcel stores no field names.
 */
package com.mibetro.hiigge.base.data.model

import android.os.Parcel
import android.os.Parcelable

data class Option(
    val subTitle: String = "",
    val title: String = "",
    val unit: String = "",
    val items: List<OptionItem>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(subTitle)
        out.writeString(title)
        out.writeString(unit)
        // 0 marks a missing list, 1 is followed by its size and items
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @field:JvmField
        val CREATOR: Parcelable.Creator<Option> = Creator()
    }

    class Creator : Parcelable.Creator<Option> {

        /**
         * Named arguments are evaluated in source order, so the reads line up with writeToParcel;
         * the !! holds because the non-null properties never write a null string.
         */
        override fun createFromParcel(parcel: Parcel) = Option(
            subTitle = parcel.readString()!!,
            title = parcel.readString()!!,
            unit = parcel.readString()!!,
            items = if (parcel.readInt() == 0) null else {
                // After the 1 flag, the size sets both the list capacity and how many inline
                // OptionItem records to read, e.g. ints 1,2 mean two items follow.
                val size = parcel.readInt()
                val list = ArrayList<OptionItem>(size)
                for (i in 0 until size) {
                    list.add(OptionItem.CREATOR.createFromParcel(parcel))
                }
                list
            }
        )

        override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
    }
}
