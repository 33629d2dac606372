/*
 * Keeps per-device UI state for a pet drinking fountain and refreshes it by polling the repository
 * on a 90-second ticker and after user commands. Each device ID maps to one MutableStateFlow
 * created by observeDeviceState. Polling, drainage-mode and TDS updates only write to a flow that
 * already exists, so observeDeviceState must be called first for their results to show.
 * checkDeviceStatus merges online status and protobuf status into the container, derives one
 * status event from the status flags, then fetches 14 days of water quality. startPolling keeps at
 * most one ticker channel per device under a lock on the jobs map, and stopPolling cancels it.
 */
package com.mibetro.hiigge.pi3501.ui

import android.os.Bundle
import app.util.NetworkUtils2
import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.data.model.DeviceCodeException
import com.mibetro.hiigge.base.data.model.LastTdsData
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.data.model.WaterQualityData
import com.mibetro.hiigge.base.data.model.WaterQualityList
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.model.DeviceStatusEvent
import com.mibetro.hiigge.dispenser.R
import com.mibetro.hiigge.pi3501.data.PI3501StateContainer
import com.mibetro.hiigge.pi3501.data.PI3501WorkingStatus
import com.mibetro.hiigge.pi3501.data.repository.IPI3501Repository
import com.blankj.utilcode.util.StringUtils
import com.evvivo.smart.protobuf.SystemProtos
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.FilterElement
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class PI3501ViewModel(private val repository: IPI3501Repository) : BaseViewModel() {
    /**
     * Polling period for the ticker in startPolling: 90_000 ms is 90 seconds.
     */
    private val timeoutMillis: Long = 90_000
    /**
     * One state flow per device ID, created lazily by observeDeviceState and never removed; the
     * map has no lock of its own.
     */
    private val states = mutableMapOf<String, MutableStateFlow<UiState<PI3501StateContainer>>>()
    /**
     * Ticker channels of the devices currently polled; read and written only inside
     * synchronized(jobs).
     */
    private var jobs = mutableMapOf<String, ReceiveChannel<Unit>>()

    /**
     * True while startTdsDetect is waiting on the device, and set back to false after either
     * outcome.
     */
    val loadingState = MutableStateFlow(false)

    /**
     * A second call for the same device reuses the existing flow, so the isGetLocalDeviceStatus
     * value passed on later calls is ignored.
     */
    fun observeDeviceState(deviceID: String, isGetLocalDeviceStatus: Boolean): StateFlow<UiState<PI3501StateContainer>> {
        if (states[deviceID] == null) {
            states[deviceID] = MutableStateFlow(UiState(isGetLocalDeviceStatus))
        }
        return states[deviceID]!!.asStateFlow()
    }

    /**
     * Reads type, module and channel from DeviceRegistry with !!, so a missing device or field
     * throws NullPointerException, which checkDeviceStatus turns into a failed Result via
     * runCatching.
     */
    private suspend fun getPetDrinkingFountainStatus(deviceId: String): Result<PetDrinkingFountainStatus> {
        val device = DeviceRegistry.getDeviceById(deviceId)
        val deviceTypeInfo = device?.getDeviceTypeInfo(deviceId)
        return repository.getHiiggeDeviceStatus(
            deviceTypeInfo!!.type!!,
            deviceTypeInfo.module!!,
            deviceTypeInfo.channel!!,
            deviceId
        )
    }

    /**
     * Returns 14 daily entries ending today, with today's entry carrying lastTds. A server list of
     * exactly 14 entries is kept and only its last entry is replaced by a copy; any other size,
     * including null or empty, is rebuilt from scratch.
     */
    private fun fillWaterQualityList(waterQualityList: WaterQualityList,lastTds: Int): List<WaterQualityData> {
        val copyWaterQualityDataList =   waterQualityList.waterQualityDataList?.toMutableList()
        if (!copyWaterQualityDataList.isNullOrEmpty() && copyWaterQualityDataList.size == 14) {
            val index = copyWaterQualityDataList.size - 1
            copyWaterQualityDataList[index] = copyWaterQualityDataList[index].copy(lastWaterQuality = lastTds)
            return copyWaterQualityDataList
        }
        val result: MutableList<WaterQualityData> = mutableListOf()
        // Example: it = 0 gives midnight 13 days ago and it = 13 gives today's midnight, both in
        // epoch milliseconds; only the it = 13 entry gets the TDS value.
        repeat(14) {
            val timestamp = ZonedDateTime.now()
                .minusDays(13 - it.toLong())
                .truncatedTo(ChronoUnit.DAYS)
                .toEpochSecond() * 1000

            result.add(if(it == 13) WaterQualityData(timestamp, lastTds) else WaterQualityData(timestamp))
        }
        return result
    }

    /**
     * Seeds a builder from the current proto status and applies block, so only the fields block
     * sets change. With no successful state yet, a default container with the default proto is
     * used; with no flow for the device, nothing is stored.
     */
    private fun updateDispenserStatus(
        deviceID: String,
        isGetLocalDeviceStatus: Boolean,
        block: PetDrinkingFountainStatus.Builder.() -> Unit
    ) {
        val currentStatus = states[deviceID]?.value?.isSuccess
            ?: PI3501StateContainer().apply {
                dispenserProtoStatus = PetDrinkingFountainStatus.getDefaultInstance()
            }

        val statusBuilder = PetDrinkingFountainStatus.newBuilder(
            currentStatus.dispenserProtoStatus ?: PetDrinkingFountainStatus.getDefaultInstance()
        ).apply(block)
        val updatedStatus = statusBuilder.build()

        // Builds a fresh UiState with false as its first argument, keeping the container's other
        // fields via copy.
        states[deviceID]?.update {
            UiState(
                false,
                isSuccess = currentStatus.copy(
                    workingStatus = PI3501WorkingStatus.formatWorkingStatus(isGetLocalDeviceStatus, updatedStatus),
                    dispenserProtoStatus = updatedStatus
                )
            )
        }
    }

    /**
     * Covers 13 days ago to now, the same 14-day window that fillWaterQualityList fills.
     */
    private suspend fun queryWaterQuality(deviceId: String): Result<WaterQualityList> {
        val start = ZonedDateTime.now().minusDays(13)
        val end = ZonedDateTime.now()
        return repository.getWaterQualityList(
            deviceId = deviceId,
            startTime = start,
            endTime = end
        )
    }

    /**
     * Returns success(true) even when the network is unavailable, in which case nothing is
     * fetched. Any exception inside is logged and returned as a failure.
     */
    suspend fun checkDeviceStatus(deviceID: String): Result<Boolean> {
        val result = runCatching {
            if (NetworkUtils2.isNetworkAvailable()) {
                // 获取设备状态
                val onlineResult = repository.getDeviceOnLineStatus(deviceID)
                val protoStatusResult = getPetDrinkingFountainStatus(deviceID)
                // State is written if either request succeeded: a failed online request counts as
                // offline, and a failed status request leaves dispenserProtoStatus and the event
                // null.
                if (protoStatusResult.isSuccess || onlineResult.isSuccess) {
                    val isOnline = onlineResult.getOrNull()?.online ?: false
                    val protoStatus = protoStatusResult.getOrNull()
                    states[deviceID]?.update { current ->
                        val currentState = current.isSuccess ?: PI3501StateContainer()
                        UiState(
                            isSuccess = currentState.copy(
                                workingStatus = PI3501WorkingStatus.formatWorkingStatus(isOnline, protoStatus),
                                dispenserProtoStatus = protoStatus,
                                deviceStatusEvent = buildStatusEvent(deviceID, protoStatus)
                            )
                        )
                    }
                }
                // Runs even when both status requests failed; a failed query stores null and
                // replaces the previous list.
                val waterQualityList = queryWaterQuality(deviceID).getOrNull()
                states[deviceID]?.update { current ->
                    val currentState = current.isSuccess ?: PI3501StateContainer()
                    UiState(
                        isSuccess = currentState.copy(
                            waterQualityList = waterQualityList
                        )
                    )
                }
            }
            return@runCatching true
        }
        result.exceptionOrNull()?.let {
            AppLog.logErrorWithThrowable("checkDeviceStatus exception: ", it)
        }
        return result
    }

    /**
     * Collects one event per raised flag, in the order battery, water quality, water volume,
     * filter. Returns null for none and the event itself for one. For two or more it wraps them
     * all in a generic event whose bundle holds the list under "key_param1" and routes to
     * "/device/status_event".
     */
    private fun buildStatusEvent(deviceID: String, dispenserStatus: PetDrinkingFountainStatus?): DeviceStatusEvent? {
        val events: MutableList<DeviceStatusEvent> = mutableListOf()
        dispenserStatus?.let { status ->
            if (status.battery?.battery?.hasLowBatteryStatus() == true
                && status.battery.battery.lowBatteryStatus == SystemProtos.DeviceStatus.Battery.LowBatteryStatus.LOW ) {
                events.add(DeviceStatusEvent(StringUtils.getString(R.string.battery_extra_low), ""))
            }
        }

        dispenserStatus?.let { status ->
            if (status.hasWaterQualityAbnormal() && status.waterQualityAbnormal) {
                events.add(DeviceStatusEvent(StringUtils.getString(R.string.water_quality_abnormal), "" ))
            }
        }

        dispenserStatus?.let { status ->
            if (status.hasWaterVolumeLow() && status.waterVolumeLow) {
                val title = StringUtils.getString(R.string.water_volume_low)
                val hint = StringUtils.getString(R.string.water_volume_low_subhint)
                // The bundle carries the device ID under "device_id" so the routed screen knows
                // which fountain it is for.
                val bundle = Bundle()
                bundle.putString("device_id", deviceID)
                events.add(
                    DeviceStatusEvent(title,
                        hint,
                        "/pi3501/water_volume_low",
                        bundle))
            }
        }

        dispenserStatus?.let { status ->
            if (status.hasFilterExpired() && status.filterExpired) {
                val title = StringUtils.getString(R.string.filter_expired)
                val bundle = Bundle()
                bundle.putString("device_id", deviceID)
                events.add(
                    DeviceStatusEvent(title,
                        "",
                        "/pi3501/filter_element",
                        bundle))
            }
        }

        // Example: water volume low plus filter expired gives two events, so one
        // detail_event_error event is returned with both nested in its bundle.
        return if (events.size > 1) {
            val title = StringUtils.getString(com.mibetro.hiigge.device.R.string.detail_event_error)
            val bundle = Bundle()
            bundle.putString("device_id", deviceID)
            val list = ArrayList<DeviceStatusEvent>()
            list.addAll(events)
            bundle.putParcelableArrayList("key_param1", list)
            DeviceStatusEvent(title, "", "/device/status_event", bundle)
        } else if (events.size == 1) {
            events[0]
        } else null
    }

    /**
     * Returns at once if the device already has a ticker, so repeated calls don't stack polls. The
     * ticker's zero initial delay makes the first check run immediately, then every 90 seconds,
     * until stopPolling cancels the channel and ends consumeEach.
     */
    fun startPolling(deviceID: String) {
        val job = synchronized(jobs) {
            if (jobs[deviceID] != null) return
            ticker(timeoutMillis, 0L).also { jobs[deviceID] = it }
        }
        launchOnIO {
            // Refresh the device status on every tick
            job.consumeEach {
                checkDeviceStatus(deviceID)
            }
        }
    }

    fun stopPolling(deviceID: String) {
        // Removes the channel under the lock and cancels it outside; for a device that isn't
        // polled this does nothing.
        synchronized(jobs) { jobs.remove(deviceID) }?.cancel()
    }

    suspend fun clearWaterVolumeLowStatus(deviceId: String): Result<SmartPacket> {
        return repository.clearWaterVolumeLowStatus(deviceId)
    }

    suspend fun setDrainageMode(deviceId: String, drainageMode: DrainageMode, previousMode: DrainageMode?) {
        // Only the repository call moves to Dispatchers.IO; the state update or fallback runs on
        // the caller's dispatcher.
        val result = withContext(Dispatchers.IO) { repository.setDrainageMode(deviceId, drainageMode) }
        val newDrainageMode = result.getOrNull()
        // On success the stored status takes the mode the device returned, without a refetch; on
        // failure an error toast is shown and a full status check reloads the state from the
        // device.
        if (newDrainageMode != null) {
            updateDispenserStatus(deviceId, true) {
                setDrainageMode(newDrainageMode)
            }
        } else {
            toastCommonSetError()
            checkDeviceStatus(deviceId)
        }
    }

    suspend fun setFilterElement(deviceId: String): Result<FilterElement> {
        return repository.setFilterElement(deviceId)
    }

    suspend fun getFilterElement(deviceId: String): Result<FilterElement> {
        val device = DeviceRegistry.getDeviceById(deviceId)
        // Unlike getPetDrinkingFountainStatus, an unknown device yields a failure instead of
        // throwing; a null type, module or channel still throws. The registry's deviceId is
        // passed, not the argument.
        val deviceTypeInfo = device?.getDeviceTypeInfo(deviceId) ?: return Result.failure(IllegalArgumentException("device not found"))
        val deviceStatusResult = repository.getHiiggeDeviceStatus(
            deviceTypeInfo.type!!,
            deviceTypeInfo.module!!,
            deviceTypeInfo.channel!!,
            deviceTypeInfo.deviceId
        )
        // getOrThrow rethrows a failed status request inside runCatching, so that failure comes
        // back as a failed Result.
        return runCatching { deviceStatusResult.getOrThrow().filterElement }
    }

    /**
     * Shows loading, asks the device for a TDS reading, and stores it both as the last TDS data
     * stamped with the current time and as today's entry in the 14-day list. A success without a
     * reading stores 0.
     */
    fun startTdsDetect(deviceID: String) {
        launchOnIO {
            loadingState.update { true }
            val result = repository.startTdsDetect(deviceID)
            if (result.isSuccess) {
                val tds = result.getOrNull()?.tds ?: 0
                states[deviceID]?.update { current ->
                    val currentState = current.isSuccess ?: PI3501StateContainer()
                    val currentWaterQualityList = currentState.waterQualityList ?: WaterQualityList()
                    UiState(
                        isSuccess = currentState.copy(
                            waterQualityList = currentWaterQualityList.copy(lastTdsDate = LastTdsData(tds, System.currentTimeMillis()),
                                waterQualityDataList = fillWaterQualityList(currentWaterQualityList, tds)
                            )),
                    )
                }

            } else {
                val exception = result.exceptionOrNull()
                if (exception is DeviceCodeException) {
                    // DeviceCodeException code 2 gets its own toast; every other code and every
                    // other exception get the common error toast.
                    if (exception.code == 2) {
                        toastOnMain(R.string.toast_start_tds_error)
                    } else {
                        toastCommonSetError()
                    }
                } else {
                    toastCommonSetError()
                }
            }
            // Reached after either branch, so the loading flag is cleared on failure as well as on
            // success.
            loadingState.update { false }
        }
    }
}
