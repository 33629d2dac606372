/*
 * Shows a device's settings page in Compose. It finds the device from the "device_id" argument,
 * fills a state list from the device type's setting config, and has the device's setting view
 * model refresh the page on a background call. Refresh events from the app-wide event bus rebuild
 * the list while the screen is at least STARTED, except after a successful delete, which routes to
 * the main screen. Each resume posts a refresh event, and destroy clears the refresh and dialog
 * events from the bus.
 */
package com.mibetro.hiigge.device.settings

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.mibetro.hiigge.base.data.model.SettingItem
import com.mibetro.hiigge.base.ext.OnLifecycleEvent
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.event.RefreshSettingPageEvent
import com.mibetro.hiigge.device.data.event.SettingPageDialogEvent
import com.mibetro.midrive.base.R
import com.blankj.utilcode.util.StringUtils
import app.settings.eventbus.SettingPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class DeviceSettingFragment : BaseComposeFragment() {
    @Composable
    override fun SetContent() {
        // remember keeps the argument and the lookups below from repeating on every recomposition.
        val deviceId = remember { arguments?.getString("device_id") }
        val device = remember { DeviceRegistry.getDeviceById(deviceId) }
        val info = remember { device?.getDeviceTypeInfo(deviceId) }
        // When either lookup fails, the activity is finished and nothing below runs, so no effect,
        // observer or page is set up.
        if (device == null || info == null) {
            activity?.finish()
            return
        }
        val viewModel = remember { device.createSettingViewModel(info, this) }
        // A snapshot state list, so the clear and addAll in the observer recompose SettingPage; it
        // starts from the static setting config and stays empty when that config is null.
        val settingItemList = remember {
            mutableStateListOf<SettingItem>().apply {
                info.settingConfig?.let { addAll(it) }
            }
        }

        // The Unit key runs this once when the content enters composition, not again on
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.observeSettingEvents(this@DeviceSettingFragment)
            viewModel.launchOnIO {
                viewModel.refreshSettingPage()
            }
        }

        // Rebuild the list on refresh events; go back to the main screen once the device was deleted
        val lifecycleOwner = LocalLifecycleOwner.current
        // The inner launch belongs to the lifecycle's scope rather than this effect's scope.
        // repeatOnLifecycle cancels the observer whenever the lifecycle drops below STARTED and
        // starts it again on each return.
        LaunchedEffect(Unit) {
            lifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main.immediate) {
                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                        .observeEvent(
                            RefreshSettingPageEvent::class.java.name,
                            false
                        ) { event: RefreshSettingPageEvent ->

                            if (event.success == true && (event.settingItemKey == "setting_delete_device"
                                        || event.settingItemKey == "setting_delete_device_force")
                            ) {
                                val bundle = Bundle().apply {
                                    putInt("fragment_index", 1)
                                }
                                RouteNavigator.navigateWithOptions(
                                    null,
                                    "/app/main",
                                    bundle
                                )
                            } else {
                                // Every other refresh event lands here, including the one posted
                                // on resume, so the list is replaced with the items from
                                // device.getSettingItems(info).
                                settingItemList.clear()
                                settingItemList.addAll(device.getSettingItems(info))
                            }
                        }
                }
            }
        }

        // Posting on ON_RESUME makes the observer above rebuild the list each time the screen
        // comes back to the foreground.
        OnLifecycleEvent { _: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(RefreshSettingPageEvent::class.java.name, RefreshSettingPageEvent(), 0)

            }
            // Both event types are removed from the bus when this screen is destroyed.
            if (event == Lifecycle.Event.ON_DESTROY) {
                AppLog.logInfoLazy { "this ON_DESTROY" }
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .clearEvent(
                        SettingPageDialogEvent::class.java.name
                    )
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .clearEvent(
                        RefreshSettingPageEvent::class.java.name
                    )
            }
        }
        // The bundle passes this device's id on to SettingPage with the scrollable, padded layout
        // and the shared list item style.
        SettingPage(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp, bottom = 30.dp), listItemStyle(), settingItemList,
            Bundle().apply {
                putString(
                    "device_id",
                    info.deviceId
                )
            }
        )
    }

    /**
     * The title comes from the shared "setting" string resource.
     */
    override fun getTitleText(): String = StringUtils.getString(R.string.setting)
}
