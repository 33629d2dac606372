/*
 * Network settings that all default to empty strings; only ip, type, dns, gateway and mask can be
 * reassigned.
 */
package com.mibetro.hiigge.data.model

data class DeviceNetConfigInfo(
    val password : String = "",
    var ip : String = "",
    var type : String = "",
    val net : String = "",
    val ssid : String = "",
    var dns : String = "",
    var gateway : String = "",
    var mask : String = "",
)
