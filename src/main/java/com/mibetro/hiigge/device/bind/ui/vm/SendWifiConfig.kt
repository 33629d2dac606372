/*
 * Holds one device and one WiFiConfig; each call suspends while the view model's
 * transferWifiConfig sends that config for that device.
 */
package com.mibetro.hiigge.device.bind.ui.vm

import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.evvivo.smart.protobuf.SystemProtos
import kotlinx.coroutines.CoroutineScope

class SendWifiConfig(
    private val model: TransferWifiViewModel,
    private val info: DeviceTypeInfo,
    private val config: SystemProtos.WiFiConfig
) {
    
    suspend operator fun invoke(scope: CoroutineScope) {
        model.transferWifiConfig(info, config)
    }
}
