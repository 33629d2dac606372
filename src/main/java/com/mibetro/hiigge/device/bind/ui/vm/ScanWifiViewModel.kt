/*
 * Supplies the Wi-Fi network list for device binding through one UiState flow of protobuf
 * ScanRecords. startWifiScan asks the bound device over BLE to scan, then waits for its reply
 * packet. scanWifi scans on the phone through NetworkUtils and converts each ScanResult into a
 * ScanRecord, using toFrequency and parseAuthMode. Each path first sets isLoading true and clears
 * isError, then sets isLoading false with either a list or an error.
 */
package com.mibetro.hiigge.device.bind.ui.vm

import android.net.wifi.ScanResult
import androidx.lifecycle.viewModelScope
import app.core.PacketFactory
import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.data.model.UiState
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.evvivo.smart.protobuf.CommonProtos
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.SystemProtos
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull
import ble.BleBindService

class ScanWifiViewModel : BaseViewModel() {

    /**
     * The state starts as loading, so collectors see loading before any scan has been launched.
     */
    private val mutableUiState =
        MutableStateFlow(UiState<List<SystemProtos.WiFiConfig.ScanRecord>>(isLoading = true))
    private val scanIntervalMillis = 3000L

    /**
     * SharingStarted.Eagerly with the current value as the seed means uiState holds a value at
     * once, even before anyone collects.
     */
    val uiState = mutableUiState
        .stateIn(viewModelScope, SharingStarted.Eagerly, mutableUiState.value)

    /**
     * Both bounds are inclusive, so 2412 gives true and 2400 gives false.
     */
    private fun is24GhzFrequency(frequency: Int?): Boolean =
        frequency != null && frequency in 2401..2499

    /**
     * For example, 5180 gives true and 5900 gives false.
     */
    private fun is5GhzFrequency(frequency: Int?): Boolean =
        frequency != null && frequency in 4901..5899

    /**
     * 将字符串类型的加密模式解析为 protobuf 枚举 AuthMode
     *
     * @param capabilities 扫描到的 Wi-Fi 能力字符串
     * @return 解析出的 AuthMode，如果无法识别则返回 null
     */
    public fun parseAuthMode(capabilities: String?): SystemProtos.WiFiConfig.AuthMode? {
        if (capabilities.isNullOrBlank()) return null

        // Branches are tested top to bottom and the first match wins. For "[WPA2-PSK-CCMP][ESS]",
        // the WPA3, WPA_WPA2, PSK_SHA256 and EAP branches all fail, and "WPA" plus "PSK" then
        // yield AUTHMODE_WPA_PSK. AUTHMODE_OPEN is returned only when the whole string equals
        // "NONE".
        return when {
            // WPA3 SAE（WPA3-PSK）
            capabilities.contains("WPA3") && capabilities.contains("PSK") ->
                SystemProtos.WiFiConfig.AuthMode.AUTHMODE_WPA3_PSK

            // WPA3 企业版
            capabilities.contains("WPA3") && capabilities.contains("EAP") ->
                SystemProtos.WiFiConfig.AuthMode.AUTHMODE_WPA3_EAP

            // WPA/WPA2 混合 PSK
            capabilities.contains("WPA_WPA2") && capabilities.contains("PSK") ->
                SystemProtos.WiFiConfig.AuthMode.AUTHMODE_WPA_WPA2_PSK

            // WPA2 PSK-SHA256
            capabilities.contains("WPA2") && capabilities.contains("PSK_SHA256") ->
                SystemProtos.WiFiConfig.AuthMode.AUTHMODE_WPA2_PSK_SHA256

            // WPA2 企业版
            capabilities.contains("WPA2") && capabilities.contains("EAP") ->
                SystemProtos.WiFiConfig.AuthMode.AUTHMODE_WPA2_EAP

            // WPA PSK
            capabilities.contains("WPA") && capabilities.contains("PSK") ->
                SystemProtos.WiFiConfig.AuthMode.AUTHMODE_WPA_PSK

            // WEP
            capabilities.contains("WEP") ->
                SystemProtos.WiFiConfig.AuthMode.AUTHMODE_WEP

            // 无加密
            capabilities == "NONE" ->
                SystemProtos.WiFiConfig.AuthMode.AUTHMODE_OPEN

            else -> null // 未识别
        }
    }

