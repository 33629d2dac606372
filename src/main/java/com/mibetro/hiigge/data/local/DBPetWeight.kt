/*
 * Room row for a pet's weight summary in table pet_weight; petId is the sole primary key, so each
 * pet has at most one row, holding current, target and last-change values plus a PetWeight list.
 */
package com.mibetro.hiigge.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters

/**
 * 宠物的体重信息
 */
@Entity(
    tableName = "pet_weight",
    primaryKeys = arrayOf(
        "petId",
    )
)
/**
 * Lets Room store the dataList list column through PetWeightConverter.
 */
@TypeConverters(PetWeightConverter::class)
data class DBPetWeight constructor(
    @ColumnInfo(name = "petId")
    var petId: String = "",

    @ColumnInfo(name = "title")
    var title: String? = null,

    @ColumnInfo(name = "weightValue")
    var weightValue: Float? = null,

    @ColumnInfo(name = "weightTarget")
    var weightTarget: Float? = null,

    @ColumnInfo(name = "compareWithLast")
    var compareWithLast: Float? = null,

    @ColumnInfo(name = "dataList")
    var dataList: List<PetWeight>? = null
) {

}
