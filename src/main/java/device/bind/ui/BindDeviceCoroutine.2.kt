package device.bind.ui

import com.mibetro.hiigge.device.bind.ui.vm.TransferWifiViewModel
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.evvivo.smart.protobuf.SystemProtos

suspend fun BindDeviceCoroutine(
    model: TransferWifiViewModel,
    info: DeviceTypeInfo,
    config: SystemProtos.WiFiConfig?
) {
    // Suspends until model.startBind returns; a null config is passed through.
    return model.startBind(info, config)
}
