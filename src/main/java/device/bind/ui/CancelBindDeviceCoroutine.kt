/*
 * Suspends while the view model's startBind runs with the given type info and Wi-Fi config. It
 * makes the same call as the resume and retry functions in this package.
 */
package device.bind.ui

import com.mibetro.hiigge.device.bind.ui.vm.TransferWifiViewModel
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.evvivo.smart.protobuf.SystemProtos

suspend fun CancelBindDeviceCoroutine(
    model: TransferWifiViewModel,
    info: DeviceTypeInfo,
    config: SystemProtos.WiFiConfig
) {
    model.startBind(info, config)
}
