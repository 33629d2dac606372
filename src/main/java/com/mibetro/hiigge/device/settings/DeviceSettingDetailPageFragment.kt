/*
 * Shows the detail page of one device setting, picked by the fragment's "device_id" and
 * "setting_detail_page" arguments, and keeps it current through the app-wide event bus. SetContent
 * looks up the device and its type info, then finds the setting item whose key matches and holds
 * its detail in Compose state. Each ON_RESUME posts a RefreshSettingPageEvent. The observer that
 * runs while the lifecycle is STARTED answers it by reading the item again. On ON_DESTROY, stored
 * dialog and refresh events are cleared from the bus.
 */
package com.mibetro.hiigge.device.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import app.settings.eventbus.SettingDetailPage
import com.mibetro.hiigge.base.ext.OnLifecycleEvent
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.event.RefreshSettingPageEvent
import com.mibetro.hiigge.device.data.event.SettingPageDialogEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceSettingDetailPageFragment: BaseComposeFragment() {

    @Composable
    override fun SetContent() {
        val deviceId = remember { arguments?.getString("device_id") }
        val device = remember { deviceId?.let { DeviceRegistry.getDeviceById(it) } }
        val deviceType = remember { device?.getDeviceTypeInfo(deviceId) }
        val settingDetailPageType = remember { arguments?.getString("setting_detail_page") }

        if (device == null || deviceType == null || settingDetailPageType == null) {
            // Ends composition early when any lookup fails. The elvis gives Unit when no activity
            // is attached.
            return activity?.finish() ?: Unit
        }

        // Runs only on first composition, so the activity title is set once. Later refreshes
        // change the detail but not the title.
        val settingItemDetailPage = remember {
            val detail = device.getSettingItems(deviceType)
                .find { it.key == settingDetailPageType }?.detail
            requireActivity().setTitle(detail?.title)
            mutableStateOf(detail)
        }

        LaunchedEffect(Unit) {
            device.createSettingViewModel(deviceType, this@DeviceSettingDetailPageFragment)
                .observeSettingEvents(this@DeviceSettingDetailPageFragment)
        }

        // Looks the item up again by the same key. If it no longer exists, the state becomes null
        // and the page renders nothing.
        fun onRefreshSettingPageEvent(event: RefreshSettingPageEvent){
            val newDetail = device.getSettingItems(deviceType).find { it.key == settingDetailPageType }?.detail
            settingItemDetailPage.value = newDetail
        }

        val lifecycleOwner = LocalLifecycleOwner.current
        LaunchedEffect(key1 = Unit){
            // Uses the lifecycle's own scope. repeatOnLifecycle starts observing each time the
            // lifecycle reaches STARTED and cancels it when it drops below.
            lifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main.immediate){
                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED){
                    ApplicationScopeViewModelProvider
                        .getApplicationScopeViewModel(EventBusCore::class.java)
                        .observeEvent(RefreshSettingPageEvent::class.java.name, false, ::onRefreshSettingPageEvent)
                }
            }
        }

        // The ON_RESUME post is what makes the observer above reload the detail each time the page
        // comes back to the foreground.
        OnLifecycleEvent { _, event ->
            if(event == Lifecycle.Event.ON_RESUME) {
                ApplicationScopeViewModelProvider
                    .getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(RefreshSettingPageEvent::class.java.name, RefreshSettingPageEvent(), 0L)
            }
            if(event == Lifecycle.Event.ON_DESTROY) {
                AppLog.logInfoLazy{ "this ON_DESTROY" }
                ApplicationScopeViewModelProvider
                    .getApplicationScopeViewModel(EventBusCore::class.java)
                    .clearEvent(SettingPageDialogEvent::class.java.name)
                ApplicationScopeViewModelProvider
                    .getApplicationScopeViewModel(EventBusCore::class.java)
                    .clearEvent(RefreshSettingPageEvent::class.java.name)
            }
        }

        if (settingItemDetailPage.value != null) {
            SettingDetailPage(deviceId = deviceId!!, detail = settingItemDetailPage.value!!, style = listItemStyle())
        }

    }
}
