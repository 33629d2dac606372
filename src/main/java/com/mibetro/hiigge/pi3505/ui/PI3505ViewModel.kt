/*
 * Keeps one observable UI state per pet-fountain device id and fills it from the repository:
 * checkDeviceStatus merges online status, the protobuf status and today's drink record into a
 * PI3505StateContainer. The settings calls patch only the protobuf part through updateDispenser.
 * startPolling repeats the full check on a 90-second ticker per device until stopPolling cancels
 * it. observeUiState must run first for a device, because every state write goes through
 * states[deviceId]?.update and does nothing for a device that has no flow yet.
 */
package com.mibetro.hiigge.pi3505.ui

import android.os.Bundle
import android.os.Parcelable
import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.model.DeviceOnlineStatus
import com.mibetro.hiigge.device.data.model.DeviceStatusEvent
import com.mibetro.hiigge.dispenser.R
import com.mibetro.hiigge.dispenser.data.model.DailyDrinkRecord
import com.blankj.utilcode.util.StringUtils
import com.evvivo.smart.protobuf.SystemProtos
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.FilterElement
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import app.util.NetworkUtils2
import app.dispenser.repository.DrinkRecordRepository
import dispenser.history.PI3505WorkingStatus
import dispenser.history.PI3505StateContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class PI3505ViewModel(private val repository: DrinkRecordRepository) : BaseViewModel() {

    /**
     * Poll period for startPolling; the ticker uses an initial delay of 0, so the first check runs
     * at once and later ones every 90 s.
     */
    private val timeoutMs: Long = 90000L

    /**
     * Only observeUiState adds entries and nothing removes them, so a flow lives as long as the
     * view model. Writes for an id that is absent here are silently dropped.
     */
    private val states = mutableMapOf<String, MutableStateFlow<UiState<PI3505StateContainer>>>()

    /**
     * Maps each device id to its running ticker channel; it is read and written only inside
     * synchronized(jobs).
     */
    private var jobs: MutableMap<String, ReceiveChannel<Unit>> = mutableMapOf()

    /**
     * A device missing from DeviceRegistry, or a null type, module or channel, throws instead of
     * returning a failed Result. checkDeviceStatus turns that into a failure through its
     * runCatching.
     */
    private suspend fun getPetDrinkingFountainStatus(deviceId: String): Result<PetDrinkingFountainStatus> {
        val device = DeviceRegistry.getDeviceById(deviceId)
        val deviceTypeInfo = device?.getDeviceTypeInfo(deviceId)!!
        return repository.getHiiggeDeviceStatus(
            deviceTypeInfo.type!!,
            deviceTypeInfo.module!!,
            deviceTypeInfo.channel!!,
            deviceId
        )
    }

    /**
     * Gathers one event per active alarm: battery LOW, water low, filter expired, pump blocked.
     * With water low and filter expired both set, two events are collected and a single summary
     * event carries them. A null status fails every check and yields null.
     */
    private fun buildStatusEvent(deviceId: String, status: PetDrinkingFountainStatus?): DeviceStatusEvent? {
        val events = arrayListOf<DeviceStatusEvent>()
        if (status?.battery?.battery?.hasLowBatteryStatus() == true &&
            status.battery.battery.lowBatteryStatus == SystemProtos.DeviceStatus.Battery.LowBatteryStatus.LOW
        ) {
            events.add(
                DeviceStatusEvent(
                    hintStr = StringUtils.getString(R.string.battery_extra_low),
                    subHintStr = ""
                )
            )
        }
        if (status?.hasWaterVolumeLow() == true && status.waterVolumeLow) {
            events.add(
                DeviceStatusEvent(
                    hintStr = StringUtils.getString(R.string.water_volume_low),
                    subHintStr = StringUtils.getString(R.string.water_volume_low_subhint2),
                    bundle = Bundle().apply { putString("device_id", deviceId) }
                )
            )
        }
        if (status?.hasFilterExpired() == true && status.filterExpired) {
            events.add(
                DeviceStatusEvent(
                    hintStr = StringUtils.getString(R.string.filter_expired_2),
                    routePath = "/pi3505/filter_element",
                    bundle = Bundle().apply { putString("device_id", deviceId) }
                )
            )
        }
        if (status?.hasWaterPumpBlock() == true && status.waterPumpBlock) {
            events.add(
                DeviceStatusEvent(
                    hintStr = StringUtils.getString(R.string.pump_block_2),
                    routePath = "/app/webview",
                    routeActivity = true,
                    bundle = Bundle().apply {
                        // The url is null when the device or its config has no entry; the pump
                        // event still gets added.
                        putString(
                            "url",
                            DeviceRegistry.getDeviceById(deviceId)?.deviceConfig?.cleanGuide
                        )
                    }
                )
            )
        }
        if (events.size > 1) {
            return DeviceStatusEvent(
                hintStr = StringUtils.getString(com.mibetro.hiigge.device.R.string.detail_event_error),
                subHintStr = "",
                routePath = "/device/status_event",
                bundle = Bundle().apply {
                    putString("device_id", deviceId)
                    // The individual events travel as a parcelable list under key_param1, for the
                    // screen behind /device/status_event.
                    putParcelableArrayList("key_param1", ArrayList<Parcelable>().apply { addAll(events) })
                }
            )
        } else if (events.size == 1) {
            return events[0]
        } else {
            return null
        }
    }

    /**
     * Rebuilds the protobuf status from the current one with the caller's builder changes and
     * recomputes workingStatus. connected defaults to true, and no caller here passes it. The
     * whole UiState is replaced, so isError and isNoMoreData fall back to their defaults, while
     * the container's other fields survive through copy.
     */
    private fun updateDispenser(
        deviceId: String,
        connected: Boolean = true,
        update: PetDrinkingFountainStatus.Builder.() -> Unit,
    ) {
        val state = states[deviceId]
        // With no data yet, it starts from an empty container holding the default protobuf
        // instance.
        val data: PI3505StateContainer = state?.value?.isSuccess ?: PI3505StateContainer().apply {
            dispenserProtoStatus = PetDrinkingFountainStatus.getDefaultInstance()
        }
        val status = PetDrinkingFountainStatus.newBuilder(
            data.dispenserProtoStatus ?: PetDrinkingFountainStatus.getDefaultInstance()
        ).apply(update).build()
        state?.update {
            UiState(
                isLoading = false,
                isSuccess = data.copy(
                    workingStatus = PI3505WorkingStatus.resolve(connected, status),
                    dispenserProtoStatus = status
                )
            )
        }
    }

    suspend fun checkDeviceStatus(deviceId: String, refreshByUser: Boolean = false): Result<Boolean> =
        runCatching {
            if (!NetworkUtils2.isNetworkAvailable()) {
                // Offline: the state keeps its content and the call reports success without
                // touching the network.
                states[deviceId]?.update { state -> state.copy() }
                return@runCatching true
            }
            // Any earlier error is cleared before the requests, so a later failure shows only its
            // own message.
            states[deviceId]?.update { state -> state.copy(isError = null) }

            val onlineStatus = repository.getDeviceOnLineStatus(deviceId)
            val protoStatus = getPetDrinkingFountainStatus(deviceId)

            // One successful call is enough. A failed proto read stores a null status, and a
            // failed online read counts as offline in resolve.
            if (onlineStatus.isSuccess || protoStatus.isSuccess) {
                states[deviceId]?.update {
                    val status = protoStatus.getOrNull()
                    val dStatus = onlineStatus.getOrNull()?.online == true
                    val data = it.isSuccess ?: PI3505StateContainer()
                    it.copy(
                        isLoading = false,
                        isSuccess = data.copy(
                            refreshByUser = refreshByUser,
                            workingStatus = PI3505WorkingStatus.resolve(dStatus, status),
                            dispenserProtoStatus = status,
                            deviceStatusEvent = buildStatusEvent(deviceId, status)
                        )
                    )
                }
            }

            val dailyDrinkRecord = repository.getDailyDrinkRecord(deviceId, System.currentTimeMillis())
            if (dailyDrinkRecord.isSuccess) {
                val record = dailyDrinkRecord.getOrThrow()
                if (record.drinkWaterDataList.isNotEmpty()) {
                    // isNoMoreData becomes true under 100 entries: 40 entries give true, 100 give
                    // false. An empty or failed record leaves the previous drinkRecord in place.
                    val expandable = record.drinkWaterDataList.size < 100
                    states[deviceId]?.update {
                        val data = it.isSuccess ?: PI3505StateContainer()
                        it.copy(
                            isLoading = false,
                            isSuccess = data.copy(
                                refreshByUser = refreshByUser,
                                drinkRecord = record,
                            ),
                            isNoMoreData = expandable
                        )
                    }
                }
            }
            true
        }.onFailure { error ->
            states[deviceId]?.update { UiState(isLoading = false, isError = error.message) }
            // Any exception above, including those from the !! checks, has just replaced the whole
            // UiState with one holding only the message, so the shown data is dropped.
            AppLog.logErrorWithThrowable("checkDeviceStatus exception: ", error)
        }

    /**
     * An unknown device returns a failure here, but null type, module or channel still throw. The
     * id sent to the repository comes from deviceTypeInfo, not from the parameter.
     */
    suspend fun getFilterElement(deviceId: String): Result<FilterElement> {
        val device = DeviceRegistry.getDeviceById(deviceId)
        val deviceTypeInfo =
            device?.getDeviceTypeInfo(deviceId)
                ?: return Result.failure(IllegalArgumentException("device not found"))
        return repository.getHiiggeDeviceStatus(
            deviceTypeInfo.type!!,
            deviceTypeInfo.module!!,
            deviceTypeInfo.channel!!,
            deviceTypeInfo.deviceId
        ).mapCatching { it.filterElement }
    }

    /**
     * Shows the loading state on each observed device until its first status has arrived.
     */
    fun observeConnectionStateInitializing() {
        // Devices that already have data keep their state unchanged, so only a first load shows
        // the spinner.
        states.values.forEach { state ->
            state.update { if (it.isSuccess == null) it.copy(isLoading = true) else it }
        }
    }

    /**
     * Puts the fountain's current filter cartridge into the shown status; a failed read leaves it as it was.
     */
    suspend fun updateFilterElement(deviceId: String) {
        getFilterElement(deviceId).onSuccess { element ->
            updateDispenser(deviceId) { setFilterElement(element) }
        }
    }

    /**
     * Reads the one-click clean (scour) switch from the fountain into the shown status.
     */
    suspend fun setupOneClean(deviceId: String) {
        repository.getScourMode(deviceId).onSuccess { mode ->
            updateDispenser(deviceId) { setScourMode(mode) }
        }
    }

    /**
     * The call is passed straight through; checkDeviceStatus uses the form without endTime, with
     * the current time as start.
     */
    suspend fun getDrinkRecord(deviceId: String, startTime: Long, endTime: Long = 0L): Result<DailyDrinkRecord> {
        return repository.getDailyDrinkRecord(deviceId, startTime, endTime)
    }

    /**
     * isLoading matters only when the flow is created. Later calls return the existing flow
     * unchanged. This map, unlike jobs, is not locked.
     */
    fun observeUiState(deviceID: String, isLoading: Boolean): StateFlow<UiState<PI3505StateContainer>> {
        if (states[deviceID] == null) {
            val newState = MutableStateFlow(UiState<PI3505StateContainer>(isLoading = isLoading))
            states[deviceID] = newState
        }
        return states[deviceID]!!.asStateFlow()
    }

    suspend fun getDrinkWaterRecords(deviceId: String): Result<List<DailyDrinkRecord>> {
        return repository.getMonthDrinkRecords(deviceId)
    }

    suspend fun getOnlineStatus(deviceId: String): Result<DeviceOnlineStatus?> {
        return repository.getDeviceOnLineStatus(deviceId)
    }

    fun startPolling(deviceID: String) {
        // One poller per device: the check and the entry are made together under the lock, so a
        // second call while a poller is registered returns without starting another.
        val ticker = synchronized(jobs) {
            if (jobs[deviceID] != null) return
            val ticker = ticker(timeoutMs, 0L)
            jobs[deviceID] = ticker
            ticker
        }
        this.launchOnIO {
            // Each tick runs a full check. Cancelling the channel in stopPolling ends consumeEach,
            // and with it this loop.
            ticker.consumeEach {
                checkDeviceStatus(deviceID)
            }
        }
    }

    /**
     * The write runs on the IO dispatcher. On success with a returned mode, only drainageMode is
     * patched locally. A failure or null mode shows the error toast and runs a full check, so the
     * screen returns to the device's real state.
     */
    suspend fun setDrainageMode(deviceId: String, mode: DrainageMode) {
        val result = withContext(Dispatchers.IO) {
            repository.setDrainageMode(deviceId, mode)
        }
        val newMode = result.getOrNull()
        if (result.isSuccess && newMode != null) {
            updateDispenser(deviceId) { drainageMode = newMode }
            return
        }
        toastCommonSetError()
        checkDeviceStatus(deviceId)
    }

    /**
     * Removing the entry lets a later startPolling create a new ticker; an id with no poller is
     * ignored.
     */
    fun stopPolling(deviceID: String) {
        synchronized(jobs) {
            jobs[deviceID]?.let {
                it.cancel()
                jobs.remove(deviceID)
            }
        }
    }

    /**
     * The repository result is returned as is; the shown state is not patched here.
     */
    suspend fun setFilterElement(deviceId: String) = repository.setFilterElement(deviceId)

    /**
     * Reached from setDrainageMode when the write fails or returns no mode.
     */
    override fun toastCommonSetError() {
        checkNetworkAndToast {
            toastOnMain(com.mibetro.hiigge.base.R.string.common_device_set_error)
        }
    }
}
