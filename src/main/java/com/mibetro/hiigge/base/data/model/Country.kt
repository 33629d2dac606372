/*
 * Holds one country entry that Gson decodes from JSON through the SerializedName keys and that
 * Android passes between components as a Parcelable. writeToParcel writes the fields in
 * declaration order, with the two booleans as 1 or 0 ints, and CREATOR reads them back in that
 * same order, so the two must change together. displayName picks the Chinese or English name from
 * the current locale.
 */
package com.mibetro.hiigge.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.google.gson.annotations.SerializedName

data class Country(
    var isTitle: Boolean = false,
    @SerializedName("select")
    var select: Boolean = false,
    @SerializedName("uniqueKey")
    val uniqueKey: String? = null,
    @SerializedName("en_name")
    val en_name: String? = null,
    @SerializedName("cn_name")
    val cn_name: String? = null,
    @SerializedName("deviceCountryCode")
    val deviceCountryCode: String? = null,
    @SerializedName("serverKey")
    val serverKey: String
) : Parcelable {

    /**
     * If the name for the current locale is null, this returns an empty string and does not fall
     * back to the other language, so cn_name being null under simplified Chinese gives "".
     */
    val displayName: String
        get() = (if (LocaleUtils.isSimplifiedChinese()) cn_name else en_name) ?: ""

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel): Country {
                // The arguments must keep the exact order of writeToParcel; the !! on the last
                // read matches the non-null serverKey, which writeToParcel always writes.
                return Country(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Country?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nonzero int reads back as true, so the written 1 or 0 round-trips the flag.
        out.writeInt(if (isTitle) 1 else 0)
        out.writeInt(if (select) 1 else 0)
        out.writeString(uniqueKey)
        out.writeString(en_name)
        out.writeString(cn_name)
        out.writeString(deviceCountryCode)
        out.writeString(serverKey)
    }
}
