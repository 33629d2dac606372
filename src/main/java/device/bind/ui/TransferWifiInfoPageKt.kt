/*
 * Shows the steps of sending a Wi-Fi configuration to a device and binding it, as four status
 * rows: connect (AP or BLE), transfer, device connect and bind. Each row is driven by its own
 * UiState flow from TransferWifiViewModel, collected as Compose state, so any emission recomposes
 * the page. Only the first step in that order that reports an error shows its dialog, and each
 * retry button calls startBind or startTransfer through vm.launchOnIO. A bind result with no
 * earlier error calls allFinish once. A BindOtherServiceDevice event opens a separate dialog that
 * closes the page.
 */
package device.bind.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ext.rotateAnimate
import theme.disabledTextColor
import theme.primaryTextColor
import com.mibetro.hiigge.base.ui.widget.compose.ButtonDimens
import com.mibetro.hiigge.device.bind.ui.ApManualConnectDialog
import com.mibetro.hiigge.base.ui.widget.compose.ComposeDialog
import com.mibetro.hiigge.base.ui.widget.compose.LocalButtonDimens
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.device.R
import com.mibetro.hiigge.device.bind.ui.vm.TransferWifiViewModel
import com.mibetro.hiigge.device.data.event.BindOtherServiceDevice
import com.mibetro.hiigge.device.data.model.DeviceBindInfo
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.WorkMode
import com.evvivo.smart.protobuf.SystemProtos

/**
 * Screen entry point. onShowBackDialog is used as the dismiss or back action of several dialogs,
 * onClose is called on every reset or close path, and allFinish receives the DeviceTypeInfo
 * carried by a successful bind result.
 */
