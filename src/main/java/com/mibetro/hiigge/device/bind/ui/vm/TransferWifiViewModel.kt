/*
 * Pairs a new device and hands it the home WiFi credentials. It finds or joins the device's access
 * point and opens a TCP or BLE packet channel to the device. Over that channel it reads device
 * info and sends time, API host and WiFi settings, then binds the device through a
 * CommonBindService. All progress lives in one TransferState flow, from which four mapping
 * functions derive per-stage UiState flows. startBind must run first because it fills
 * deviceTypeInfo and apiHost, which later steps read; when several SSIDs match, the UI picks one
 * from scanResultsFlow and calls startTransfer.
 */
package com.mibetro.hiigge.device.bind.ui.vm

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.base.BaseApplication
import ble.BleBindService
import app.wifi.protocol.TcpSocketManager
import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.model.Country
import com.mibetro.hiigge.base.data.model.ErrorMapper
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.base.utils.WifiSecurityType
import com.mibetro.hiigge.base.utils.WifiUtils
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.DeviceWebSocketClient
import com.mibetro.hiigge.device.data.PacketCaller
import com.mibetro.hiigge.device.data.caller.BlePacketCaller
import com.mibetro.hiigge.device.data.event.BindOtherServiceDevice
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.WorkMode
import com.mibetro.hiigge.device.data.model.toDeviceTypeInfo
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils.getApp
import com.blankj.utilcode.util.GsonUtils
import com.evvivo.smart.protobuf.SystemProtos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.core.PacketFactory
import app.ext.resolveString
import app.core.toProtoDate
import app.core.toProtoTime
import app.core.toProtoTimezone
import device.connect.CommonBindService
import wifi.WifiTransferer
import java.net.UnknownHostException
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.TimeZone

/**
 * Holds session state in mutable fields that the pairing steps share, so one instance serves one
 * pairing attempt at a time; resetState clears the flags but not these fields.
 */
class TransferWifiViewModel : BaseViewModel(), KoinComponent {

    private val logTag = "TransferWifiViewModel"
    /**
     * Single source for every stage flag; the four UiState flows are projections of it. isFailed
     * is shared, so a failure in any stage shows as an error on whichever stage is still
     * incomplete.
     */
    private val transferState = MutableStateFlow(TransferState())
    /**
     * Candidate SSIDs shown when a scan finds more than one match; cleared by startBind and
     * startWifiConnect.
     */
    private val pendingDevices = MutableStateFlow<List<String>>(emptyList())
    internal val deviceApi: DeviceApi by inject()

    /**
     * Set by startBind, then replaced in transferWifiConfig by the configured device and later by
     * the connected one. startWifiTransfer and startBleTransfer read it with !!, so it must be set
     * before they run.
     */
    private var deviceTypeInfo: DeviceTypeInfo? = null
    /**
     * Packet channel created lazily in sendWifiConfig and destroyed and nulled in its finally
     * block, so each call opens a fresh channel.
     */
    private var caller: PacketCaller? = null
    /**
     * Set by startWifiTransfer or startBleTransfer; resultCheck binds through it and treats a null
     * transferer as a failure.
     */
    private var transferer: CommonBindService? = null
    /**
     * Cached across calls: startBind fetches it only when null, and transferWifiConfig fetches it
     * again when null or blank.
     */
    private var apiHost: String? = null

    // ---- Flow property definitions ----
    val scanResultsFlow: StateFlow<List<String>> =
        pendingDevices.asStateFlow()

    val apUiFlow: Flow<UiState<Boolean>> =
        transferState.map { toApUiState(it) }

    val bindUiFlow: Flow<UiState<DeviceTypeInfo>> =
        transferState.map { toBindUiState(it) }

    val deviceUiFlow: Flow<UiState<Boolean>> =
        transferState.map { toDeviceUiState(it) }

    val transferUiFlow: Flow<UiState<Boolean>> =
        transferState.map { toTransferUiState(it) }

