/*
 * Gson-mapped city list with lookups by uniqueKey; each lookup scans the list in order, and City
 * picks a Chinese or English name by locale.
 */
package com.mibetro.hiigge.base.data.model

import com.mibetro.hiigge.base.utils.LocaleUtils
import com.google.gson.annotations.SerializedName

data class CityConfigs(
    @SerializedName("city")
    var city: List<City>? = null
) {
    /**
     * A null key or null list gives null; if two entries share a key, the first one's name is
     * returned.
     */
    fun getCityName(uniqueKey: String?): String? {
        uniqueKey?.run {
            return this@CityConfigs.city?.firstOrNull { it.uniqueKey.equals(uniqueKey) }?.displayName
        }
        return null
    }

    /**
     * Same search as getCityName, but returns the whole City.
     */
    fun getCity(uniqueKey: String?): City? {
        uniqueKey?.run {
            return this@CityConfigs.city?.firstOrNull { it.uniqueKey.equals(uniqueKey) }
        }
        return null
    }

    data class City(
        @SerializedName("uniqueKey")
        var uniqueKey: String? = null,
        @SerializedName("isTitle")
        var isTitle: Boolean = false,
        @SerializedName("cn_name")
        var cn_name: String? = null,
        @SerializedName("familiar")
        var familiar: Int = 0,
        @SerializedName("en_name")
        var en_name: String? = null,
        @SerializedName("pinyin")
        var pinyin: String? = null
    ) {
        /**
         * Gives an empty string, never null, when the name in the chosen language is missing.
         */
        val displayName: String
            get() = if (LocaleUtils.isSimplifiedChinese()) cn_name ?: "" else en_name ?: ""
    }
}
