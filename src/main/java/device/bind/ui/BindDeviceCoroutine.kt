/*
 * Runs one device-bind attempt and reports it through Compose state: when the user is not signed
 * in it asks connectDevice for the device info, otherwise it waits two seconds and copies the
 * current info with fixed field values. The top-level function of the same name instead suspends
 * on the view model's startBind with the chosen Wi-Fi config.
 */
package device.bind.ui

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.app.base.BaseApplication
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import connection.DeviceConnection
import kotlinx.coroutines.delay
import com.mibetro.hiigge.device.bind.ui.vm.TransferWifiViewModel
import com.evvivo.smart.protobuf.SystemProtos

internal class BindDeviceCoroutine(
    private val connection: DeviceConnection,
    private val api: DeviceApi,
    private val pendingDevice: MutableState<DeviceTypeInfo?>,
    private val connectState: MutableState<ConnectState?>,
    private val onConnected: (DeviceTypeInfo) -> Unit,
    private val connecting: MutableState<Boolean>,
    private val infoState: MutableState<DeviceTypeInfo>,
) {
    suspend operator fun invoke() {
        val deviceInfo: DeviceTypeInfo? = if (!BaseApplication.instance.isSignedIn()) {
            connectDevice(connection, api, pendingDevice, getInfo(infoState), connectState)
        } else {
            delay(2_000)
            // 使用占位设备信息
            getInfo(infoState).copy(
                deviceType = 88L,
                productId = 88001,
                categoryId = 88001001,
                serialNumber = "serialNumber",
                bleMac = "bleMac",
                softVer = "0.0.1",
                wifiMac = "wifiMac",
                ip = "ip",
                deviceId = "deviceId",
            )
        }
        // A null result skips onConnected, but the two resets below still run.
        deviceInfo?.let { onConnected(it) }
        // Skipped if the branch above throws, which would leave connecting true and pendingDevice
        // set.
        connecting.value = false
        pendingDevice.value = null
    }
}

suspend fun BindDeviceCoroutine(
    model: TransferWifiViewModel,
    info: DeviceTypeInfo,
    config: SystemProtos.WiFiConfig
) {
    // Suspends until model.startBind returns.
    return model.startBind(info, config)
}
