/*
 * Room converter that stores a PetDrink list as JSON text via Gson and parses it back.
 */
package com.mibetro.hiigge.data.local

import androidx.room.TypeConverter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

class PetDrinkConverter {
    @TypeConverter
    fun objectToString(list: List<PetDrink>): String {
        return GsonUtils.toJson(list)
    }

    @TypeConverter
    fun stringToObject(json: String): List<PetDrink> {
        val listType = object : TypeToken<List<PetDrink>>() {}.type
        // The TypeToken keeps the PetDrink element type, which a plain List class would lose to
        // erasure.
        return GsonUtils.fromJson(json, listType)
    }
}
