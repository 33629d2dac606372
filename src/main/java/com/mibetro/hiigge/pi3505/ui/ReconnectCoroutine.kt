/*
 * Re-checks the device status, passing true, only when canReconnect is true and otherwise does
 * nothing.
 */
package com.mibetro.hiigge.pi3505.ui

import androidx.compose.runtime.MutableState

suspend fun reconnectCoroutine(
    canReconnect: MutableState<Boolean>,
    model: PI3505ViewModel,
    deviceId: String,
) {
    if (canReconnect.value) {
        model.checkDeviceStatus(deviceId, true)
    }
}
