/*
 * Polls the view model's deviceApi until the server marks the device online; the method returns
 * only true and sets no timeout or limit on attempts.
 */
package com.mibetro.hiigge.device.bind.ui.vm

import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PollOnlineStatus(private val model: TransferWifiViewModel, private val info: DeviceTypeInfo) {
    // Asks the server once a second until the device reports itself online.
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        while (true) {
            delay(1000)
            val res = model.deviceApi.getDeviceOnLineStatus(info.deviceId)
            // Failed requests, null bodies and offline results all fall through to another round.
            if (res.isSuccess) {
                val status = res.resultBodyObject
                if (status?.online == true) {
                    return true
                }
            }
        }
    }
    
}
