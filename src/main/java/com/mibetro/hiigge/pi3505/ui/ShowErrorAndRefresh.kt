/*
 * After a device setting attempt, a false success flag leads to an error toast, then a
 * setting-page reload and a RefreshSettingPageEvent on the application event bus; a true flag does
 * nothing.
 */
package com.mibetro.hiigge.pi3505.ui

import app.ext.showToast
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.device.data.event.RefreshSettingPageEvent
import kotlinx.coroutines.CoroutineScope

class ShowErrorAndRefresh(
    private val success: Boolean,
    private val model: PI3505SettingViewModel
) {

    suspend operator fun CoroutineScope.invoke() {
        if (!success) {
            showToast(R.string.common_device_set_error)
            // The reload and post are handed to the model's launchOnIO rather than run in the
            // receiver scope.
            model.launchOnIO {
                model.refreshSettingPage()
                // Post the refresh event on the application-scoped event bus without delay
                val event = RefreshSettingPageEvent()
                val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                // Same key as the other refresh path, so both reach the same subscribers.
                val name = RefreshSettingPageEvent::class.java.name
                core.postEvent(name, event, 0L)
            }
        }
    }

}