    fun startWifiScan(
        bleBindService: BleBindService,
    ) {
        launchOnIO {
            mutableUiState.update { current -> current.copy(isLoading = true, isError = null) }

            val packet = bleBindService.sendPacket(
                PacketFactory.buildSystemPacket(SystemProtos.System.SystemID.START_WIFI_SCAN),
                2,
                true
            )
            // A null packet also differs from NO_ERROR, so a missing reply takes this path too.
            // The result is an empty list, not an error message.
            if (packet?.errorCode != CommonProtos.ErrorCode.NO_ERROR) {
                mutableUiState.update { stateAfterRequest ->
                    stateAfterRequest.copy(
                        isLoading = false,
                        isSuccess = emptyList()
                    )
                }
                return@launchOnIO
            }

            // Wait for the device to report the scan result records
            val scanRecords = withTimeoutOrNull(7_000) {
                runCatching {
                    bleBindService.packetFlow()?.first { packet ->
                        packet.type == SmartPacket.Type.SYSTEM && packet.id == 22 && packet.errorCode == CommonProtos.ErrorCode.NO_ERROR
                    }?.system?.wifiScanRecordList?.listList
                }.getOrNull()
            }

            // scanRecords may be null here, and isError stays null in that case.
            mutableUiState.update { stateAfterResponse ->
                stateAfterResponse.copy(
                    isLoading = false,
                    isSuccess = scanRecords
                )
            }
        }
    }

    /**
     * For example, 2437 gives F_24G, 5745 gives F_5G, and 3000 or null gives null.
     */
    fun toFrequency(frequency: Int?): SystemProtos.WiFiConfig.Frequency? {
        if (is24GhzFrequency(frequency)) {
            return SystemProtos.WiFiConfig.Frequency.F_24G
        } else if (is5GhzFrequency(frequency)) {
            return SystemProtos.WiFiConfig.Frequency.F_5G
        } else {
            return null
        }
    }


    /**
     * When ssid is given, only networks whose SSID contains it as a case-sensitive substring are
     * kept.
     */
    fun scanWifi(
        ssid: String? = null
    ) {
        launchOnIO {
            mutableUiState.update { current -> current.copy(isLoading = true, isError = null) }
            val tempList = mutableListOf<ScanResult>()

            // The consumer appends every matching result to tempList. The loop below reads
            // tempList to decide when to stop.
            val listener = Utils.Consumer<NetworkUtils.WifiScanResults> { scanResult ->
                val scanResults = scanResult.filterResults
                if (scanResults != null) {
                    if(ssid != null) {
                        for (result in scanResults) {
                            // A substring match, so "Home" matches both "Home" and "MyHome5G".
                            if (result.SSID.contains(ssid)) tempList.add(result)
                        }
                    } else {
                        tempList.addAll(scanResults)
                    }
                }
            }

            val startTime = System.currentTimeMillis()
            // Each round registers the listener, waits 3000 ms, then unregisters it. The rounds
            // repeat until tempList has entries or 15000 ms have passed. The time check runs only
            // between waits, so there are about five or six rounds.
            while (tempList.isEmpty() && ((System.currentTimeMillis() - startTime) <= 15000)) {
                NetworkUtils.addOnWifiChangedConsumer(listener)
                try {
                    delay(scanIntervalMillis)
                } finally {
                    // Removing the listener in finally means a cancelled delay still unregisters
                    // it.
                    NetworkUtils.removeOnWifiChangedConsumer(listener)
                }
            }

            // Entries with a blank SSID are dropped before the empty check.
            val filteredResult = tempList.filterNot { it.SSID.isBlank() }
            // Here isSuccess is not reset, so it keeps whatever list it held before.
            if (filteredResult.isEmpty()) {
                mutableUiState.update { current ->
                    current.copy(
                        isLoading = false,
                        isError = "ScanWifiTask error"
                    )
                }
            } else {
                mutableUiState.update { current ->
                    current.copy(
                        isLoading = false,
                        isSuccess = filteredResult.map {
                            SystemProtos.WiFiConfig.ScanRecord.newBuilder()
                                .setBasicInfo(SystemProtos.WiFiConfig.BasicInfo.newBuilder().also {
                                        // The builder lambda names its parameter, so `it` below
                                        // still refers to the ScanResult being mapped.
                                        builder -> builder.setSsid(it.SSID)
                                    // Frequency and auth mode are set only when they map to a
                                    // known value; otherwise those fields keep the builder
                                    // defaults.
                                    it.frequency?.let { itFrequency -> toFrequency(itFrequency)?.let { itStf -> builder.setFrequency(itStf) } }
                                    parseAuthMode(it.capabilities)?.let { mode -> builder.setAuthMode(mode) }
                                }
                                .build()).build()
                        }
                    )
                }
            }
        }
    }

}
