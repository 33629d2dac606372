/*
 * Shows the filter element screen for one device. The device id comes from the fragment arguments,
 * and the current element is loaded once into Compose state. The page's reset action writes a new
 * element through the view model. A successful reset replaces that state, rewrites the cached
 * filter_element settings item, posts RefreshSettingPageEvent so the settings page reloads, and
 * shows a toast. Both the load and the reset close the loading dialog they opened.
 */
package com.mibetro.hiigge.pi3501.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.event.RefreshSettingPageEvent
import com.mibetro.hiigge.dispenser.R
import com.blankj.utilcode.util.StringUtils
import com.evvivo.smart.protobuf.hiigge.pi3501.FilterElement
import device.pi3501.RemainingDaysCalculator
import filter.ui.filterElementPage
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ext.showToast

@Route(path = "/pi3501/filter_element")
class FilterElementFragment : BaseComposeFragment() {

    private var deviceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the device_id argument that SetContent depends on; composition only happens after
        // onCreate has set it.
        deviceId = runCatching {
            arguments?.getString("device_id")
        }.getOrNull()!!
    }

    @Composable
    override fun SetContent() {
        // A blank id leaves nothing to query, so the host activity is finished and no page is
        // emitted.
        if (deviceId.isBlank()) {
            activity?.finish()
            return
        }
        // Holds the loaded or reset element; it stays null until a fetch or reset succeeds, and
        // filterElementPage reads it on each recomposition.
        val filterElement = remember { mutableStateOf<FilterElement?>(null) }
        val viewModel: PI3501ViewModel by viewModel()

        // Keyed on Unit, so the fetch runs once when this composable enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            showLoadingDialog()
            viewModel.getFilterElement(deviceId = deviceId)
                .onSuccess {
                    filterElement.value = it
                }
                .onFailure {
                    // On failure the state stays null and the view model handles the network check
                    // and toast.
                    viewModel.checkNetworkAndToast()
                }

            // Reached after either branch, so the dialog opened above is closed on success and on
            // failure.
            dismissLoadingDialog()
        }

        filterElementPage(deviceId = deviceId, element = filterElement.value) {
            showLoadingDialogWithMessage(StringUtils.getString(R.string.filter_reseting))

            // The write runs inside launchOnIO, and its result is handled back inside
            // launchOnMain, where state, dialogs and toasts are touched.
            viewModel.launchOnIO {
                val result = viewModel.setFilterElement(deviceId)
                viewModel.launchOnMain {
                    val resetElement = result.getOrNull()
                    // Success needs both a successful Result and a non-null element; a success
                    // carrying null falls through to the error toast.
                    if (result.isSuccess && resetElement != null) {
                        filterElement.value = resetElement

                        // Update the remaining-days subtitle of the cached settings item
                        DeviceRegistry.getDeviceById(deviceId)
                            ?.getDeviceTypeInfo(deviceId)?.fillSettingItem("filter_element") {
                                // The subtitle shows the days from RemainingDaysCalculator for the
                                // newly set element, or "--" when no element is held.
                                it.copy(
                                    value = StringUtils.getString(
                                        R.string.filter_remain_days, filterElement.value?.let { RemainingDaysCalculator.remainingDays(it) }?.toString() ?: "--"
                                    )
                                )
                            }

                        // Tell the settings page to reload its items
                        val event = RefreshSettingPageEvent()
                        // Posted with a delay of 0L, keyed by the event class name.
                        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                            .postEvent(RefreshSettingPageEvent::class.java.name, event, 0L)
                        showToast(R.string.filter_reset_success)
                    } else {
                        viewModel.toastCommonSetError()
                    }
                    // Placed after both branches so the reset dialog closes whether the write
                    // succeeded or not.
                    dismissLoadingDialog()
                }
            }
        }
    }

    override fun getTitleText(): String {
        return StringUtils.getString(R.string.filter_element_title)
    }
}
