/*
 * A view model that fills the setting items held in deviceTypeInfo from the device and OTA
 * repositories, and turns SettingEvent instances from the event bus into repository calls.
 * observeSettingEvents hands each event to handleSettingEvent, which picks a branch by the item
 * key; most write branches pass their result to handleResult, which posts a
 * RefreshSettingPageEvent. refreshSettingPage wraps initSettingPage (name, extra info, OTA)
 * between loading-on and loading-off events. Items that need the device online get their enable
 * flag cleared while it is offline.
 */
package com.mibetro.hiigge.device.settings

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import app.base.BaseApplication
import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.data.model.SettingItem
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.device.data.event.RefreshSettingPageEvent
import com.mibetro.hiigge.device.data.event.SettingEvent
import com.mibetro.hiigge.device.data.event.SettingPageDialogEvent
import com.mibetro.hiigge.device.data.event.SettingPageLoadingEvent
import com.mibetro.hiigge.device.data.model.DeviceExtraInfo
import com.mibetro.hiigge.device.data.model.DeviceQuietMode
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.repository.IDeviceRepository
import com.mibetro.hiigge.device.data.repository.IOtaRepository
import com.blankj.utilcode.util.GsonUtils
import com.evvivo.smart.protobuf.CommonProtos
import java.time.ZonedDateTime
import org.koin.core.component.KoinComponent

