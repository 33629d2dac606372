/*
 * Lets Room keep a whole List<PetWeight> in one text column by converting it to JSON with Gson and
 * back.
 */
package com.mibetro.hiigge.data.local

import androidx.room.TypeConverter
import com.blankj.utilcode.util.GsonUtils.fromJson
import com.blankj.utilcode.util.GsonUtils.toJson
import com.google.gson.reflect.TypeToken

class PetWeightConverter {

    @TypeConverter
    fun objectToString(list: List<PetWeight>): String {
        return toJson(list)
    }

    @TypeConverter
    fun stringToObject(json: String): List<PetWeight> {
        // A TypeToken keeps the generic element type, which erasure would otherwise drop, so Gson
        // rebuilds PetWeight objects.
        val listType = object : TypeToken<List<PetWeight>>() {}.type
        return fromJson<List<PetWeight>>(json, listType)
    }

}