@Composable
fun TransferWifiInfoPage(
    deviceTypeInfo: DeviceTypeInfo,
    wifiConfig: SystemProtos.WiFiConfig,
    onShowBackDialog: (() -> Unit)?,
    onClose: (() -> Unit)?,
    allFinish: (DeviceTypeInfo) -> Unit
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the flows and
    // any running work survive recomposition.
    val vm: TransferWifiViewModel = viewModel()
    val wifiList by vm.scanResultsFlow.collectAsState(initial = emptyList())
    // Connect and transfer start as loading, so their rows show the spinner before the flows emit.
    // Device connect and bind start idle, so their rows start with the disabled icon and text.
    val connectUiState by vm.apUiFlow.collectAsState(initial = UiState(isLoading = true))
    val transferUiState by vm.transferUiFlow.collectAsState(initial = UiState(isLoading = true))
    val wifiUiState by vm.deviceUiFlow.collectAsState(initial = UiState(isLoading = false))
    val bindUiState by vm.bindUiFlow.collectAsState(initial = UiState(isLoading = false))

    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The title flag becomes true once the transfer step has any result, success or failure.
        WifiBindTitle3(transferUiState.isSuccess != null)
        DeviceLoadingAnimation(deviceTypeInfo.icon)
        // Only the label depends on the work mode: WorkMode.WIFI gets the AP text, and every other
        // mode gets the BLE text.
        LoadingItem(
            if (deviceTypeInfo.workMode == WorkMode.WIFI)
                R.drawable.ic_transfer_connect else R.drawable.ic_transfer_connect,
            if (deviceTypeInfo.workMode == WorkMode.WIFI) stringResource(R.string.connect_ap_info)
            else stringResource(R.string.connect_ble_info),
            connectUiState.isLoading, connectUiState.isSuccess
        )
        // A step's icon switches to its enabled variant once the step is loading or has a result.
        // For example, isLoading=false with isSuccess=null, meaning not started, keeps the
        // disabled icon.
        LoadingItem(
            if (transferUiState.isLoading || transferUiState.isSuccess != null)
                R.drawable.ic_transfer_enable else R.drawable.ic_transfer_disable,
            stringResource(R.string.transfer_wifi_info),
            transferUiState.isLoading, transferUiState.isSuccess)
        LoadingItem(
            if (wifiUiState.isLoading || wifiUiState.isSuccess != null)
                R.drawable.ic_transfer_wifi_enable else R.drawable.ic_transfer_wifi_disable,
            stringResource(R.string.transfer_device_connect),
            wifiUiState.isLoading, wifiUiState.isSuccess)
        // bindUiState.isSuccess carries a DeviceTypeInfo rather than a Boolean, so the row's flag
        // is derived: null while there is no result, otherwise true only if isError is null. For
        // example, a result with isError set gives false and the failed icon.
        LoadingItem(
            if (bindUiState.isLoading || bindUiState.isSuccess != null)
                R.drawable.ic_transfer_bind_enable else R.drawable.ic_transfer_bind_disable,
            stringResource(R.string.transfer_bind),
            bindUiState.isLoading, if (bindUiState.isSuccess == null) null else bindUiState.isError == null)
        // The selection dialog appears only with two or more scan results. One result or an empty
        // list shows nothing here.
        if (wifiList.size > 1) {
            ApSelectDialog(deviceTypeInfo,
                wifiList,
                { wifiName ->
                    vm.launchOnIO {
                        // Picking a network starts the transfer with that name. The dialog's retry
                        // button instead restarts the whole bind flow.
                        vm.startTransfer(wifiName, deviceTypeInfo, wifiConfig)
                    }
                },
                {
                    vm.launchOnIO {
                        vm.startBind(deviceTypeInfo, wifiConfig)
                    }
                }
            )
        }

        // Confirming restarts the bind flow. Dismissing hands control to the caller's back dialog.
        ScanWifiReadyDialog(onDismiss = onShowBackDialog, onConfirm = {
            vm.launchOnIO {
                vm.startBind(deviceTypeInfo, wifiConfig)
            }
        })
        // Only the first failing step shows its error dialog
        if (connectUiState.isError != null) {
            // Remembered inside the branch, so the flag starts at true each time this error branch
            // enters composition. Once closed, it stays closed until the branch leaves composition
            // and comes back.
            val showDialog = remember {
                mutableStateOf(true)
            }
            // The manual-connect dialog starts hidden. It opens only from the cancel button of the
            // scan-error dialog.
            val showApDialogAfterSsid = remember {
                mutableStateOf(false)
            }
            ApErrorDialog(showDialog,
                connectUiState,
                deviceTypeInfo.bindConfig!!,
                {
                    showDialog.value = false
                    vm.launchOnIO {
                        vm.startBind(deviceTypeInfo, wifiConfig)
                    }
                },
                {
                    showDialog.value = false

                    // "ap_scan_error" marks a failed AP scan: cancelling then offers a manual
                    // connect. Any other connect error falls back to the caller's back dialog.
                    if (connectUiState.isError == "ap_scan_error") {
                        showApDialogAfterSsid.value = true
                    } else {
                        onShowBackDialog?.invoke()
                    }
                }
            )
            // Dismissing the manual dialog reopens the error dialog. Confirming it hides the
            // manual dialog and restarts the bind flow.
            ApManualConnectDialog(showApDialogAfterSsid,
                deviceTypeInfo,
                {showApDialogAfterSsid.value = false; showDialog.value = true},
                {
                    showApDialogAfterSsid.value = false
                    vm.launchOnIO {
                        vm.startBind(deviceTypeInfo, wifiConfig)
                    }
                })
        } else if (transferUiState.isError != null) {
            val showDialog = remember {
                mutableStateOf(true)
            }
            // Confirming retries the whole bind flow, not only the transfer step. Cancelling
            // defers to the caller's back dialog.
            TipsDialog(showDialog, title = stringResource(R.string.transfer_title_error),
                content = stringResource(R.string.transfer_msg_error),
                cancelListener = onShowBackDialog,
                cancelText = stringResource(R.string.back_off),
                confirmListener = {
                    showDialog.value = false
                    vm.launchOnIO {
                        vm.startBind(deviceTypeInfo, wifiConfig)
                    }
                },
                confirmText = stringResource(R.string.transfer_positive_error))
        } else if (wifiUiState.isError != null) {
            val showDialog = remember {
                mutableStateOf(true)
            }
            // A device-connect failure offers only reset: the page is closed and the view model
            // state is reset, so no retry happens from here.
            ComposeDialog(
                stringResource(R.string.transfer_connect_error_title),
                confirmText = stringResource(R.string.btn_to_reset),
                onConfirm = {
                    showDialog.value = false
                    onClose?.invoke()
                    vm.resetState()
                },
                dialogState = showDialog,
                content = {
                    Text(
                        text = stringResource(R.string.transfer_connect_error_msg2),
                        color = MaterialTheme.colorScheme.primaryTextColor(),
                        fontSize = 16.sp,
                        modifier = Modifier.padding(horizontal = 24.dp)
                    )
                }
            )
        } else if (bindUiState.isError != null) {
            val showDialog = remember {
                mutableStateOf(true)
            }
            // With showCancel=false the only way out is the reset button, which closes the page
            // and resets the view model.
            TipsDialog(showDialog,
                title = stringResource(R.string.transfer_bind_error),
                content = stringResource(R.string.transfer_bind_msg_error),
                showCancel = false,
                confirmListener = {
                    showDialog.value = false
                    onClose?.invoke()
                    vm.resetState()
                },
                confirmText = stringResource(R.string.btn_to_reset))
        } else if (bindUiState.isSuccess != null) {
            // allFinish is called after the composition is applied, not during it. It runs once
            // for each bind result that reaches this branch.
            LaunchedEffect(bindUiState.isSuccess) {
                // This branch is reached only when isSuccess is non-null and no step has an error.
                // The LaunchedEffect key restarts the call only when the result value changes.
                allFinish(bindUiState.isSuccess!!)
            }
        }
    }
    // Remembered outside the step Column, so the flag is independent of which step branch is
    // active. It is set by BindOtherServiceDevice events and cleared, together with onClose, by
    // the dialog's single button.
    val showOtherServiceDialog = remember {
        mutableStateOf(false)
    }
    observeInComposable<BindOtherServiceDevice> {
        showOtherServiceDialog.value = true
    }
    TipsDialog(showOtherServiceDialog, title = stringResource(R.string.bind_other_service_title),
            content = stringResource(R.string.bind_other_service_msg),
            cancelText = stringResource(id = com.mibetro.hiigge.base.R.string.common_known),
            showConfirm = false,
            cancelListener = {
                showOtherServiceDialog.value = false
                onClose?.invoke()
            }
    )
}