@StabilityInferred(parameters = 0)
open class BaseDeviceSettingViewModel(
    open val deviceTypeInfo: DeviceTypeInfo,
    open val otaRepository: IOtaRepository,
    open val deviceRepository: IDeviceRepository
) : BaseViewModel(), KoinComponent {
    private val tag = "BaseDeviceSettingViewModel"

    /**
     * Each received event is logged and handled in its own main-thread coroutine, so a slow
     * handler does not hold back the next event; the Result that handleSettingEvent returns is not
     * used here.
     */
    fun observeSettingEvents(lifecycle: LifecycleOwner) {
        bindEventFlow<SettingEvent>(
            lifecycle.lifecycle,
            { event ->
                AppLog.logWarnLazy {
                    "observe SettingEvent name: ${event.settingItem?.key} value: ${event.settingItem?.value}"
                }
                launchOnMain {
                    handleSettingEvent(event)
                }
            },
        )
    }

    /**
     * A failed status request gives null, which counts as offline, the same as a null or false
     * online flag.
     */
    open suspend fun isDeviceOnline(): Boolean {
        val onlineStatus = deviceRepository.getDeviceOnLineStatus(
            deviceTypeInfo.deviceId
        ).getOrNull()
        return onlineStatus?.online == true
    }

    /**
     * Debinds the device; check turns a false debind result into a failure, so the config reload
     * and success toast run only when debind returns true. Any failure, thrown or false, posts a
     * dialog carrying the setting_delete_device_failed item, whose key handleSettingEvent maps
     * back to this method.
     */
    private suspend fun deleteDevice(deviceId: String) = runCatching {
        val result = deviceRepository.debind(deviceId).getOrThrow()
        check(result) { "deviceRepository.debind return false" }
        BaseApplication.getInstance().loadDeviceConfig(deviceTypeInfo)
        toastOnMain(R.string.common_delete_success)
        result
    }.onFailure {
        val event = SettingPageDialogEvent(
            true,
            deviceTypeInfo.getSettingItem("setting_delete_device_failed")
        )
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(SettingPageDialogEvent::class.java.name, event, 0L)
    }

    /**
     * Stores the whole info object's toString as the detail item's value, through
     * fillSettingDetail rather than fillSettingItem.
     */
    private fun DeviceTypeInfo.fillDeviceDetail(deviceInfo: DeviceExtraInfo) {
        fillSettingDetail("setting_device_info_detail") {
            it.copy(
                value = deviceInfo.toString()
            )
        }
    }

    /**
     * If the info request fails, the detail item keeps whatever value it had.
     */
    private suspend fun loadDeviceExtraInfo() {
        deviceRepository.getDeviceInfo(deviceTypeInfo.deviceId).getOrNull()?.also { info ->
            deviceTypeInfo.fillDeviceDetail(info)
        }
    }

    private fun fillDeviceName() {
        deviceTypeInfo.fillSettingItem("setting_device_name") {
            it.copy(value = deviceTypeInfo.formatDeviceNickName())
        }
    }

    /**
     * When offline, the OTA item is disabled and the check returns before querying; otherwise
     * every state the repository emits is collected, and each successful one writes its current
     * version into the item. Example: device offline, so isDeviceOnline is false and
     * updateSwitchSetting(key, true) sets enable to false.
     */
    open suspend fun checkDeviceOta() {
        isDeviceOnline().also {
            updateSwitchSetting("setting_device_ota", !it)
            if (!it) return
        }
        otaRepository.checkOTA(deviceTypeInfo).collect { uiState ->
            //更新手表OTA
            uiState.isSuccess?.also { otaInfo ->
                deviceTypeInfo.fillSettingItem("setting_device_ota") {
                    it.copy(
                        value = otaInfo.currentVersion.toString()
                    )
                }
            }
        }
    }

    /**
     * Only the exact value "1" maps to ON; a null item, a null value, "0" or any other text maps
     * to OFF.
     */
    fun toOptionalSwitcher(item: SettingItem?) =
        if (item?.value == "1") CommonProtos.OptionalSwitcher.ON else CommonProtos.OptionalSwitcher.OFF

    /**
     * A null mode leaves all items untouched. Each updateSwitchSetting call here asks the
     * repository for the online status again, so one call makes two status requests.
     */
    open suspend fun fillDndModeSettings(
        dndMode: DeviceQuietMode?,
        onLine: Boolean? = null,
    ) {
        dndMode ?: return
        AppLog.logWarnTagged("fillDndModeSettings", GsonUtils.toJson(dndMode))
        updateSwitchSetting("setting_dnd_mode", !isDeviceOnline())
        deviceTypeInfo.fillSettingItem("setting_dnd_mode") {
            it.copy(value = if (dndMode.enable) "1" else "0")
        }
        updateSwitchSetting("setting_dnd_mode_duration", !isDeviceOnline())
        // The duration item stays enabled only if the online check left it enabled and DND is on,
        // so turning DND off also disables the duration item.
        deviceTypeInfo.fillSettingItem("setting_dnd_mode_duration") {
            it.copy(
                enable = it.enable && dndMode.enable,
                startTime = dndMode.startTimestamp,
                endTime = dndMode.endTimestamp
            )
        }
    }

    /**
     * A null colour leaves the item unchanged; otherwise the colour is stored as a decimal string
     * after the enable flag is set from the online status.
     */
    open suspend fun updatePetColorConfig(petColor: Int?) {
        petColor ?: return
        updateSwitchSetting("pet_color_config", !isDeviceOnline())
        deviceTypeInfo.fillSettingItem("pet_color_config") {
            it.copy(value = petColor.toString())
        }
    }

    /**
     * A null item or an unknown key succeeds with true and makes no call. The name branch returns
     * the repository result as it is, and it changes local state and saves the config only when
     * that result is success(true).
     */
    open suspend fun handleSettingEvent(settingEvent: SettingEvent): Result<Boolean> {
        val settingItem = settingEvent.settingItem
        return when (settingItem?.key) {
            "setting_device_name" -> {
                // The key matched, so settingItem is not null here; only a null value fails.
                val input = settingItem?.value ?: return Result.failure(IllegalArgumentException("input null"))
                deviceRepository.updateDeviceInfo(
                    deviceTypeInfo.deviceId, input
                ).onSuccess { res ->
                    if (res) {
                        deviceTypeInfo.deviceNickName = input
                        fillDeviceName()
                        BaseApplication.getInstance().saveDeviceConfig(deviceTypeInfo)
                    }
                }
            }

            "setting_delete_device" -> {
                // An online device is reset before it is removed; otherwise the forced delete is offered.
                if (isDeviceOnline() &&
                    deviceRepository.reset(deviceTypeInfo.deviceId).getOrNull() == true
                ) {
                    // Reset succeeded, so the device is debound and removed right away.
                    return deleteDevice(deviceTypeInfo.deviceId)
                }
                // Offline or reset failed: the dialog offers the forced delete, and success(false)
                // is returned because nothing was removed yet.
                val event = SettingPageDialogEvent(
                    true,
                    deviceTypeInfo.getSettingItem("setting_delete_device_force")
                )
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(SettingPageDialogEvent::class.java.name, event, 0L)
                Result.success(false)
            }

            "setting_delete_device_force" -> deleteDevice(
                deviceTypeInfo.deviceId
            )

            "setting_delete_device_failed" -> deleteDevice(
                deviceTypeInfo.deviceId
            )

            "setting_dnd_mode" -> {
                // Builds the quiet mode from the new switch value and the times already on the
                // duration item, and fails if either time is missing. The mode the device sends
                // back is written into both DND items, and handleResult posts a refresh on success
                // and on failure.
                handleResult(
                    runCatching {
                        val duration = deviceTypeInfo.getSettingItem("setting_dnd_mode_duration")
                        if (duration?.startTime == null || duration.endTime == null) {
                            throw IllegalArgumentException("duration?.startTime == null || duration.endTime == null")
                        }
                        DeviceQuietMode(
                            enable = settingItem.value == "1",
                            timedEnable = true,
                            startTimestamp = duration.startTime,
                            endTimestamp = duration.endTime
                        ).also {
                            fillDndModeSettings(
                                deviceRepository.setQuietMode(
                                    deviceTypeInfo.deviceId, it
                                ).getOrThrow()
                            )
                        }
                        true
                    },
                )
            }

            "setting_dnd_mode_duration" -> {
                handleResult(
                    runCatching {
                        // The enable flag comes from the current DND item and the times from the
                        // event's item; those times are passed on even when null.
                        val dndMode = deviceTypeInfo.getSettingItem("setting_dnd_mode")
                        require(dndMode != null) {
                            "duration?.startTime == null || duration.endTime == null"
                        }
                        DeviceQuietMode(
                            enable = dndMode.value == "1",
                            timedEnable = true,
                            startTimestamp = settingItem.startTime,
                            endTimestamp = settingItem.endTime
                        ).also {
                            fillDndModeSettings(
                                deviceRepository.setQuietMode(
                                    deviceTypeInfo.deviceId, it
                                ).getOrThrow()
                            )
                        }
                        true
                    },
                )
            }

            "pet_color_config" -> {
                handleResult(
                    runCatching {
                        // A value that is not an integer fails the branch: "abc" gives null from
                        // toIntOrNull, the exception becomes a failed Result and handleResult
                        // still posts a refresh. "12" sends 12 and stores the colour the
                        // repository returns.
                        val petColor = settingItem.value?.toIntOrNull()
                            ?: throw IllegalStateException("settingItem.value== ${settingItem.value} is illegal")
                        deviceRepository.setPetColorConfig(deviceTypeInfo.deviceId, petColor)
                            .getOrThrow().also {
                                updatePetColorConfig(it)
                            }
                        true
                    }
                )
            }

            else -> Result.success(true)
        }
    }

    /**
     * The loading-off and refresh events are posted only after initSettingPage returns; an
     * exception from it propagates before either is posted.
     */
    suspend fun refreshSettingPage() {
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(SettingPageLoadingEvent::class.java.name, SettingPageLoadingEvent(true), 0L)
        initSettingPage()
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(SettingPageLoadingEvent::class.java.name, SettingPageLoadingEvent(false), 0L)
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(RefreshSettingPageEvent::class.java.name, RefreshSettingPageEvent(), 0L)
    }

    /**
     * The name is filled first because it needs no request; the OTA check comes last and makes its
     * own online-status request.
     */
    open suspend fun initSettingPage() {
        fillDeviceName()
        loadDeviceExtraInfo()
        checkDeviceOta()
    }

    suspend fun checkOtaResult() = otaRepository.checkOTAResult(deviceTypeInfo)

    /**
     * Returns the same result unchanged. A refresh is posted on the main thread for success(true)
     * and for any failure; success(false) posts nothing.
     */
    open fun handleResult(result: Result<Boolean>) = result.apply {
        result.onSuccess { success ->
            launchOnMain {
                if (success) {
                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                        .postEvent(RefreshSettingPageEvent::class.java.name, RefreshSettingPageEvent(), 0L)
                }
            }
        }.onFailure {
            launchOnMain {
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(RefreshSettingPageEvent::class.java.name, RefreshSettingPageEvent(), 0L)
            }
        }
    }

    /**
     * Replaces the item's enable flag outright: true for disableEnable clears it and false sets
     * it, whatever it was before.
     */
    protected open fun updateSwitchSetting(
        key: String,
        disableEnable: Boolean
    ) {
        deviceTypeInfo.fillSettingItem(key) {
            it.copy(enable = !disableEnable)
        }
    }

    /**
     * If quiet mode is not enabled, returns false. If it is enabled but not timed, or timed with a
     * missing start or end, returns true. Otherwise the current local time of day is compared with
     * the start and end as seconds since midnight.
     */
    protected fun isInQuietTime(quietMode: DeviceQuietMode?): Boolean {
        return if (quietMode?.enable == true && quietMode.timedEnable == true) {
            val startTime = quietMode.startTimestamp
            val endTime = quietMode.endTimestamp
            if (startTime != null && endTime != null) {
                var isInDnD: Boolean
                val nowTime = ZonedDateTime.now()
                // Example: 22:30:15 gives 22*3600 + 30*60 + 15 = 81015.
                val nowSeconds =
                    nowTime.hour * 3600 + nowTime.minute * 60 + nowTime.second
                // Same-day period, both ends inclusive: start 3600 and end 7200 match 01:00:00
                // through 02:00:00. For start 79200 and end 25200 the else branch applies, so
                // 81015 is inside and 43200 is not.
                if (startTime < endTime) {
                    isInDnD = nowSeconds in startTime..endTime
                } else if (startTime == endTime) {
                    // Equal start and end are treated as quiet all day.
                    isInDnD = true
                } else {
                    // The period runs past midnight.
                    isInDnD = nowSeconds >= startTime || nowSeconds <= endTime
                }
                isInDnD
            } else {
                true
            }
        } else {
            quietMode?.enable == true
        }
    }
}
