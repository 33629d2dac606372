/*
 * Builds DeviceTypeInfo for a device model, using the registry entry for deviceId when it exists
 * and returns a result. Otherwise it assembles one from the model's own type, ids, MACs, firmware
 * and nickname.
 */
@file:JvmName("DeviceTypeInfoKt")

package com.mibetro.hiigge.device.data.model

import com.mibetro.hiigge.base.data.model.BaseDeviceModel
import com.mibetro.hiigge.device.DeviceRegistry

fun BaseDeviceModel.toDeviceTypeInfo(): DeviceTypeInfo {
    return DeviceRegistry.getDeviceById(deviceId)?.getDeviceTypeInfo(deviceId) ?: DeviceTypeInfo(
        type = type,
        module = module,
        channel = channel,
        deviceId = deviceId,
        userId = userId,
        bleMac = bleMac,
        firmwareVersion = firmwareVersion,
        wifiMac = wifiMac,
        deviceNickName = deviceNickName,
    )
}
