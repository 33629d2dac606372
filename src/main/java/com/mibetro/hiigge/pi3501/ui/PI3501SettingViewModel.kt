/*
 * Keeps the PI3501 settings page in step with the device. On page init, and after each successful
 * write, applySettings reads the device status, lets any value just returned by a write override
 * it, and fills the matching setting items of deviceTypeInfo. handleSettingEvent first lets the
 * base class handle the event. It then sends scour mode, child lock, drainage gear, the scour
 * confirmation dialog and the intermittent wait time to repository writes, and wraps each outcome
 * with handleResult. workingStatus is set on the first applySettings call and decides the online
 * flag that every setter passes to updateSwitchSetting.
 */
package com.mibetro.hiigge.pi3501.ui

import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.device.data.event.SettingEvent
import com.mibetro.hiigge.device.data.event.SettingPageDialogEvent
import com.mibetro.hiigge.device.data.model.DeviceQuietMode
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.toDeviceQuietMode
import com.mibetro.hiigge.device.data.repository.IOtaRepository
import com.mibetro.hiigge.device.settings.BaseDeviceSettingViewModel
import com.mibetro.hiigge.pi3501.data.PI3501WorkingStatus
import com.mibetro.hiigge.pi3501.data.repository.IPI3501Repository
import device.pi3501.RemainingDaysCalculator
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.mibetro.hiigge.dispenser.R
import com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher
import com.evvivo.smart.protobuf.SystemProtos
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageGear
import com.evvivo.smart.protobuf.hiigge.pi3501.FilterElement

