/*
 * Room entity for the pet_weight table, one row per weight record, keyed on id. The fields marked
 * @Ignore are not stored as columns. They only carry per-item flags and a group name on the
 * in-memory object.
 */
package com.mibetro.hiigge.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.mibetro.hiigge.base.utils.CalendarDateUtils

/**
 * 体重表
 */
@Entity(tableName = "pet_weight", primaryKeys = ["id"])
data class PetWeight(
    @ColumnInfo(name = "id")
    var id: Long? = null,
    @ColumnInfo(name = "petId")
    var petId: String? = null,
    @ColumnInfo(name = "weightValue")
    var weightValue: Float? = null,
    @ColumnInfo(name = "createDate")
    var createDate: String? = null,
    @ColumnInfo(name = "createTime")
    var createTime: String? = null,
    @ColumnInfo(name = "createTimeStamp")
    var createTimeStamp: Long? = null,

    @ColumnInfo(name = "updateTimeStamp")
    var updateTimeStamp: Long? = null,

    @Ignore
    var delete: Boolean = false,
    @Ignore
    var canDrag: Boolean = true,
    @Ignore
    var isChoose: Boolean = false,
    @Ignore
    var category: Boolean = false,//是否为分类项,默认 false
    @Ignore
    var groupName: String = "",
) {
    /**
     * Turns the stored createTimeStamp millis into a date value and formats it with the "yyyyMM"
     * pattern, so records from the same month share one key.
     */
    fun getGroupNames():String{
        return CalendarDateUtils.formatWithPattern(createTimeStamp?.let { CalendarDateUtils.fromMillis(it) }, "yyyyMM")


    }

}
