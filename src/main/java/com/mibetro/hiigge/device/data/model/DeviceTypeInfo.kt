/*
 * Holds a device's identity, binding, certificate and display data as a Parcelable
 * BaseDeviceModel, plus helpers for its setting items. Setting helpers resolve the device from
 * DeviceRegistry by deviceId and read items from its getSettingItems built from this model. Edits
 * go back through getSettingItems with an override map. When no device resolves, the setting
 * helpers do nothing.
 */
package com.mibetro.hiigge.device.data.model

import android.os.Parcelable
import com.mibetro.hiigge.base.data.model.BaseDeviceModel
import com.mibetro.hiigge.base.data.model.SettingItem
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.IDevice
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.FileNotFoundException

@Parcelize
data class DeviceTypeInfo(
        override var type: Long? = null,
        override var module: Long? = null,
        override var channel: Long? = null,
        /**
         * 设备分类
         */
        var category: Int? = null,
        var workMode: WorkMode? = null,
        var icon: Int = -1,
        /**
         * 配网跳转地址
         */
        var bindPath: String = "",
        /**
         * 绑定过程相关参数
         */
        var bindConfig: DeviceBindInfo? = null,
        /**
         * 设备名称
         */
        var name: String = "",
        /**
         * 设置项配置
         */
        var settingConfig: List<SettingItem>? = mutableListOf(),
        override var deviceId: String = "",
        override var userId: String = "",
        override var bleMac: String? = null,
        override var firmwareVersion: String? = null,
        override var wifiMac: String? = null,
        override var deviceNickName: String? = null,
        override var isShared: Boolean = false,
        var sn: String = "",
        /**
         * 设备IP地址
         */
        var ip: String = "",
        /** 用户证书 */
        @SerializedName("userCerts")
        var userCert: String? = null,
        @SerializedName("userCertsPriKey")
        var userCertPrivateKey: String? = null,
        /**  设备证书 */
        @SerializedName("deviceCerts")
        var deviceCert: String? = null
) : BaseDeviceModel, Parcelable {

    /**
     * Rewrites each sub-item inside the detail of the setting with this key and keeps the rest of
     * that setting; a null detail or null items list stays null.
     */
    fun fillSettingDetail(key: String, copyAction: (SettingItem) -> SettingItem) {
        this.fillSettingItem(key) {
            it.copy(
                    detail = it.detail?.run {
                        val subItem = items?.toMutableList()
                        // Works on a mutable copy, so the existing items list is not changed in
                        // place.
                        subItem?.replaceAll { item -> copyAction(item) }
                        copy(
                                items = subItem?.toList()
                        )
                    }
            )
        }
    }

    fun formatDeviceNickName(): String {
        // A null or blank nickname becomes name plus the last two octets of the Wi-Fi MAC, or else
        // the BLE MAC; e.g. "Lamp" with "AA:BB:CC:DD:EE:FF" gives "Lamp-EEFF". The MAC must be at
        // least 17 characters long.
        return deviceNickName?.takeIf { it.isNotBlank() } ?: "${name}${
            (wifiMac ?: bleMac)?.let {
                "-${it.substring(12..13)}${it.substring(15..16)}"
            } ?: ""
        }"
    }

    fun getDevice(): IDevice? {
        return try {
            DeviceRegistry.getDeviceById(deviceId)
        } catch (e: FileNotFoundException) {
            null
        }
    }

    /**
     * 获取具体的设置项
     */
    fun getSettingItem(key: String): SettingItem? {
        return getDevice()?.run {
            getSettingItems(this@DeviceTypeInfo)?.find { it.key == key }
        }
    }

    /**
     * 填充设置项
     */
    fun fillSettingItem(key: String, copyAction: (SettingItem) -> SettingItem) {
        // Returns without change when no device or no setting with this key is found.
        val settingItem = getSettingItem(key) ?: return
        fillSettingItem(copyAction(settingItem))
    }

    /**
     * 填充设置页面
     */
    fun fillSettingItem(item: SettingItem?) {
        item ?: return
        // Passes the item back as a one-entry override map under its key, or under an empty string
        // when the key is null.
        getDevice()?.getSettingItems(this, mapOf((item.key ?: "") to item))
    }

}
