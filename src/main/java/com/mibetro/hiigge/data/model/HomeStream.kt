package com.mibetro.hiigge.data.model

/**
 * @param deviceId 设备id
 * @param deviceName 设备名称
 */
data class HomeStream(val type:String, val deviceName: String, val deviceId: String)
