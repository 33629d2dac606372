/*
 * Suspends while the view model's startTransfer runs with the device address, type info and Wi-Fi
 * config, and returns when that call does. Unlike the other functions here that take these
 * arguments, it calls startTransfer rather than startBind.
 */
package device.bind.ui

import com.mibetro.hiigge.device.bind.ui.vm.TransferWifiViewModel
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.evvivo.smart.protobuf.SystemProtos

suspend fun SaveWifiConfigCoroutine(
    model: TransferWifiViewModel,
    address: String,
    info: DeviceTypeInfo,
    config: SystemProtos.WiFiConfig
) {
    // config is handed to startTransfer as given.
    return model.startTransfer(address, info, config)
}
