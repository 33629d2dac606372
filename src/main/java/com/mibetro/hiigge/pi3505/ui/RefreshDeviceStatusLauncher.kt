/*
 * Runs a device status check on the IO launcher for a pull-to-refresh. It shows a network toast on
 * failure, counts consecutive offline refreshes, and always finishes the refresh.
 */
package com.mibetro.hiigge.pi3505.ui

import androidx.compose.runtime.MutableState
import dispenser.history.PI3505WorkingStatus
import swiperefresh.PullRefreshState
import swiperefresh.RefreshState

fun refreshDeviceStatusLauncher(
    model: PI3505ViewModel,
    deviceId: String,
    workingStatus: PI3505WorkingStatus,
    offlineCount: MutableState<Int>,
    showOfflineDialog: MutableState<Boolean>,
    pullRefreshState: PullRefreshState,
) {
    model.launchOnIO {
        val status = model.checkDeviceStatus(deviceId, true)
        if (status.isFailure) {
            model.checkNetworkAndToast()
        }
        // Every third refresh while offline brings up the offline dialog
        if (workingStatus == PI3505WorkingStatus.OFFLINE) {
            offlineCount.value += 1
            // The counter goes 1, 2, 3, so the dialog opens on the third offline refresh and again
            // on the sixth.
            if (offlineCount.value % 3 == 0) {
                showOfflineDialog.value = true
            }
        } else {
            offlineCount.value = 0
        }
        // The refresh is marked successful even when the check failed.
        pullRefreshState.topState = RefreshState.SUCCESS
    }
}
