/*
 * Drives a device firmware-update screen from view-model calls and from three event types read off
 * an app-wide event bus. On entry it asks the view model to check for an update, reads progress
 * once, then keeps polling progress through a ticker job stored in handlerTask. Status,
 * start-result and info events arrive only while the lifecycle is at least STARTED, and each one
 * rewrites the shared remembered state holders. Those holders drive OtaPage, the status overlay,
 * the loading dialog and the low-battery dialog, while the status and start handlers cancel the
 * ticker on success or failure.
 */
package app.ota.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ext.launchTicker
import app.ext.resString
import app.util.VersionUtils
import com.mibetro.hiigge.base.data.event.OtaStatusEvent
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.data.model.SettingItem
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ui.widget.compose.CommonStatusPage
import com.mibetro.hiigge.base.ui.widget.compose.LoadingDialog
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.device.R
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.OtaInfoEvent
import com.mibetro.hiigge.device.data.model.StartOtaEvent
import com.mibetro.hiigge.device.settings.ota.OtaVm
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.evvivo.smart.protobuf.CommonProtos
import com.evvivo.smart.protobuf.SystemProtos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun deviceOtaPage(
    info: OtaInfo?,
    deviceTypeInfo: DeviceTypeInfo,
) {
    // remember has no key, so a later value of the info argument is ignored after the first
    // composition; only info events and a successful upgrade replace this value.
    val otaInfo = remember{ mutableStateOf(info)}
    val lifecycle = LocalLifecycleOwner.current

    val vm: OtaVm = koinViewModel(parameters = { parametersOf(deviceTypeInfo) })
    // Stays null until the first OtaInfoEvent arrives, so neither OtaPage nor the status overlay
    // is drawn before then.
    val updateInfoListHolder = remember { mutableStateOf<UiState<OtaInfo>?>(null) }
    // Starts at 1 so the keyed effect below skips the first composition; each retry raises it (2,
    // 3, …) and triggers a new check.
    val reloadClick = remember { mutableStateOf(1) }
    val progressState = remember { mutableStateOf("") }
    val buttonText = remember { mutableStateOf(StringUtils.getString(R.string.firmware_immediately_update)) }
    val downloadState = remember { mutableStateOf(false) }
    val isFailed = remember { mutableStateOf(false) }
    // Holds the polling job; null means no ticker is running, which the start button checks before
    // launching another.
    val handlerTask = remember { mutableStateOf<Job?>(null)  }
    val showLoading = remember { mutableStateOf(false) }
    val batteryLow = remember { mutableStateOf(false) }
    // Seeded from the initial info, then recomputed on each info event and forced false once an
    // upgrade succeeds.
    val needUpdateState = remember { mutableStateOf(VersionUtils.isOlderVersion(otaInfo.value?.currentVersion, otaInfo.value?.version)) }


    // Runs once: the direct observeOtaProgress call gives a first reading before the ticker's
    // first tick.
    LaunchedEffect(key1 = Unit) {
        vm.checkOta()
        vm.observeOtaProgress()
        handlerTask.value = lifecycle.launchTicker(2000) {
            vm.observeOtaProgress()
        }
    }

    // Re-keyed on each retry; the guard keeps this from duplicating the initial checkOta above.
    LaunchedEffect(key1 = reloadClick.value) {
        if (reloadClick.value > 1) {
            vm.checkOta()
        }
    }

    // After an upgrade the device settings row shows the installed version.
    val onOtaSettingClick: (SettingItem) -> SettingItem = {
        it.copy(value = otaInfo.value?.currentVersion.toString(), ota = otaInfo.value)
    }

    // Maps device status codes to UI: 1 downloading, 2 upgrading, 100 success, 101 or 102 failure;
    // any other code, or an event without a success value, changes nothing.
    val onStatusChanged: (OtaStatusEvent)->Unit = {event ->
        val otaProgress = event.uiState.isSuccess
        if(otaProgress != null) {
            when(otaProgress.status) {
                1 -> {
                    showLoading.value = false
                    downloadState.value = true
                    progressState.value=resString(R.string.firmware_downloading)
                }

                2 -> {
                    showLoading.value = false
                    downloadState.value = true
                    progressState.value =  resString(R.string.firmware_upgrading)
                }

                // On success, currentVersion takes the target version, e.g. currentVersion 1.0 and
                // version 1.1 becomes currentVersion 1.1, so the settings row below reads the new
                // value.
                100 -> {
                    showLoading.value = false
                    downloadState.value = false
                    progressState.value =  resString(R.string.firmware_upgrade_success)
                    needUpdateState.value = false
                    otaInfo.value = otaInfo.value?.copy(currentVersion = otaInfo.value?.version)
                    handlerTask.value?.cancel()
                    deviceTypeInfo.fillSettingItem("setting_device_ota", onOtaSettingClick)
                }

                // Failure nulls handlerTask, so the next press of the button starts a fresh
                // ticker, and it switches the button to a retry label.
                101,102 -> {
                    showLoading.value = false
                    downloadState.value = false
                    handlerTask.value?.cancel()
                    handlerTask.value = null
                    isFailed.value = true
                    buttonText.value = resString(com.mibetro.midrive.base.R.string.retry)
                    progressState.value = resString(R.string.firmware_update_error)
                    val errCode: Int? = (otaProgress?.lastCodeFromDevice)
                    // Only the LOW_BATTERY code raises the battery dialog; every other code shows
                    // just the generic error text.
                    if (errCode != null && errCode == SystemProtos.Ota.Code.LOW_BATTERY.number) {
                        batteryLow.value = true
                    }
                }

                else ->{}
            }

        }

    }

    // Collection stops when the lifecycle drops below STARTED and restarts from a new flow when it
    // returns.
    LaunchedEffect(key1 = Unit) {
        val ownerLifecycle = lifecycle.lifecycle
        launch(Dispatchers.Main.immediate) {
            ownerLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventFlow<OtaStatusEvent>().collect { onStatusChanged(it) }
            }
        }

    }



    // Any non-null code other than NO_ERROR is treated like a status failure, but without the
    // low-battery check; a null code or NO_ERROR leaves the state untouched.
    val onStartOtaCallback : (StartOtaEvent)->Unit = remember(showLoading, downloadState, handlerTask, isFailed, buttonText, progressState) {
        { event: StartOtaEvent ->
            val errorCode : Int? = event.uiState.isSuccess
            if (errorCode != null && errorCode != CommonProtos.ErrorCode.NO_ERROR.number) {
                showLoading.value = false
                downloadState.value = false
                handlerTask.value?.cancel()
                handlerTask.value = null
                isFailed.value = true
                buttonText.value = resString(com.mibetro.midrive.base.R.string.retry)
                progressState.value = resString(R.string.firmware_update_error)
            }
        }
    }

    LaunchedEffect(key1 = Unit) {
        val ownerLifecycle = lifecycle.lifecycle
        launch(Dispatchers.Main.immediate) {
            ownerLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventFlow<StartOtaEvent>().collect { onStartOtaCallback(it) }
            }
        }
    }



    // Keeps the whole UiState for the status overlay, but replaces otaInfo and recomputes the
    // update flag only when it holds a success value.
    val onOtaInfoChange: (OtaInfoEvent) -> Unit = remember(updateInfoListHolder, otaInfo, needUpdateState) {
        { event: OtaInfoEvent ->
            updateInfoListHolder.value = event.uiState
            updateInfoListHolder.value?.isSuccess?.let {
                otaInfo.value = it
                needUpdateState.value = VersionUtils.isOlderVersion(
                    otaInfo.value?.currentVersion,
                    otaInfo.value?.version
                )
            }
        }
    }

    LaunchedEffect(key1 = Unit) {
        val ownerLifecycle = lifecycle.lifecycle
        launch(Dispatchers.Main.immediate) {
            ownerLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventFlow<OtaInfoEvent>().collect { onOtaInfoChange(it) }
            }
        }
    }

    Box(Modifier.fillMaxSize()) {
        // Both checks are needed: the non-null assertions passed to OtaPage rely on otaInfo being
        // set.
        if (otaInfo.value != null && updateInfoListHolder.value?.isSuccess!=null) {
            OtaPage(
                ota = otaInfo.value!!,
                deviceTypeInfo = deviceTypeInfo,
                hasNewVersion = needUpdateState.value,
                upgradeTips = progressState.value,
                isLoading = downloadState.value,
                hasError = isFailed.value,
                buttonText = buttonText.value,
                onFallback = {
                    showLoading.value = true
                    isFailed.value = false
                    vm.startOta(otaInfo.value!!)
                    // start polling only if no ticker is running yet
                    if (handlerTask.value == null) {
                        // The loading dialog raised above stays up until a status or start-result
                        // event clears it.
                        handlerTask.value = lifecycle.launchTicker(2000) {
                            vm.observeOtaProgress()
                        }
                    }
                },
                checkSilentUpgrade = { autoInstall, fitTime ->
                    vm.silentOta(deviceTypeInfo.deviceId, autoInstall, GsonUtils.toJson(fitTime)) == true
                },
            )
        }

        // Drawn after OtaPage in the same Box, so it sits on top of it for any non-null state.
        updateInfoListHolder.value?.let { state->

            CommonStatusPage(
                uiState = state,
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface),
            errorIconRes = com.mibetro.hiigge.base.R.drawable.ic_empty_network,
            emptyIconRes = com.mibetro.hiigge.base.R.drawable.ic_empty_list,
            onRetry = remember(reloadClick) {
                {
                    // Raising the counter re-runs the keyed effect, which calls checkOta again.
                    reloadClick.value++
                }
            }
            )
        }
    }


    // Set by the start button and cleared by every status event that has a known code, and by any
    // start failure.
    if (showLoading.value) {
        LoadingDialog(title = stringResource(com.mibetro.hiigge.base.R.string.common_loading))
    }

    // Receives the batteryLow holder itself; only a failure with the LOW_BATTERY code sets it
    // true.
    TipsDialog(
        dialogState = batteryLow,
        title = stringResource(R.string.battery_low_title),
        content = stringResource(R.string.battery_low_message),
        confirmText = stringResource(com.mibetro.hiigge.base.R.string.common_known)
    )
}

/** The app-wide event bus's events of type [T], keyed by its class name as the emitters post them. */
internal inline fun <reified T> eventFlow(): Flow<T> = channelFlow {
    // Each collector registers its own observer, and trySend hands events to the flow without
    // suspending the bus's callback.
    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
        .observeEvent<T>(T::class.java.name, false) { trySend(it) }
}
