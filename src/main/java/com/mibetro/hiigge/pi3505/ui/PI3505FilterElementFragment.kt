/*
 * Compose fragment that loads a device's filter element once into local state and renders it with
 * filterElementPage, whose callback resets the filter. The reset runs on the view model's IO
 * scope, then switches to main to update the state and show a toast. A loading dialog covers both
 * the first fetch and the reset. The device ID is read from the arguments in onCreate, so onCreate
 * must run before SetContent.
 */
package com.mibetro.hiigge.pi3505.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.dispenser.R
import com.blankj.utilcode.util.StringUtils
import com.evvivo.smart.protobuf.hiigge.pi3501.FilterElement
import app.ext.showToast
import filter.ui.filterElementPage
import offline.OfflineRetryCounter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the filter element state of a device and lets the user reset it.
 *
 * Opened via ARouter `/pi3505/filter_element` with the `device_id` argument.
 */
@Route(path = "/pi3505/filter_element")
class PI3505FilterElementFragment : BaseComposeFragment() {

    private var deviceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or device_id gives null, and the !! then throws, so the
        // argument is required.
        deviceId = runCatching { arguments?.getString("device_id") }.getOrNull()!!
    }

    override fun getTitleText(): String = StringUtils.getString(R.string.filter_element_title)

    @Composable
    override fun SetContent() {
        // An empty or blank ID finishes the host activity and renders nothing.
        if (deviceId.isBlank()) {
            activity?.finish()
            return
        }
        val vm by viewModel<PI3505ViewModel>()
        val filterState = remember { mutableStateOf<FilterElement?>(null) }

        // The Unit key runs this fetch once while the composable stays in composition. On failure
        // the state stays null, so the page gets a null element.
        LaunchedEffect(Unit) {
            showLoadingDialog()
            vm.getFilterElement(deviceId).onSuccess {
                filterState.value = it
            }.onFailure {
                vm.checkNetworkAndToast()
            }
            dismissLoadingDialog()
        }

        filterElementPage(
            deviceId = deviceId,
            element = filterState.value,
        ) {
            showLoadingDialogWithMessage(StringUtils.getString(R.string.filter_reseting))
            vm.launchOnIO {
                // Offline is set only when the reset fails, the status call succeeds and reports
                // online == false, and the retry counter is already at 2 or more. Below 2 the
                // counter is incremented instead, and the generic error toast is shown.
                var offline = false
                val result = vm.setFilterElement(deviceId)
                if (result.isFailure) {
                    vm.getOnlineStatus(deviceId).onSuccess { status ->
                        if (status?.online == false) {
                            if (OfflineRetryCounter.count() >= 2) offline = true
                            else OfflineRetryCounter.increment()
                        }
                    }
                }
                // State writes, toasts and dialog calls are moved back to the main scope.
                vm.launchOnMain {
                    val updated = result.getOrNull()
                    // A success that carries a null element takes the error branch.
                    if (result.isSuccess && updated != null) {
                        filterState.value = updated
                        showToast(R.string.filter_reset_success)
                        dismissLoadingDialog()
                    } else {
                        if (offline) {
                            showToast(com.mibetro.hiigge.device.R.string.setting_toast_device_offline)
                        } else {
                            vm.toastCommonSetError()
                        }
                        // The dialog is dismissed on every outcome, so it can't stay open after a
                        // failed reset.
                        dismissLoadingDialog()
                    }
                }
            }
        }
    }
}
