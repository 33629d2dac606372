/*
 * Room entity holding one pet's drinking summary and its list of PetDrink records.
 */
package com.mibetro.hiigge.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters

/**
 * The petId key allows one row per pet. PetDrinkConverter stores dataList in one column.
 * todayStatus and averageDrinkingDuration are nullable but default to zero.
 */
@Entity(tableName = "pet_drink", primaryKeys = ["petId"])
@TypeConverters(PetDrinkConverter::class)
data class DBPetDrink(
    @ColumnInfo(name = "petId")
    var petId: String = "",
    @ColumnInfo(name = "title")
    var title: String? = null,
    @ColumnInfo(name = "todayStatus")
    var todayStatus: Int? = 0,
    @ColumnInfo(name = "lastTDS")
    var lastTDS: Int? = null,
    @ColumnInfo(name = "dataList")
    var dataList: List<PetDrink>? = null,
    @ColumnInfo(name = "allDrinkingFrequency")
    var allDrinkingFrequency: Int = 0,
    @ColumnInfo(name = "averageDrinkingDuration")
    var averageDrinkingDuration: Float? = 0f
)
