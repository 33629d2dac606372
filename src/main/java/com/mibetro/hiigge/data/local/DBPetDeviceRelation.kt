/*
 * Room join table linking pets to devices.
 */
package com.mibetro.hiigge.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key stops the same pet and device pair being stored twice.
 */
@Entity(tableName = "pet_device_relation", primaryKeys = ["pet_id", "device_id"])
data class DBPetDeviceRelation(
    @ColumnInfo(name = "pet_id")
    var petId: String,
    @ColumnInfo(name = "device_id")
    var deviceId: String,
)
