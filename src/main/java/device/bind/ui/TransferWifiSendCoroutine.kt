/*
 * Wraps one Wi-Fi configuration transfer as a suspend function object taking a CoroutineScope.
 * When a caller invokes it, it forwards its stored device type info and Wi-Fi config to the view
 * model.
 */
package device.bind.ui

import com.mibetro.hiigge.device.bind.ui.vm.TransferWifiViewModel
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.evvivo.smart.protobuf.SystemProtos
import kotlinx.coroutines.CoroutineScope

internal class TransferWifiSendCoroutine(
    private val model: TransferWifiViewModel,
    private val info: DeviceTypeInfo,
    private val config: SystemProtos.WiFiConfig
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        model.transferWifiConfig(info, config)
    }
}