    /**
     * Stays loading until both AP flags are true or a failure is flagged, then reports the first
     * missing step. Example: scan true, connect false, isFailed true gives
     * "ap_connect_scan_error". Once both AP flags are true, a later failure still maps to success
     * here.
     */
    internal fun toApUiState(state: TransferState): UiState<Boolean> {
        return if (state.apScanSuccess && state.apConnectSuccess || state.isFailed) {
            if (!state.apScanSuccess) {
                UiState(isLoading = false, isSuccess = false, isError = "ap_scan_error")
            } else if (!state.apConnectSuccess) {
                UiState(isLoading = false, isSuccess = false, isError = "ap_connect_scan_error")
            } else {
                UiState(isLoading = false, isSuccess = true)
            }
        } else {
            UiState(isLoading = true)
        }
    }

    /**
     * Idle until transfer and device connection have both succeeded; after that it is loading, an
     * error, or a success that carries the bound device from state.bindDevice.
     */
    internal fun toBindUiState(state: TransferState): UiState<DeviceTypeInfo> {
        return if (state.transferSuccess && state.deviceConnectSuccess) {
            if (!state.bindSuccess && !state.isFailed) {
                UiState(isLoading = true)
            } else if (!state.bindSuccess) {
                UiState(isLoading = false, isError = "transferUiState failed")
            } else {
                UiState(isSuccess = state.bindDevice)
            }
        } else {
            UiState()
        }
    }

    /**
     * Idle until transfer succeeds, then loading while deviceConnectSuccess is false and no
     * failure is flagged, an error once one is flagged, and success when connected.
     */
    internal fun toDeviceUiState(state: TransferState): UiState<Boolean> {
        return if (!state.transferSuccess) {
            UiState()
        } else if (!state.deviceConnectSuccess && !state.isFailed) {
            UiState(isLoading = true)
        } else if (!state.deviceConnectSuccess) {
            UiState(isLoading = false, isSuccess = false, isError = "transferUiState failed")
        } else {
            UiState(isSuccess = true)
        }
    }

    /**
     * Idle until the AP is scanned and joined; then it follows transferSuccess, showing an error
     * only if isFailed is set before transfer succeeds.
     */
    internal fun toTransferUiState(state: TransferState): UiState<Boolean> {
        return if (state.apScanSuccess && state.apConnectSuccess) {
            if (!state.transferSuccess && !state.isFailed) {
                UiState(isLoading = true)
            } else if (!state.transferSuccess) {
                UiState(isLoading = false, isSuccess = false, isError = "transferUiState failed")
            } else {
                UiState(isLoading = false, isSuccess = true)
            }
        } else {
            UiState()
        }
    }

    // ---- Business logic ----

    // Devices that are not bound over WiFi need no AP connection
    private fun isWifiMatchingScanPrefix(device: DeviceTypeInfo): Boolean {
        if (device.workMode != WorkMode.WIFI) return true
        // WiFi-mode devices must carry bindConfig, or this throws. Example: with prefix "DEV_" and
        // current SSID "DEV_01" the result is true, so startBind skips scanning.
        val scanPrefix = device.bindConfig!!.scanPrefix
        val ssid = WifiUtils.getCurrentSsid()
        return ssid != null && ssid.startsWith(scanPrefix)
    }

    private suspend fun startWifiTransfer(device: DeviceTypeInfo): DeviceTypeInfo? {
        if (device.workMode == WorkMode.WIFI) {
            // Drops the current WiFi connection before the transferer connects to the device.
            WifiUtils.disconnectWifi()
            val deviceWebSocketClient: DeviceWebSocketClient by inject()
            val wifiTransferer: CommonBindService = WifiTransferer(deviceApi, deviceWebSocketClient)
            this.transferer = wifiTransferer
            // Connects with the stored deviceTypeInfo, which transferWifiConfig has just set to
            // the bind result, not with the device parameter. Non-WiFi devices are returned
            // unchanged.
            return wifiTransferer.connect(deviceTypeInfo!!, false)
        }
        return device
    }

