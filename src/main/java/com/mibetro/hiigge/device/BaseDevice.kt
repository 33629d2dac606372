/*
 * Shared base for device implementations, keeping per-instance state: registered DeviceTypeInfo
 * entries keyed by device id, a per-device cache of filled setting items, and the current
 * DeviceConfig, which either applyConfig or updateConfig overwrites. routeDetailPage turns two
 * binding routes into navigation through RouteNavigator and ignores all other routes. The
 * WebSocket client is resolved through Koin.
 */
package com.mibetro.hiigge.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mibetro.hiigge.base.data.model.BaseDeviceModel
import com.mibetro.hiigge.base.data.model.DeviceConfig
import com.mibetro.hiigge.base.data.model.SettingItem
import com.mibetro.hiigge.base.data.model.fillSettingValue
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.data.DeviceWebSocketClient
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseDevice : IDevice, KoinComponent {
    /**
     * The inject delegate is lazy, so Koin resolves the client on first access rather than at
     * construction.
     */
    private val webSocketClient by inject<DeviceWebSocketClient>()
    /**
     * Insertion-ordered; a null device id is a valid key, and registering the same id again
     * replaces the entry.
     */
    private val deviceTypes: MutableMap<String?, DeviceTypeInfo> = LinkedHashMap()

    private val listeners = mutableListOf<Any?>()

    /**
     * Stores the list last returned by fillSettingValue per device id, so each call builds on the
     * values left by the previous call.
     */
    private val settingsCache = mutableMapOf<String?, List<SettingItem>>()

    override fun init(context: Context?) {
        //empty body
    }

    override fun applyConfig(deviceConfig: DeviceConfig) {
        this.deviceConfig = deviceConfig
    }

    override fun routeDetailPage(activity: Context?, route: String?, params: Bundle?) {
        // Restarts the main screen with fragment_index 1 in a new task whose back stack is
        // cleared.
        if ("/device/after_bind" == route) {
            val bundle = Bundle().apply {
                putInt("fragment_index", 1)
            }
            RouteNavigator.navigateWithOptions(
                activity,
                "/app/main",
                bundle,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            )
        } else if ("/device/bind/wifi/success" == route) {
            RouteNavigator.navigateToCommonBase(
                path = "/app/bind/pet",
                bundle = (params ?: Bundle()).apply {
                    putInt("key_param1", 1)
                },
                loginRequired = true,
            )
        }
    }

    /**
     * Exposes the backing mutable list through a read-only type.
     */
    protected fun getListeners(): List<Any?> {
        return listeners
    }

    override fun getDeviceTypeInfo(deviceId: String?): DeviceTypeInfo? {
        return deviceTypes[deviceId]
    }

    override suspend fun updateConfig(
        model: BaseDeviceModel?,
        config: DeviceConfig?,
    ) {
        // A null config clears the current one.
        deviceConfig = config
    }

    override fun getSettingItems(
        deviceTypeInfo: DeviceTypeInfo,
        replaceItem: Map<String, SettingItem>,
    ): List<SettingItem> {
        // The first call for a device id seeds the cache from settingConfig, which must be
        // non-null then or the !! throws; after that settingConfig is no longer read.
        if (settingsCache[deviceTypeInfo.deviceId] == null) {
            settingsCache[deviceTypeInfo.deviceId] = deviceTypeInfo.settingConfig!!
        }
        // Each call replaces the cached list with one filled from replaceItem, so filled values
        // carry over into later calls.
        settingsCache[deviceTypeInfo.deviceId] =
            settingsCache[deviceTypeInfo.deviceId]?.fillSettingValue(replaceItem) ?: emptyList()
        return settingsCache[deviceTypeInfo.deviceId] ?: emptyList()
    }

    fun registerDeviceType(deviceType: DeviceTypeInfo) {
        deviceTypes.put(deviceType.deviceId, deviceType)
    }

    override var deviceConfig: DeviceConfig? = null
    private val extras: MutableMap<Any?, Any?> = LinkedHashMap()
}
