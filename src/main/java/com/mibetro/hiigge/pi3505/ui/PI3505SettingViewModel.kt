/*
 * Builds and updates the PI3505 settings page. applySettings reads the fountain status, resolves
 * the working status once from the online flag, then fills do-not-disturb, the intermittent wait
 * time item and pet colour. handleSettingEvent lets the base class handle every event. For the
 * wait time item it also writes a new drainage mode, built from the current one, and then runs
 * applySettings again.
 */
package com.mibetro.hiigge.pi3505.ui

import app.dispenser.repository.DrinkRecordRepository
import com.mibetro.hiigge.device.data.event.SettingEvent
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.toDeviceQuietMode
import com.mibetro.hiigge.device.data.repository.IOtaRepository
import com.mibetro.hiigge.device.settings.BaseDeviceSettingViewModel
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import dispenser.history.PI3505WorkingStatus

/**
 * The PI3505 settings page (DeviceTypeFactory's items): do-not-disturb, intermittent wait time and
 * pet colour come from the fountain's status; a new wait time is written through the drainage mode.
 */
class PI3505SettingViewModel(
    override val deviceTypeInfo: DeviceTypeInfo,
    override val otaRepository: IOtaRepository,
    private val repository: DrinkRecordRepository,
) : BaseDeviceSettingViewModel(deviceTypeInfo, otaRepository, repository) {

    /**
     * Read with the first status; while still null the device counts as online.
     */
    private var workingStatus: PI3505WorkingStatus? = null

    /**
     * Refills the page from one status read. If that read fails, it returns early and leaves the
     * items untouched.
     */
    private suspend fun applySettings() {
        val status = repository.getHiiggeDeviceStatus(
            deviceTypeInfo.type!!, deviceTypeInfo.module!!, deviceTypeInfo.channel!!, deviceTypeInfo.deviceId
        )
        if (workingStatus == null) {
            val online = repository.getDeviceOnLineStatus(deviceTypeInfo.deviceId).getOrNull()?.online ?: false
            // Resolved only on the first call, so later calls never re-check the online state. A
            // failed online lookup counts as offline.
            workingStatus = PI3505WorkingStatus.resolve(online, status.getOrNull())
        }
        val fountainStatus = status.getOrNull() ?: return
        val offline = !isDeviceOnline()
        fillDndModeSettings(fountainStatus.quietMode.toDeviceQuietMode(), fountainStatus.quietModeEnabled)
        // The offline flag comes from workingStatus, so it reflects the state resolved on the
        // first call.
        updateSwitchSetting("intermittent_wait_time", offline)
        // The wait time is shown only when the drainage mode carries it.
        val waitTime = fountainStatus.drainageMode?.takeIf { it.hasIntermittentWaitTime() }?.intermittentWaitTime
        deviceTypeInfo.fillSettingItem("intermittent_wait_time") { it.copy(value = waitTime?.toString()) }
        updatePetColorConfig(fountainStatus.petColor.color)
    }

    override suspend fun isDeviceOnline(): Boolean = workingStatus?.isConnected() ?: true

    override suspend fun initSettingPage() {
        super.initSettingPage()
        applySettings()
    }

    override suspend fun handleSettingEvent(settingEvent: SettingEvent): Result<Boolean> {
        val result = super.handleSettingEvent(settingEvent)
        // Any other key returns the base result unchanged. For the wait time, the base result is
        // replaced by the write's result.
        if (settingEvent.settingItem?.key != "intermittent_wait_time") return result
        val waitTimeResult = repository.getHiiggeDeviceStatus(
            deviceTypeInfo.type!!, deviceTypeInfo.module!!, deviceTypeInfo.channel!!, deviceTypeInfo.deviceId
        ).mapCatching { status ->
            val waitTime = settingEvent.settingItem.value?.toIntOrNull()
                ?: throw IllegalArgumentException("intermittentWaitTime == null")
            // Every other field of the current drainage mode is kept. A value that is not an
            // integer fails before anything is written.
            val drainageMode = status.drainageMode.toBuilder().setIntermittentWaitTime(waitTime).build()
            repository.setDrainageMode(deviceTypeInfo.deviceId, drainageMode).getOrThrow()
        }.mapCatching { newMode: DrainageMode ->
            applySettings()
            // Reports true only when the mode returned by the write carries a wait time.
            newMode.hasIntermittentWaitTime()
        }
        return handleResult(waitTimeResult)
    }
}