    /**
     * Resets the AP flags and the candidate list, then either configures directly when the phone
     * is already on a matching SSID, or scans and joins the access point.
     */
    suspend fun startBind(info: DeviceTypeInfo, config: SystemProtos.WiFiConfig) {
        deviceTypeInfo = info
        pendingDevices.update { emptyList() }
        transferState.update { it.copy(apScanSuccess = false, apConnectSuccess = false, isFailed = false) }
        if (apiHost == null) {
            // type must be non-null here; a null result is retried later in transferWifiConfig.
            apiHost = fetchApiHost(info.type!!)
        }

        if (isWifiMatchingScanPrefix(info)) {
            transferState.update { it.copy(apScanSuccess = true, apConnectSuccess = true) }
            transferWifiConfig(info, config)
            return
        }
        val scanResults = WifiUtils.scanSsids(info.bindConfig!!.scanPrefix)
        // A failed scan or an empty list sets isFailed with apScanSuccess still false, so apUiFlow
        // reports "ap_scan_error".
        if (!scanResults.isSuccess || scanResults.getOrNull().isNullOrEmpty()) {
            transferState.update { it.copy(isFailed = true) }
            return
        }
        transferState.update { it.copy(apScanSuccess = true) }
        val ssids = scanResults.getOrThrow()
        // Zero matches were handled above, so this branch means two or more; the UI must choose
        // one and call startTransfer.
        if (ssids.size != 1) {
            pendingDevices.update { ssids }
            return
        }
        startTransfer(ssids[0], info, config)
    }

    /**
     * Routes WiFi-mode devices through joining the AP and all other devices through BLE.
     */
    suspend fun startTransfer(ssid: String, info: DeviceTypeInfo, config: SystemProtos.WiFiConfig) {
        if (info.workMode == WorkMode.WIFI) {
            startWifiConnect(info, ssid, config)
        } else {
            startBleTransfer(info, ssid, config)
        }
    }

    /**
     * Sends the configuration, then reconnects and binds. Each stage flag is set before the next
     * step runs, so the UI flows advance in order.
     */
    suspend fun transferWifiConfig(device: DeviceTypeInfo, config: SystemProtos.WiFiConfig) {
        transferState.update { it.copy(transferSuccess = false, isFailed = false) }

        if (deviceTypeInfo == null) {
            AppLog.logInfoTagged(logTag, "deviceTypeInfo == null || apiHost.isNullOrBlank()")
            transferState.update { it.copy(isFailed = true) }
            return
        }

        if (apiHost.isNullOrBlank()) {
            // If this also yields null, setNetworkConfig fails on host!! and the whole send
            // returns null.
            apiHost = fetchApiHost(deviceTypeInfo!!.type!!)
        }

        val bindResult = sendWifiConfig(device, config)
        // Also catches a null bindResult, because isNullOrBlank is true for null.
        if (bindResult?.deviceId.isNullOrBlank()) {
            AppLog.logInfoTagged(logTag, "deviceResponse?.deviceId.isNullOrBlank()")
            transferState.update { it.copy(isFailed = true) }
            return
        }

        // Clearing deviceConnectSuccess makes deviceUiFlow show loading while the reconnect runs.
        transferState.update { it.copy(transferSuccess = true, deviceConnectSuccess = false, isFailed = false) }
        // Must be assigned before startWifiTransfer, which reads this field rather than its
        // argument.
        deviceTypeInfo = bindResult
        val connected = startWifiTransfer(device)
        if (connected != null) {
            deviceTypeInfo = connected
            transferState.update { it.copy(deviceConnectSuccess = true) }
            resultCheck(connected)
            return
        }
        transferState.update { it.copy(isFailed = true) }
    }

    fun resetState() {
        // Replaces the whole state with defaults, which returns every UI flow to idle.
        transferState.update { TransferState() }
    }

