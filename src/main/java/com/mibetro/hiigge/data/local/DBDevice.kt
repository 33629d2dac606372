/*
 * Room entity caching a device's details per user, with fields implementing BaseDeviceModel.
 */
package com.mibetro.hiigge.data.local

import androidx.room.Entity
import com.mibetro.hiigge.base.data.model.BaseDeviceModel
import com.mibetro.hiigge.device.data.model.toDeviceTypeInfo

/**
 * The composite key of deviceId and userId lets one device be stored once for each user who has
 * it, not once overall.
 */
@Entity(tableName = "db_device_info", primaryKeys = ["deviceId", "userId"])
data class DBDevice(
    override var deviceId: String = "",
    override var userId: String = "",
    override var bleMac: String? = null,
    override var wifiMac: String? = null,
    override var type: Long? = null,
    override var channel: Long? = null,
    override var module: Long? = null,
    override var firmwareVersion: String? = null,
    override var deviceNickName: String? = null,
    override var isShared: Boolean = false,
) : BaseDeviceModel {
    /**
     * Converts this row with toDeviceTypeInfo and returns that object's formatted nickname.
     */
    fun formatDeviceNickName() = this.toDeviceTypeInfo().formatDeviceNickName()
}
