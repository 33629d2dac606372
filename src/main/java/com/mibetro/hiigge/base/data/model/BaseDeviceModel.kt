/*
 * Mutable properties a device record implements; only deviceId, userId and isShared are non-null.
 */
package com.mibetro.hiigge.base.data.model

interface BaseDeviceModel {
    var deviceId: String
    var userId: String
    var isShared: Boolean
    var wifiMac: String?
    var bleMac: String?
    var module: Long?
    var channel: Long?
    var type: Long?
    var firmwareVersion: String?
    var deviceNickName: String?
}
