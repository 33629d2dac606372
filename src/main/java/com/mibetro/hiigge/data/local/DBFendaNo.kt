/*
 * Room entity holding a list of FendaNo for one id on one search date.
 */
package com.mibetro.hiigge.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters

/**
 * Keyed by id and searchDate, so each date gets its own row. FendaNoConverter stores the whole
 * list in one column.
 */
@Entity(tableName = "pet_plan", primaryKeys = ["id", "searchDate"])
@TypeConverters(FendaNoConverter::class)
data class DBFendaNo(
    @ColumnInfo(name = "id")
    var id: String,
    @ColumnInfo(name = "searchDate")
    var searchDate: String,
    @ColumnInfo(name = "fendaNoList")
    var fendaNoList: List<FendaNo>? = null,
)
