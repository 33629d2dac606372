/*
 * Holds one setting entry with its options, action, type, tip, mutable value and visibility, and
 * lists of dependency names, using Gson field names and hand-written Parcelable support.
 * writeToParcel and Creator.createFromParcel must keep the same field order. value and visibility
 * are var so that processSettingItem can change them after loading.
 */
package com.mibetro.hiigge.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class SettingItem(
    @SerializedName("items") val item: List<OptionItem>?,
    @SerializedName("name") val name: String = "",
    @SerializedName("action") val action: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("tip") val tip: String = "",
    @SerializedName("value") var value: String = "",
    @SerializedName("visibility") var visibility: Boolean = true,
    @SerializedName("dependenciesFlag") var dependenciesFlag: List<String>? = null,
    @SerializedName("dependencies") var dependencies: List<String>? = null,
    var originValue: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as 0; otherwise 1, the size and each item
        if (item == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(item.size)
            for (optionItem in item) {
                optionItem.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(name)
        parcel.writeString(action)
        parcel.writeString(type)
        parcel.writeString(tip)
        parcel.writeString(value)
        // visibility is stored as 1 or 0 and is read back as readInt() != 0.
        parcel.writeInt(if (visibility) 1 else 0)
        // writeStringList accepts a null list and createStringArrayList returns null for it, so
        // null dependency lists stay null after the round trip.
        parcel.writeStringList(dependenciesFlag)
        parcel.writeStringList(dependencies)
        // originValue is nullable, so unlike the earlier strings it is read back without !!.
        parcel.writeString(originValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SettingItem> {
        override fun createFromParcel(parcel: Parcel): SettingItem {
            val item = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<OptionItem>(size)
                repeat(size) {
                    // parcelableCreator looks up OptionItem's CREATOR, so OptionItem must be
                    // Parcelable.
                    list.add(parcelableCreator<OptionItem>().createFromParcel(parcel))
                }
                list
            }
            // The arguments follow the write order: name, action, type, tip, value, visibility,
            // both string lists, then originValue.
            return SettingItem(
                item,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SettingItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingItem> = Creator()
    }
}
