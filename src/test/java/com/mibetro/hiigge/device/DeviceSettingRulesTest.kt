/*
 * Checks two rules of BaseDeviceSettingViewModel without any device. The first is whether a
 * quiet-mode setting puts the current time inside its window. The second is that certain setting
 * events fail before they reach the repository. The repository is a reflection proxy that only
 * records method names, so an empty record proves no call was made.
 */
package com.mibetro.hiigge.device

import com.mibetro.hiigge.base.data.model.SettingItem
import com.mibetro.hiigge.device.data.event.SettingEvent
import com.mibetro.hiigge.device.data.model.DeviceQuietMode
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.repository.IDeviceRepository
import com.mibetro.hiigge.device.data.repository.impl.OtaMockRepository
import com.mibetro.hiigge.device.settings.BaseDeviceSettingViewModel
import java.lang.reflect.Proxy
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner

/** The device settings view model's rules: the quiet-time window and the events it refuses before any call. */
@RunWith(AppTestRunner::class)
class DeviceSettingRulesTest {
    private val calls = mutableListOf<String>()
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IDeviceRepository::class.java)) { _, m, _ ->
        calls += m.name; null
    } as IDeviceRepository

    /**
     * Subclass that exposes isInQuietTime to the tests; it is wired to the recording proxy and an
     * OtaMockRepository.
     */
    private inner class Vm : BaseDeviceSettingViewModel(DeviceTypeInfo(deviceId = "pi3501-1"), OtaMockRepository(), repository) {
        fun quiet(mode: DeviceQuietMode?) = isInQuietTime(mode)
    }

    /**
     * Builds a timed window relative to now, in seconds of the day, wrapped with floorMod. With
     * now at 36000, window(600, 300) gives start 36600 and end 36300: a window that starts after
     * it ends.
     */
    private fun window(fromNow: Int, toNow: Int): DeviceQuietMode {
        val now = LocalTime.now().toSecondOfDay()
        return DeviceQuietMode(enable = true, timedEnable = true,
            startTimestamp = Math.floorMod(now + fromNow, 86400).toLong(), endTimestamp = Math.floorMod(now + toNow, 86400).toLong())
    }

    @Test
    fun quietTimeCoversItsWindowAlsoPastMidnight() {
        val vm = Vm()
        assertTrue(vm.quiet(window(-600, 600)))
        assertFalse(vm.quiet(window(600, 1200)))
        // A window that starts later than it ends runs past midnight: it covers all but the gap between them.
        assertTrue(vm.quiet(window(600, 300)))
        // With now at 36000, this gives start 36300 and end 35700; now falls in the 35700–36300
        // gap, so it is not quiet time.
        assertFalse(vm.quiet(window(300, -300)))
        assertTrue(vm.quiet(window(0, 0)))
        // With timedEnable off, an enabled quiet mode counts as quiet whatever the time; a null
        // mode never does.
        assertTrue(vm.quiet(DeviceQuietMode(enable = true, timedEnable = false)))
        assertFalse(vm.quiet(null))
    }

    @Test
    fun eventsWithoutAUsableValueSendNothing() = runBlocking {
        val vm = Vm()
        val rename = vm.handleSettingEvent(SettingEvent(SettingItem(key = "setting_device_name", value = null)))
        assertEquals("input null", rename.exceptionOrNull()?.message)
        assertTrue(vm.handleSettingEvent(SettingEvent(SettingItem(key = "pet_color_config", value = "blue"))).isFailure)
        assertTrue(calls.toString(), calls.isEmpty())
    }
}
