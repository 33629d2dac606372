/*
 * Holds a named, typed setting with a tip and an optional list of SettingItem entries, uses Gson
 * field names, and implements Parcelable by hand. writeToParcel writes the list, then name, type
 * and tip. Creator.createFromParcel reads those fields back in the same order and hands each
 * nested entry to SettingItem's parcel code, so both sides must change together.
 */
package com.mibetro.hiigge.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Setting(
    @SerializedName("item") val item: List<SettingItem>?,
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("tip") val tip: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as 0; otherwise 1, the size and each item
        if (item == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(item.size)
            for (settingItem in item) {
                settingItem.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(tip)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Setting> {
        override fun createFromParcel(parcel: Parcel): Setting {
            val item = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<SettingItem>(size)
                repeat(size) {
                    // Each entry is read by SettingItem.CREATOR, which mirrors the
                    // SettingItem.writeToParcel call that wrote it.
                    list.add(SettingItem.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // The three strings come back as name, type and tip, and the !! holds because these
            // non-null fields were written as non-null strings.
            return Setting(
                item,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Setting?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Setting> = Creator()
    }
}