class PI3501SettingViewModel(
    override val deviceTypeInfo: DeviceTypeInfo,
    override val otaRepository: IOtaRepository,
    private val pi3501Repository: IPI3501Repository,
) : BaseDeviceSettingViewModel(deviceTypeInfo, otaRepository, pi3501Repository) {

    /**
     * Stays null until the first applySettings call, which sets it once; later calls do not
     * refresh it. While it is null, isDeviceOnline returns true, because null is neither OFFLINE
     * nor EMPTY.
     */
    private var workingStatus: PI3501WorkingStatus? = null

    /**
     * There is no null guard here: only ON shows "1", so both OFF and a missing value show "0".
     */
    private suspend fun setScourMode(scourMode: OptionalSwitcher?) {
        setOnlineSetting("scour_mode")
        val isOn = scourMode == OptionalSwitcher.ON
        deviceTypeInfo.fillSettingItem("scour_mode") { it.copy(value = if (isOn) "1" else "0") }
    }

    private suspend fun setChildLockMode(childLockMode: OptionalSwitcher?) {
        // A missing value returns before anything is touched, so the item's online flag and
        // displayed value stay as they were.
        if (childLockMode == null) return
        
        setOnlineSetting("child_lock_mode")
        val isOn = childLockMode == OptionalSwitcher.ON
        deviceTypeInfo.fillSettingItem("child_lock_mode") { it.copy(value = if (isOn) "1" else "0") }
    }

    private suspend fun setIntermittentWaitTime(intermittentWaitTime: Int?) {
        setOnlineSetting("intermittent_wait_time")
        // A null wait time is stored as a null value, which clears what the item shows.
        deviceTypeInfo.fillSettingItem("intermittent_wait_time") { it.copy(value = intermittentWaitTime?.toString()) }
    }

    private suspend fun setDrainageGear(drainageMode: DrainageGear?) {
        if (drainageMode == null) return

        setOnlineSetting("drainage_gear")
        // Stores the level's proto number as text, so level number 2 is shown as "2". The
        // drainage_gear branch of handleSettingEvent parses it back with forNumber.
        deviceTypeInfo.fillSettingItem("drainage_gear") { it.copy(value = drainageMode.level.number.toString()) }
    }

    private suspend fun setFilterElement(filterElement: FilterElement?) {
        if (filterElement == null) return

        setOnlineSetting("filter_element")
        deviceTypeInfo.fillSettingItem("filter_element") {
            // The item shows the localized filter_remain_days text with the day count from
            // RemainingDaysCalculator put in, not a raw number.
            it.copy(value = StringUtils.getString(R.string.filter_remain_days, RemainingDaysCalculator.remainingDays(filterElement).toString()))
        }
    }

    /**
     * The flag sent is the negated online state, so while the device counts as online this passes
     * false.
     */
    private suspend fun setOnlineSetting(key: String) {
        updateSwitchSetting(key, !isDeviceOnline())
    }

    /**
     * Each non-null argument, usually the value a write just returned, replaces the matching field
     * of the freshly read status, which may not show the write yet.
     */
    private suspend fun applySettings(scourMode: OptionalSwitcher? = null,
                                      quietMode: SystemProtos.QuietMode? = null,
                                      isInQuietTime: Boolean? = null,
                                      switcher: OptionalSwitcher? = null,
                                      drainageMode: DrainageGear? = null,
                                      childLockMode: OptionalSwitcher? = null,
                                      intermittentWaitTime: Int? = null) {

        // Throws NullPointerException if type, module or channel is null, before any item is
        // touched.
        val hiiggeDeviceStatus = pi3501Repository.getHiiggeDeviceStatus(deviceTypeInfo.type!!, deviceTypeInfo.module!!, deviceTypeInfo.channel!!, deviceTypeInfo.deviceId)
        if (workingStatus == null) {
            val deviceOnlineStatus = pi3501Repository.getDeviceOnLineStatus(deviceTypeInfo.deviceId)
            // Online state comes from a separate call and falls back to false if that call fails.
            // A failed status read passes null, so workingStatus can be set even when the next
            // check returns early.
            workingStatus = PI3501WorkingStatus.formatWorkingStatus(deviceOnlineStatus.getOrNull()?.online ?: false, hiiggeDeviceStatus.getOrNull())
        }
        
        // A failed status read leaves every setting item unchanged.
        if (hiiggeDeviceStatus.isFailure) {
            return
        }

        val pi3501Status = hiiggeDeviceStatus.getOrThrow()
        AppLog.logInfoTagged("PI3501SettingViewModel", GsonUtils.toJson(pi3501Status))

        val pi3501ScourMode = scourMode?: pi3501Status.scourMode
        val pi3501QuietMode = quietMode ?: pi3501Status.quietMode
        val pi3501QuietModeEnabled = isInQuietTime ?: pi3501Status.quietModeEnabled
        val pi3501DrainageGear = drainageMode ?: pi3501Status.drainageGear
        val pi3501ChildLockMode = childLockMode ?: pi3501Status.childLockMode
        // The stored wait time is used only when drainageMode has that field set. Otherwise the
        // result is null, and setIntermittentWaitTime clears the item.
        val pi3501WaitTime = intermittentWaitTime ?: pi3501Status.drainageMode?.takeIf {
            it.hasIntermittentWaitTime()
        }?.intermittentWaitTime

        // This must run before fillDndModeSettings, because that override reads the scour_mode
        // item to decide whether the DND items are enabled.
        setScourMode(pi3501ScourMode)
        fillDndModeSettings(pi3501QuietMode.toDeviceQuietMode(), pi3501QuietModeEnabled)
        setDrainageGear(pi3501DrainageGear)
        setChildLockMode(pi3501ChildLockMode)
        setFilterElement(pi3501Status.filterElement)
        setIntermittentWaitTime(pi3501WaitTime)
        updatePetColorConfig(pi3501Status.petColor.color)
    }

    override suspend fun isDeviceOnline(): Boolean {
        // EMPTY counts as offline just like OFFLINE, so both make setOnlineSetting pass true.
        return workingStatus != PI3501WorkingStatus.OFFLINE && workingStatus != PI3501WorkingStatus.EMPTY
    }

    override suspend fun fillDndModeSettings(deviceQuietMode: DeviceQuietMode?, isInQuietTime: Boolean?) {
        super.fillDndModeSettings(deviceQuietMode, isInQuietTime)
        
        var dndEnabled = true
        // DND items are disabled only when scour mode is ON and quiet mode is not enabled, which
        // includes a null quiet mode. Example: scour ON with quiet mode off gives dndEnabled
        // false; scour OFF always keeps it true.
        if (toOptionalSwitcher(deviceTypeInfo.getSettingItem("scour_mode")) == OptionalSwitcher.ON && deviceQuietMode?.enable != true) {
            dndEnabled = false
        }
        deviceTypeInfo.fillSettingItem("setting_dnd_mode") { it.copy(enable = dndEnabled) }
        deviceTypeInfo.fillSettingItem("setting_dnd_mode_duration") { it.copy(enable = dndEnabled) }

        // Scour mode is disabled only while quiet mode is enabled and the current time is inside
        // it. When the caller gives no isInQuietTime, it is worked out from the quiet mode itself.
        deviceQuietMode?.let { quietMode ->
            val inQuietTime = isInQuietTime ?: isInQuietTime(quietMode)
            deviceTypeInfo.fillSettingItem("scour_mode") { it.copy(enable = !(quietMode.enable && inQuietTime)) }
        }
    }

    override suspend fun initSettingPage() {
        super.initSettingPage()
        applySettings()
    }

    override suspend fun handleSettingEvent(event: SettingEvent): Result<Boolean> {
        val result = super.handleSettingEvent(event)
        // mapCatching is inline, so each return inside this block leaves handleSettingEvent
        // directly. If the base handler failed, this block never runs and that failure is
        // returned.
        return result.mapCatching { isHandled ->
            when (event.settingItem?.key ?: return Result.success(isHandled)) {
                "scour_mode" -> {
                    val scourModeValue = toOptionalSwitcher(event.settingItem)

                    // Turning scour mode on sends no write. It posts the confirmation dialog and
                    // sets the switch back to "0"; the device changes only when a
                    // scour_mode_dialog event follows.
                    if (scourModeValue == OptionalSwitcher.ON) {
                        // Switching scour mode on asks for confirmation; the switch is reset until then
                        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).postEvent(
                            SettingPageDialogEvent::class.java.name,
                            SettingPageDialogEvent(true, deviceTypeInfo.getSettingItem("scour_mode_dialog")),
                            0L,
                        )

                        deviceTypeInfo.fillSettingItem("scour_mode") { it.copy(value = "0") }
                        return Result.success(true)
                    }
                    // Any value other than ON is written at once, and the value the device returns
                    // is shown through applySettings.
                    return handleResult(
                        pi3501Repository.setScourMode(deviceTypeInfo.deviceId, scourModeValue).mapCatching { responseResult ->
                            applySettings(scourMode = responseResult)
                            true
                        }
                    )
                }

                "child_lock_mode" -> {
                    val childLockModeValue = toOptionalSwitcher(event.settingItem)
                    return handleResult(
                        pi3501Repository.setChildLockMode(deviceTypeInfo.deviceId, childLockModeValue).mapCatching { responseResult ->
                            applySettings(childLockMode = responseResult)
                            true
                        }
                    )
                }

                "drainage_gear" -> {
                    // A value that is not a number, or a number forNumber does not know (it
                    // returns null), throws here. The failure is passed on, so no write is sent.
                    val drainageGearResult = runCatching {
                        event.settingItem?.value?.toIntOrNull()?.let {
                            DrainageGear.Level.forNumber(it)
                        } ?: throw IllegalStateException("settingItem.value== ${event.settingItem?.value} is illegal")
                    }.mapCatching {
                        val drainageMode = DrainageGear.newBuilder().setLevel(it).build()
                        // getOrThrow turns a failed repository write into an exception, which
                        // mapCatching keeps as a failure.
                        pi3501Repository.setDrainageGear(deviceTypeInfo.deviceId, drainageMode).getOrThrow()
                    }.mapCatching { responseResult ->
                        applySettings(drainageMode = responseResult)
                        true
                    }
                    return handleResult(drainageGearResult)
                }

                "scour_mode_dialog" -> {
                    // Runs after the dialog is confirmed and writes ON, the step the scour_mode
                    // branch skipped.
                    return handleResult(
                        pi3501Repository.setScourMode(deviceTypeInfo.deviceId, OptionalSwitcher.ON).mapCatching { responseResult ->
                            applySettings(scourMode = responseResult)
                            true
                        }
                    )
                }

                "intermittent_wait_time" -> {
                    val hiiggeDeviceStatus = pi3501Repository.getHiiggeDeviceStatus(deviceTypeInfo.type!!, deviceTypeInfo.module!!, deviceTypeInfo.channel!!, deviceTypeInfo.deviceId)
                    val waitTimeResult = hiiggeDeviceStatus.mapCatching { pi3501Status ->
                        val intermittentWaitTime = event.settingItem?.value?.toIntOrNull()
                            ?: throw IllegalArgumentException("intermittentWaitTime == null")
                        // Starts from the drainage mode the device currently reports, so only the
                        // wait time changes and the other fields are kept.
                        val drainageMode = pi3501Status.drainageMode.toBuilder().setIntermittentWaitTime(intermittentWaitTime).build()
                        // getOrNull turns a failed write into null. The next step then returns
                        // success(false) instead of a failure.
                        pi3501Repository.setDrainageMode(deviceTypeInfo.deviceId, drainageMode).getOrNull()
                    }.mapCatching { newDrainageMode ->
                        if (newDrainageMode != null && newDrainageMode.hasIntermittentWaitTime()) {
                            applySettings(
                                intermittentWaitTime = newDrainageMode.intermittentWaitTime,
                            )
                            true
                        } else {
                            false
                        }
                    }
                    return handleResult(waitTimeResult)
                }

                else -> return Result.success(isHandled)
            }
        }
    }

    companion object
}
