package com.mibetro.hiigge.pi3501

import com.mibetro.hiigge.base.data.model.AppConfigs
import com.mibetro.hiigge.base.data.model.DeviceConfig
import com.mibetro.hiigge.base.data.model.SettingItem
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.pi3505.DispenserPI3505
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The two fountain providers (DeviceRegistry's objects for types 78 and 84) with the app started: their type info
 * and settings lists from the type's config, and registration under a device id.
 */
@RunWith(AppTestRunner::class)
class FountainProvidersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val configs = AppConfigs(deviceConfigs = listOf(
        DeviceConfig(78, userGuide = "guide-78"), DeviceConfig(84, userGuide = "guide-84")
    ))

    private fun List<SettingItem>.byKey(key: String) = first { it.key == key }

    @Test
    fun pi3501TypeGivesItsSettingsList() {
        val info = DispenserPI3501().apply { applyConfig(configs.deviceConfigs!![0]) }.getDeviceTypeInfo("pi3501-1")!!
        assertEquals(app.getString(R.string.pi3501_name), info.name)
        val items = info.settingConfig!!
        // The DND switch switches its duration row and the scour mode with it; the filter row closes the first group.
        assertEquals(listOf("setting_dnd_mode_duration", "scour_mode"), items.byKey("setting_dnd_mode").dependencies)
        assertEquals("/pi3501/filter_element", items.byKey("filter_element").routePath)
        assertEquals("bottom", items.byKey("filter_element").radiusType)
        assertEquals(listOf("1", "2", "3"), items.byKey("drainage_gear").option!!.items!!.map { it.value })
        // The wait time reads in minutes, and the product guide opens the configured page.
        val wait = items.byKey("intermittent_wait_time").copy(value = "45")
        assertEquals("45" + app.getString(com.mibetro.hiigge.base.R.string.common_minute), wait.valueFormat!!(wait))
        assertTrue(items.any { it.type == "webview" && it.nav == "guide-78" })
    }

    @Test
    fun pi3505IsRegisteredByItsDeviceId() = runBlocking {
        val device = DispenserPI3505()
        device.updateConfig(DeviceTypeInfo(type = 84L).apply { deviceId = "pi3505-1" }, configs.deviceConfigs!![1])
        val info = device.getDeviceTypeInfo("pi3505-1")!!
        assertEquals(84L, info.type)
        assertEquals("Aquora-pet fountain 2-", info.bindConfig!!.scanPrefix)
        assertEquals(25200L, info.settingConfig!!.byKey("setting_dnd_mode_duration").endTime)
        // A serial number it does not hold gets the type info built from the type's config.
        assertTrue(device.getDeviceTypeInfo("pi3505-x")!!.settingConfig!!.any { it.nav == "guide-84" })
        // The mistake the provider checks for: a model without a device id is not registered under one.
        device.updateConfig(DeviceTypeInfo(type = 84L, module = 7L), configs.deviceConfigs!![1])
        assertNull(device.getDeviceTypeInfo("")!!.module)
    }
}
