/*
 * Room row for one eating record in table pet_feed, keyed by id. It holds a valid value, start
 * time, eaten amount, eating frequency and a duplicate marker, and all fields but id default to
 * zero or false.
 */
package com.mibetro.hiigge.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * 宠物的进食信息
 */
@Entity(
    tableName = "pet_feed",
    primaryKeys = arrayOf(
        "id",
    )
)
data class PetFeed(
    @ColumnInfo(name = "id")
    var id: Int? = null,

    @ColumnInfo(name = "valid")
    var valid: Int = 0,

    @ColumnInfo(name = "startTs")
    var startTs: Long = 0L,

    @ColumnInfo(name = "eatingValue")
    var eatingValue: Int = 0,

    @ColumnInfo(name = "eatingFrequency")
    var eatingFrequency: Int = 0,

    @ColumnInfo(name = "duplicate")
    var duplicate: Boolean = false,

)