/**
 * Error dialog for the connect step. The title, cancel text and confirm text all switch on whether
 * isError equals "ap_scan_error" (search failed, manual connect, retry scan) or not (connect
 * failed, back off, reconnect). It overrides LocalButtonDimens with 8 dp vertical button padding
 * for everything composed inside. deviceTypeInfo.apManualHintImageId must be non-null or the !!
 * throws when the content is composed.
 */
@Composable
private fun ApErrorDialog(
    showDialog: MutableState<Boolean>, connectUiState: UiState<*>,
    deviceTypeInfo: DeviceBindInfo,
    onConfirm: () -> Unit,
    onClose: () -> Unit,
) {
    CompositionLocalProvider(
        LocalButtonDimens provides ButtonDimens().copy(
            buttonPadding = PaddingValues(0.dp, 8.dp)
        )) {
        ComposeDialog(
            if (connectUiState.isError == "ap_scan_error") stringResource(R.string.search_failed) else stringResource(R.string.device_connect_failed),
            content = {
                Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                    Row {
                        Image(
                            painter = painterResource(id = R.drawable.ic_connect_num),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Top)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        // weight(1f) lets the text and hint image take the width left between the
                        // number icon and the fixed 28 dp right spacer.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = stringResource(R.string.power_on_disable),
                                color = MaterialTheme.colorScheme.disabledTextColor(),
                                fontSize = 13.sp
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Image(
                                painter = painterResource(id = deviceTypeInfo.apManualHintImageId!!),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(horizontal = 15.dp)
                                    .fillMaxWidth()
                            )
                        }
                        Spacer(modifier = Modifier.width(28.dp))
                    }
                }
            }, cancelText = if (connectUiState.isError == "ap_scan_error") stringResource(R.string.ap_error_maunal_connect) else stringResource(
                R.string.back_off
            ), showCancelButton = true, confirmText = if (connectUiState.isError == "ap_scan_error") stringResource(R.string.retry_scan) else stringResource(
                R.string.device_reconnect
            ), onCancel = onClose,
            onConfirm = onConfirm,
            dialogState = showDialog)
    }
}

