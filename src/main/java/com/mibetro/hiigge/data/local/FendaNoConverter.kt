package com.mibetro.hiigge.data.local

import androidx.room.TypeConverter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

class FendaNoConverter {

    @TypeConverter
    fun objectToString(list: List<FendaNo>): String {
        return GsonUtils.toJson(list)
    }

    @TypeConverter
    fun stringToObject(json: String): List<FendaNo> {
        // The anonymous TypeToken keeps the FendaNo element type so Gson builds FendaNo objects,
        // not maps.
        val listType = object : TypeToken<List<FendaNo>>() {}.type
        return GsonUtils.fromJson<List<FendaNo>>(json, listType)
    }

}
