/*
 * Room row for one drinking record in table pet_drink, keyed by id, with its TDS reading, valid
 * value, start time, duration, frequency and duplicate marker.
 */
package com.mibetro.hiigge.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * 宠物的饮用水信息
 */
@Entity(
    tableName = "pet_drink",
    primaryKeys = arrayOf(
        "id",
    )
)
data class PetDrink(
    @ColumnInfo(name = "id")
    var id: Int? = null,

    @ColumnInfo(name = "tdsValue")
    var tdsValue: Int? = null,

    @ColumnInfo(name = "valid")
    var valid: Int = 0,

    @ColumnInfo(name = "startTs")
    var startTs: Long = 0L,

    @ColumnInfo(name = "drinkingDuration")
    var drinkingDuration: Int = 0,

    @ColumnInfo(name = "drinkFrequency")
    var drinkFrequency: Int = 0,

    @ColumnInfo(name = "duplicate")
    var duplicate: Boolean = false,
) {
    /**
     * Returns -1 when no TDS value is stored, so callers always get a non-null Int.
     */
    fun getTds(): Int {
        return tdsValue ?: -1
    }
}
