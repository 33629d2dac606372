/*
 * Models dog and cat entry lists that Gson fills from the keys named in SerializedName, and each
 * entry can also travel through an Android Parcel. An entry writes its seven fields in a fixed
 * order and the companion creator reads them back in that same order, so both sides must change
 * together.
 */
package com.mibetro.hiigge.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.google.gson.annotations.SerializedName
import kotlin.collections.emptyList

data class PetConfigs (
        @SerializedName("dog")
        var dog: List<Animal> = emptyList(),
        @SerializedName("cat")
        var cat: List<Animal> = emptyList()) {

    data class Animal (
            @SerializedName("uniqueKey")
            var uniqueKey: String,
            @SerializedName("isTitle")
            var isTitle: Boolean = false,
            @SerializedName("cn_name")
            var cn_name: String? = null,
            @SerializedName("en_name")
            var en_name: String? = null,
            @SerializedName("familiar")
            var familiar: Int = 0,
            @SerializedName("weightModel")
            var weightModel: Int = 0,
            @SerializedName("pinyin")
            var pinyin: String? = null) : Parcelable {

        /**
         * Picks the name for the current locale and yields an empty string if that name is null,
         * without falling back to the other language.
         */
        val displayName: String
            get() = (if (LocaleUtils.isSimplifiedChinese()) cn_name else en_name) ?: ""

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes fields in constructor order; isTitle goes out as 1 or 0 because the Boolean is
         * stored as an Int.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(uniqueKey)
            out.writeInt(if (isTitle) 1 else 0)
            out.writeString(cn_name)
            out.writeString(en_name)
            out.writeInt(familiar)
            out.writeInt(weightModel)
            out.writeString(pinyin)
        }

        companion object CREATOR : Parcelable.Creator<Animal> {
            override fun createFromParcel(parcel: Parcel): Animal {
                // Reads in write order; any nonzero Int restores isTitle as true, and uniqueKey is
                // asserted non-null, so a parcel holding null there throws.
                return Animal(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Animal?> {
                return arrayOfNulls(size)
            }
        }
    }

}
