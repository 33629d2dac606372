/*
 * Maps numeric device types to IDevice instances through ARouter paths held in DeviceConstants,
 * applies the matching config from AppConfigs, and caches devices per device id. registerDevice
 * fills that cache, getDeviceById reads it and removeDevice clears entries.
 */
package com.mibetro.hiigge.device

import com.alibaba.android.arouter.launcher.ARouter
import com.mibetro.hiigge.base.data.model.AppConfigs
import com.mibetro.hiigge.base.data.model.BaseDeviceModel
import com.mibetro.hiigge.device.data.model.DeviceConstants
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo

object DeviceRegistry {
    private val deviceCache = LinkedHashMap<String?, IDevice>()

    /**
     * Returns null when the type has no route; otherwise ARouter is queried on every call.
     */
    fun getDeviceByType(deviceType: Long): IDevice? {
        return DeviceConstants.INSTANCE.deviceRoute[deviceType]?.let {
            ARouter.getInstance()
                .build(it)
                .navigation() as IDevice?
        }
    }

    /**
     * Takes the first config whose type matches; null if appConfigs is null, nothing matches, or
     * no device is found.
     */
    fun findDeviceTypeInfo(deviceType: Long, appConfigs: AppConfigs?): DeviceTypeInfo? {
        return appConfigs?.deviceConfigs
            ?.firstOrNull { it.type == deviceType }?.let {
                val device = getDeviceByType(deviceType)
                device?.applyConfig(it)
                device?.getDeviceTypeInfo()
            }
    }

    fun getDeviceById(deviceId: String?): IDevice? {
        // Null or blank ids return null without touching the cache.
        return if (deviceId.isNullOrBlank()) null else deviceCache[deviceId]
    }

    suspend fun registerDevices(deviceModels: List<DeviceTypeInfo>, appConfigs: AppConfigs?) {
        deviceModels.forEach {
            registerDevice(it, appConfigs)
        }
    }
    
    suspend fun registerDevice(deviceModel: BaseDeviceModel,  appConfigEntity: AppConfigs?) {
        // Only the first registration of an id takes effect; later calls keep the cached device
        // and its config.
        if (deviceCache[deviceModel.deviceId] == null) {
            // type must be non-null or !! throws; an unroutable type leaves nothing cached.
            val device = getDeviceByType(deviceModel.type!!) ?: return
            val deviceConfig = appConfigEntity?.deviceConfigs?.firstOrNull { it.type == deviceModel.type }
            // The device is cached only after the suspending updateConfig returns.
            device.updateConfig(deviceModel, deviceConfig)
            deviceCache[deviceModel.deviceId] = device
        }
    }

    fun removeDevice(deviceId: String) {
        deviceCache.remove(deviceId)
    }

}