/**
 * Lists scanned network names in a scrollable column capped at 513 dp. Tapping a row passes that
 * name to onConfirm, while the dialog's own confirm button, labelled retry scan, calls onCancel.
 * Its visibility flag is remembered here, so it stays closed for as long as the caller keeps
 * composing this dialog.
 */
@Composable
private fun ApSelectDialog(
    deviceTypeInfo: DeviceTypeInfo,
    wifiList: List<String>,
    onConfirm: (String) -> Unit,
    onCancel: () -> Unit,
) {
    val showDialog = remember {
        mutableStateOf(true)
    }
    ComposeDialog(
        stringResource(R.string.title_ap_select),
        content={
            LazyColumn(modifier = Modifier
                .padding(vertical = 4.dp)
                .heightIn(max = 513.dp)) {
                items(wifiList) { wifiName ->
                    ScanItem(deviceTypeInfo.icon, wifiName, onConfirm)
                }
            }
        },
        confirmText = stringResource(R.string.retry_scan),
        onConfirm = onCancel,
        dialogState = showDialog
    )
}

/**
 * One status row with three visual states. If isRotate is true, the loading icon spins whatever
 * isSuccess is. If isRotate is false and isSuccess is null, the loading icon stays still and the
 * text is disabled. Otherwise the icon is success for true and failed for false, with
 * primary-colour, W500 text.
 */
@Composable
private fun LoadingItem(
    icon: Int,
    text: String,
    isRotate: Boolean = false,
    isSuccess: Boolean? = null,
) {
    Row(
        Modifier
            .padding(horizontal = 30.dp, vertical = 12.dp)
            .fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(id = icon), contentDescription = text)
        Spacer(modifier = Modifier.width(6.dp))
        // The text is highlighted whenever the step is running or finished, using the same
        // condition as the enabled icons chosen by the caller.
        Text(text = text, color = if (isRotate || isSuccess != null) {
            MaterialTheme.colorScheme.primaryTextColor()
        } else {
            MaterialTheme.colorScheme.disabledTextColor()
        }, fontSize = 15.sp, fontWeight = if (isRotate || isSuccess != null) {
            FontWeight.W500
        } else {
            FontWeight.W400
        }, modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.width(20.dp))
        Image(
            painter = painterResource(id = if (!isRotate && isSuccess != null) {
                if (isSuccess == true) {
                    R.drawable.ic_transfer_success
                } else {
                    R.drawable.ic_transfer_failed
                }
            } else {
                R.drawable.ic_transfer_loading
            }),
            contentDescription = text,
            modifier = Modifier.rotateAnimate(isRotate),
        )
    }
}

/**
 * A tappable row that hands its own text back through onClick. The clickable is applied before
 * padding, so the touch area includes the 6/16 dp outer margins. The rounded surface background is
 * applied after padding and height, so the visible 80 dp card is inset inside that area.
 */
@Composable
fun ScanItem(
    icon: Int,
    text: String,
    onClick: (String) -> Unit,
) {
    Row(
        Modifier
            .clickable {
                onClick(text)
            }
            .padding(start = 16.dp, end = 16.dp, top = 6.dp, bottom = 6.dp)
            .height(80.dp)
            .fillMaxWidth()
            .backgroundWithClip(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp)),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(16.dp))
        Image(painter = painterResource(id = icon), contentDescription = "", modifier = Modifier.size(40.dp))
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the network name all the width left between the icon and the trailing
        // 16 dp spacer.
        Text(text = text, color = MaterialTheme.colorScheme.primaryTextColor(), fontSize = 16.sp, modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.width(16.dp))
    }
}
