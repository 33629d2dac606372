/*
 * DialogInfo carries a dialog's texts and colour strings and can travel through a Parcel.
 * writeToParcel writes the ten fields in declaration order, and CREATOR reads them back in that
 * same order as positional constructor arguments. Reordering or adding a field on one side without
 * the other would shift every later value.
 */
package com.mibetro.hiigge.base.data.model

import android.os.Parcel
import android.os.Parcelable

data class DialogInfo(
    val type: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val content: String?,
    val leftText: String? = null,
    val rightText: String? = null,
    val leftTextContentColor: String? = null,
    val leftTextContainerColor: String? = null,
    val rightTextContentColor: String? = null,
    val rightTextContainerColor: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogInfo> = object : Parcelable.Creator<DialogInfo> {
            // Every field is nullable, so a null written by writeString comes back as null from
            // readString. Although content has no default, it still accepts null.
            override fun createFromParcel(parcel: Parcel) =
                DialogInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<DialogInfo?>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * This write order must match the read order in createFromParcel above.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(content)
        out.writeString(leftText)
        out.writeString(rightText)
        out.writeString(leftTextContentColor)
        out.writeString(leftTextContainerColor)
        out.writeString(rightTextContentColor)
        out.writeString(rightTextContainerColor)
    }
}
