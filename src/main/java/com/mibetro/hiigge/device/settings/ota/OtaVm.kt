/*
 * Drives a device's firmware upgrade through an OTA repository. The check and progress calls send
 * the repository flows into the event-bus emitters. The start call posts a StartOtaEvent carrying
 * the repository's code, and the silent upgrade returns its result directly to the caller.
 */
package com.mibetro.hiigge.device.settings.ota

import com.mibetro.hiigge.base.BaseUiViewModel
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.StartOtaEvent
import com.mibetro.hiigge.device.data.repository.IOtaRepository

class OtaVm(
    private val deviceTypeInfo: DeviceTypeInfo,
    private val repository: IOtaRepository
): BaseUiViewModel<OtaInfo>() {
    fun checkOta(){
        launchOnMain {
            // Collecting into OtaInfoEmitter posts every check state on the bus instead of keeping
            // it in this view model.
            repository.checkOTA(deviceTypeInfo).collect(OtaInfoEmitter)
        }
    }
    fun observeOtaProgress(){
        launchOnMain {
            repository.getOtaProgress(deviceTypeInfo).collect(OtaStatusEmitter)
        }
    }

    suspend fun silentOta(deviceId: String, force: Boolean, to: String): Boolean?{
        var result = repository.silentOta(deviceId, force, to)
        // Gives the successful value, or null when the repository result is a failure.
        return if (result.isSuccess) result.getOrNull() else null
    }

    fun startOta(otaInfo: OtaInfo){
        launchOnMain {
            var result = repository.startOTA(deviceTypeInfo.deviceId, otaInfo)
            // Listeners of StartOtaEvent get -1 in isSuccess both when the call fails and when it
            // succeeds with a null value.
            if (result.isSuccess && result.getOrNull() != null){
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).postEvent(
                    StartOtaEvent::class.java.name,
                    StartOtaEvent(UiState(isSuccess = result.getOrNull()!!)),
                    0L
                )
            }else{
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).postEvent(
                    StartOtaEvent::class.java.name,
                    StartOtaEvent(UiState(isSuccess = -1)),
                    0L
                )
            }
        }
    }
}
