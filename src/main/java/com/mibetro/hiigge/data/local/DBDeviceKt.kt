/*
 * Maps any BaseDeviceModel into a Room device row for a given user.
 */
package com.mibetro.hiigge.data.local

import com.mibetro.hiigge.base.data.model.BaseDeviceModel

/**
 * The userId comes from the argument, not the source model, and isShared is always written as
 * false.
 */
fun BaseDeviceModel.toDBDevice(userID: String) = DBDevice(
    deviceId = this.deviceId,
    userId = userID,
    this.bleMac,
    this.wifiMac,
    this.type,
    this.channel,
    this.module,
    this.firmwareVersion,
    this.deviceNickName,
    false
)