    /**
     * Opens a channel, then runs info query, service check, time, network and WiFi setup in order.
     * Any failed step returns null, and so does any exception.
     */
    private suspend fun sendWifiConfig(device: DeviceTypeInfo, config: SystemProtos.WiFiConfig): DeviceTypeInfo? {
        try {
            if (device.workMode == WorkMode.WIFI) {
                val manager = getApp().getSystemService(ConnectivityManager::class.java)
                // Picks the first network that has WiFi transport (API 30+) or is a connected WiFi
                // NetworkInfo (older APIs). It may be null, and it is passed to connect as is.
                val network = manager.allNetworks.firstOrNull { network ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val networkCapabilities = manager.getNetworkCapabilities(network)
                        networkCapabilities != null &&
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    } else {
                        val networkInfo = manager.getNetworkInfo(network)
                        networkInfo != null &&
                            networkInfo.type == ConnectivityManager.TYPE_WIFI &&
                            networkInfo.isConnected
                    }
                }
                // The cgi_host setting, when it is defined, points the device's pairing address elsewhere
                val cgiHost = "cgi_host".resolveString().takeIf { it != "cgi_host" } ?: device.bindConfig?.cgiHost
                // Expects "host:port". Example: "a:9000" splits to ["a", "9000"], giving port
                // 9000. A missing host throws here, is caught below and returns null.
                val hostParts = cgiHost?.split(":")!!
                if (caller == null) {
                    val wifiCaller = TcpSocketManager()
                    // A failed connect leaves caller null, and the check below then sets isFailed.
                    if (wifiCaller.connect(network, hostParts[0], hostParts[1].toInt())) {
                        caller = wifiCaller
                    }
                }
            } else if (caller == null) {
                // BLE devices need bleMac; a null throws and is caught as a failure.
                caller = BlePacketCaller(device.deviceId, device.bleMac!!)
            }

            if (caller == null) {
                transferState.update { it.copy(isFailed = true) }
                return null
            }

            val deviceInfo = fetchDeviceInfo(device.deviceId, caller!!)
            AppLog.logDebugTagged(logTag, "getDeviceInfo $deviceInfo")
            // No reply or a blank deviceId aborts without setting isFailed here; the caller flags
            // it instead.
            if (deviceInfo == null || deviceInfo.deviceId.isNullOrBlank()) {
                return null
            }

            // A device whose channel is not listed in the app configs belongs to another service
            val isOtherServiceDevice = BaseApplication.getInstance().appConfigs?.deviceConfigs
                ?.firstOrNull { it.type == deviceInfo.deviceType.toLong() }
                ?.channelConfigs
                ?.indexOfFirst { it.channel == deviceInfo.deviceChannel.toLong() } == -1
            // True only when the device type is configured but its channel is not in the list. If
            // appConfigs or the type entry is absent, the chain yields null, which is not -1, so
            // binding continues.
            if (isOtherServiceDevice) {
                val event = BindOtherServiceDevice()
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(BindOtherServiceDevice::class.java.name, event, 0L)
                return null
            }

            // Time is set first, then the network host, then WiFi; each step must succeed before
            // the next is sent.
            val timeSet = setSystemTime(device.deviceId, caller!!)
            AppLog.logDebugTagged(logTag, "setSystemTime $timeSet")
            if (!timeSet) return null

            val networkSet = setNetworkConfig(device.deviceId, caller!!, apiHost)
            AppLog.logDebugTagged(logTag, "setNetworkConfig $networkSet")
            if (!networkSet) return null

            val wifiSet = setWifiConfig(device.deviceId, caller!!, config)
            AppLog.logDebugTagged(logTag, "setWifiConfig $wifiSet")
            if (!wifiSet) return null

            // Overwrites identity fields with the values the device itself reported.
            return device.copy(
                sn = deviceInfo.serialNumber,
                firmwareVersion = deviceInfo.firmwareVersion,
                type = deviceInfo.deviceType.toLong(),
                module = deviceInfo.deviceModule.toLong(),
                channel = deviceInfo.deviceChannel.toLong(),
                deviceId = deviceInfo.deviceId,
                bleMac = deviceInfo.bleMac,
                wifiMac = deviceInfo.wifiMac,
                ip = deviceInfo.ip
            )
        } catch (e: Exception) {
            AppLog.logSevereWithThrowable(logTag, e)
            return null
        } finally {
            // Runs on every path, so a channel never outlives one sendWifiConfig call.
            caller?.onDestroy()
            caller = null
        }
    }

    // ========= WiFi 操作 =========

    private fun startWifiConnect(device: DeviceTypeInfo, ssid: String, config: SystemProtos.WiFiConfig) {
        pendingDevices.update { emptyList() }
        deviceTypeInfo = device

        // Joins the device AP as an open network with an empty password. The first callback is
        // success; the other two both flag a failure.
        WifiUtils.connectWifi(
            ssid,
            "",
            WifiSecurityType.OPEN,
            getApp(),
            {
                transferState.update { it.copy(apConnectSuccess = true) }
                // The callback is not a coroutine, so the suspend config transfer is launched on
                // IO.
                launchOnIO {
                    transferWifiConfig(device, config)
                }
            },
            { transferState.update { it.copy(isFailed = true) } },
            { transferState.update { it.copy(isFailed = true) } }
        )
    }

    // 查询设备配置信息
    private suspend fun fetchDeviceInfo(deviceId: String, caller: PacketCaller): SystemProtos.DeviceInfo? {
        // Returns system.deviceInfo from a successful non-null reply; any failure or exception
        // gives null.
        return try {
            val packet = PacketFactory.buildSystemPacket(SystemProtos.System.SystemID.GET_DEVICE_INFO)
            val result = caller.call(deviceId, packet = packet)
            if (result.isSuccess && result.getOrNull() != null) {
                result.getOrThrow().system.deviceInfo
            } else {
                null
            }
        } catch (e: Exception) {
            AppLog.logSevereWithThrowable(logTag, e)
            null
        }
    }

    // 配置设备的API服务地址
    private suspend fun setNetworkConfig(deviceId: String, caller: PacketCaller, host: String?): Boolean {
        // A null host throws on host!!, which is caught and gives false. The country code is added
        // only when one is available.
        return try {
            val packet = PacketFactory.buildSystemPacket(
                SystemProtos.System.SystemID.SET_NETWORK_CONFIG,
                SystemProtos.System.newBuilder().setNetworkConfig(
                    SystemProtos.NetworkConfig.newBuilder().setHost(host!!).also { builder ->
                        getCountryCode()?.let { builder.setCountryCode(it) }
                    }.build()
                ).build()
            )
            val result = caller.call(deviceId, packet = packet)
            AppLog.logInfo(GsonUtils.toJson(result.getOrNull()))
            result.isSuccess && result.getOrNull() != null
        } catch (e: Exception) {
            AppLog.logSevereWithThrowable(logTag, e)
            false
        }
    }

    // 配置系统时间
    private suspend fun setSystemTime(deviceId: String, caller: PacketCaller): Boolean {
        return try {
            // Current epoch seconds and a default-zone Calendar are converted to protobuf date,
            // time and timezone by the imported extensions.
            val epochSecond = ZonedDateTime.now().toInstant().epochSecond
            val calendar = Calendar.getInstance(TimeZone.getDefault())

            val packet = PacketFactory.buildSystemPacket(
                SystemProtos.System.SystemID.SET_SYSTEM_TIME,
                SystemProtos.System.newBuilder().setSystemTime(
                    SystemProtos.SystemTime.newBuilder()
                        .setDate(epochSecond.toProtoDate())
                        .setTime(epochSecond.toProtoTime())
                        .setTimeZone(calendar.toProtoTimezone())
                        .build()
                ).build()
            )
            val result = caller.call(deviceId, 2, packet)
            result.isSuccess && result.getOrNull() != null
        } catch (e: Exception) {
            AppLog.logSevereWithThrowable(logTag, e)
            false
        }
    }

    // 配置设备的WiFi
    private suspend fun setWifiConfig(deviceId: String, caller: PacketCaller, config: SystemProtos.WiFiConfig): Boolean {
        // Sends the caller-supplied WiFiConfig unchanged; success means a non-null reply.
        return try {
            val packet = PacketFactory.buildSystemPacket(
                SystemProtos.System.SystemID.SET_WIFI_CONFIG,
                SystemProtos.System.newBuilder().setWifiConfig(config).build()
            )
            val result = caller.call(deviceId, packet = packet)
            result.isSuccess && result.getOrNull() != null
        } catch (e: Exception) {
            AppLog.logSevereWithThrowable(logTag, e)
            false
        }
    }

    /**
     * Connects through BleBindService using the stored deviceTypeInfo and keeps it as transferer,
     * so resultCheck can bind through it.
     */
    private suspend fun startBleTransfer(device: DeviceTypeInfo, ssid: String, config: SystemProtos.WiFiConfig) {
        val bleTransferer: CommonBindService = BleBindService(deviceApi)
        transferer = bleTransferer
        bleTransferer.connect(deviceTypeInfo!!, false)
    }

    /**
     * Binds through the current transferer, then asks the server whether the device is connected.
     * Only an answer of true within 20 s counts as success; runCatching turns a timeout into a
     * failure.
     */
    suspend fun resultCheck(info: DeviceTypeInfo) {
        transferState.update { it.copy(bindSuccess = false, isFailed = false) }
        val bindDevice = transferer?.bind(info, false)
        if (bindDevice == null) {
            transferState.update { it.copy(isFailed = true) }
            return
        }
        val result = runCatching {
            withTimeout(20000L) {
                deviceApi.getDeviceConnectedWhenBinding(bindDevice.deviceId).resultBodyObject
            }
        }
        if (!result.isSuccess || result.getOrNull() != true) {
            transferState.update { it.copy(isFailed = true) }
            return
        }
        toastOnMain(R.string.bind_success)
        // Saves the device config before success is published, so observers of bindUiFlow see a
        // stored device.
        BaseApplication.getInstance().saveDeviceConfig(bindDevice.toDeviceTypeInfo())
        transferState.update { it.copy(bindSuccess = true, bindDevice = bindDevice) }
    }

    /**
     * Online, it asks the server for hosts and takes the one whose deviceType matches, caching it
     * under a per-type key (type 5 uses "DEVICE_API_HOST_5"). Offline or on any failure, it falls
     * back to the cached value, and a blank cache gives null.
     */
    private suspend fun fetchApiHost(deviceType: Long): String? {
        var host: String? = if (NetworkUtils.isConnected()) {
            val response = runCatching { DeviceApi().getDeviceApiHost(listOf(deviceType)) }
            response.exceptionOrNull()?.let { AppLog.logSevereWithThrowable("getResult", it) }
            val hosts = if (response.isSuccess) {
                response.mapCatching { result ->
                    if (!result.isSuccess || result.resultBodyObject == null) {
                        throw NetworkCodeException(result.errorCode, result.errorMessage)
                    }
                    result.resultBodyObject!!
                }
            } else {
                // Maps an unknown host to error code -2. Both failure branches are only read
                // through getOrNull below, so any error ends as a null host.
                val error = response.exceptionOrNull()
                if (error is UnknownHostException) {
                    Result.failure(NetworkCodeException(-2, ErrorMapper.errorsMap[-2]!!))
                } else {
                    Result.failure(error!!)
                }
            }
            hosts.getOrNull()?.firstOrNull { it.deviceType == deviceType }?.apiHost
        } else {
            null
        }
        if (!host.isNullOrBlank()) {
            MmkvStorage.getInstance().put("DEVICE_API_HOST_$deviceType", host)
        } else {
            host = MmkvStorage.getInstance().getString("DEVICE_API_HOST_$deviceType", "")
            if (host.isBlank()) {
                return null
            }
        }
        return host
    }

    /**
     * Any Throwable while reading the country gives null, and setNetworkConfig then omits the
     * country code.
     */
    private fun getCountryCode(): String? {
        return try {
            val country: Country? = BaseApplication.getInstance().country
            country?.deviceCountryCode
        } catch (e: Throwable) {
            null
        }
    }

    // ========= 数据类 =========

    data class TransferState(
        val apScanSuccess: Boolean = false,
        val apConnectSuccess: Boolean = false,
        val transferSuccess: Boolean = false,
        val deviceConnectSuccess: Boolean = false,
        val bindSuccess: Boolean = false,
        val bindDevice: DeviceTypeInfo? = null,
        val isFailed: Boolean = false
    )

    companion object
}
