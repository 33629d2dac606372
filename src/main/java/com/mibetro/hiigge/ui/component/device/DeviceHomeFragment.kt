/*
 * Shows the device home page in Compose and keeps its device list, pet relations and ad slots up
 * to date. On first data init it refreshes the device list with a loading indicator and then
 * requests both ad slots. While the page is at least STARTED, a DeviceHomeListUpdateEvent from the
 * app-wide event bus repeats that refresh silently. A pull-down checks the network, refreshes,
 * broadcasts UpdateHomeDeviceEvent and marks the pull state. The page also shows a day count since
 * account creation, and an ad click opens its resolved URL in a web view.
 */
package com.mibetro.hiigge.ui.component.device

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.model.event.DeviceHomeListUpdateEvent
import com.mibetro.hiigge.device.data.event.UpdateHomeDeviceEvent
import com.mibetro.hiigge.ui.component.mine.MineViewModel
import app.devicehome.devicePage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import device.scan.PopupHelper
import swiperefresh.PullRefresh
import swiperefresh.RefreshState
import swiperefresh.rememberPullRefreshState

class DeviceHomeFragment : BaseComposeFragment() {

    /**
     * Page size passed to every advertisement request from requestHomeData.
     */
    private val pageLimit = 10
    private val deviceViewModel by viewModel<DeviceHomeViewModel>()
    private val mineViewModel by viewModel<MineViewModel>()

    companion object {
        @JvmStatic
        fun newInstance(): DeviceHomeFragment {
            return DeviceHomeFragment()
        }
    }

    override fun initData() {
        super.initData()

        // The first load runs on the IO launcher and is the only refresh that asks for the loading
        // indicator.
        deviceViewModel.launchOnIO {
            refreshDeviceListWithAds(true)
        }
    }

    private fun requestHomeData() {
        // Advertisements for positions 11 and 12
        deviceViewModel.loadAdvertisements(
            System.currentTimeMillis(), pageLimit,
            11
        )
        deviceViewModel.loadAdvertisements(
            System.currentTimeMillis(), pageLimit,
            12
        )
    }

    /**
     * The suspend device-list refresh returns before the ad requests are made, so ads are always
     * requested after the list call finishes.
     */
    private suspend fun refreshDeviceListWithAds(showLoading: Boolean) {
        deviceViewModel.refreshDeviceList(showLoading)
        requestHomeData()
    }

    @Composable
    override fun SetContent() {
        val deviceUiState by deviceViewModel.deviceUiStateFlow.collectAsState()
        val adsUiState by deviceViewModel.adsUiStateFlow.collectAsState()
        val userInfo by mineViewModel.userInfo.collectAsState()
        // Starts from an empty list so the first frame has relations to pass; the State is kept
        // and read through .value when building the page.
        val relationList = deviceViewModel.relationsStateFlow.collectAsState(emptyList())
        val pullToRefreshState = rememberPullRefreshState()
        val lifecycleOwner = LocalLifecycleOwner.current
        LaunchedEffect(Unit) {
            // Refresh the list on update events while the page is at least STARTED
            lifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main.immediate) {
                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                        .observeEvent<DeviceHomeListUpdateEvent>(
                            DeviceHomeListUpdateEvent::class.java.name,
                            false
                        ) {
                            // Event-driven refreshes pass false, so no loading indicator is shown.
                            deviceViewModel.launchOnIO {
                                refreshDeviceListWithAds(false)
                            }
                        }
                }
            }
        }

        PullRefresh(
            onPullDown = {
                deviceViewModel.launchOnIO {
                    // Without a network, only the ERROR state is set and nothing is refreshed or
                    // posted.
                    deviceViewModel.checkNetworkAndToast({
                        pullToRefreshState.topState = RefreshState.ERROR
                    }) {
                        refreshDeviceListWithAds(false)
                        // Tells other observers of the event bus that the home devices were
                        // refreshed.
                        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                            .postEvent(
                                UpdateHomeDeviceEvent::class.java.name,
                                UpdateHomeDeviceEvent(),
                                0L
                            )
                        // SUCCESS is set only after the list refresh and the event post, so the
                        // indicator stays until they finish.
                        pullToRefreshState.topState = RefreshState.SUCCESS
                    }
                }
            },
            onPullUp = {},
            pullRefreshState = pullToRefreshState,
            isPullDownEnabled = true,
            isPullUpEnabled = false,
        ) {
            // Days since the account was created, counting today; -1 when unknown
            val nowDay = System.currentTimeMillis() / (1000) / (3600) / (24)
            // Whole-day division of epoch millis counts UTC days; for example, a creation day of
            // 19000 and today 19004 give 19004 - 19000 + 1 = 5.
            val companionDays = userInfo?.createTimeStamp?.let {
                (nowDay - it / (1000) / (3600) / (24) + 1).toInt()
            } ?: -1
            devicePage(
                adsState = adsUiState,
                deviceState = deviceUiState,
                onTitleClick = { PopupHelper.navigateToAddDevice(requireActivity(), it) },
                devicePetRelations = relationList.value,
                addDevice = { RouteNavigator.navigateToCommonBase(context, "/app/add/device") },
                deviceCount = companionDays
            ) {
                // The trailing lambda handles an ad click; the URL is resolved by the view model
                // and only then opened in the web view.
                deviceViewModel.loadAdvertisementUrl(it) {
                    RouteNavigator.openWebView(
                        url = it
                    )
                }
            }
        }
    }
}
