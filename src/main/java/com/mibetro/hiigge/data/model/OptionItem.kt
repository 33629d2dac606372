/*
 * A parcelable label and number pair; with Gson, name maps to the JSON key text.
 */
package com.mibetro.hiigge.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OptionItem(
        @SerializedName("text")
        val name: String = "",
        @SerializedName("value")
        val value: Int = 0

) : Parcelable
