/*
 * Carries optional extra details for one device; every field but deviceId is nullable and defaults
 * to null, so an instance can be built from any subset.
 */
package com.mibetro.hiigge.device.data.model

/**
 * type, module, channel, deviceId and wifiMac are var, so they can be set after construction.
 */
data class DeviceExtraInfo(
    var type: Long? = null,
    var module: Long? = null,
    var channel: Long? = null,
    var deviceId: String = "",
    val deviceNickName: String? = null,
    val imei: String? = null,
    val btMac: String? = null,
    val ip: String? = null,
    var wifiMac: String? = null,
    val wifiApSsid: String? = null,
    val isBetaDevice: Int? = null,
    val bindTime: String? = null,
    val lastOnlineTs: String? = null,
    val silentOTA: Boolean? = null,
    val silentOTATime: String? = null,
    val softwareVersionNumber: String? = null,
    val softwareSubVersion: String? = null,
    val sn: String? = null,
    val timezoneId: String? = null,
)
