/*
 * Composable page that walks a BLE device through a connect row and then a bind row, each showing
 * waiting, in progress, success or failed. Progress comes from DeviceConnectStatus events on the
 * app-scoped event bus: they set connectStep and bindStep. A change in bindStep relaunches the
 * effect that calls bind or finishes the flow. When the user is already signed in, no connect call
 * is made; the page posts the connected and bound events to the bus itself. A failed bind offers
 * up to three retries before a dialog sends the user to reset.
 */
package device.bind.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.mibetro.hiigge.base.ext.rotateAnimate
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import theme.activeTextColor
import theme.inactiveTextColor
import com.mibetro.hiigge.base.ui.widget.compose.mainButton
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.device.R
import com.mibetro.hiigge.device.data.event.DeviceConnectStatus
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import app.base.BaseApplication
import device.connect.CommonBindService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 设备连接流程
 * @param connectDevice 目前处于连接中的设备,可能并不是最终连接成功并且需要绑定的设备.
 */
@Composable
fun BleDeviceConnectPage(
    connectDevice: DeviceTypeInfo,
    bindService: CommonBindService,
    onReset: () -> Unit,
    allFinish: (DeviceTypeInfo) -> Unit,
) {

    // Local copy of the device, recreated when the caller passes a different one; replaced by a
    // non-null result from connect or bind, so later steps and allFinish get the latest device.
    var connectDevice by remember(key1 = connectDevice) { mutableStateOf(connectDevice) }
    // Starts at 1 (in progress), so the connect row spins as soon as the page appears.
    val connectStep = remember { mutableIntStateOf(1) }
    // Starts at 0 (waiting): the bind row shows the disabled icon and inactive text until the
    // connected event arrives.
    val bindStep = remember { mutableIntStateOf(0) }
    // Counts retry taps only; it is never reset while the page stays composed.
    val bindRetryCount = remember { mutableIntStateOf(0) }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WifiBindTitle(
            stringResource(id = R.string.bind_title_3),
            stringResource(id = R.string.bind_subtitle_3_ble)
        )
        // Reads the state-backed device, so the icon updates if connect or bind returns a
        // different device.
        DeviceLoadingAnimation(connectDevice.icon)
        LoadingItem(
            R.drawable.ic_ble_connect,
            stringResource(id = R.string.connect_ble_info),
            connectStep.intValue
        )
        LaunchedEffect(key1 = Unit, block = {
            if (!BaseApplication.getInstance().isSignedIn) {
                // Only the returned device is used here; the rows change only when status events
                // arrive through onStatus.
                bindService.connect(connectDevice, false)?.let {
                    connectDevice = it
                }
            } else {
                // Emit the connected and bound events one after another
                delay(2000L)
                // Posted on the same event name the observer below listens to, so the UI moves
                // through connected and then bound, two seconds apart, with no service call.
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(DeviceConnectStatus::class.java.name, DeviceConnectStatus(2), 0L)
                delay(2000L)
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(DeviceConnectStatus::class.java.name, DeviceConnectStatus(4), 0L)
            }
        })

        // 2: connected, 3: connect failed, 4: bound, 5: bind failed
        val onStatus: (DeviceConnectStatus) -> Unit = { status ->
            if (status.status == 2) {
                // Setting bindStep to 1 marks the bind row in progress and, through the
                // bindStep-keyed effect, starts the bind call.
                connectStep.intValue = 2
                bindStep.intValue = 1
            } else if (status.status == 3) {
                // Only the connect row fails; bindStep stays 0, so the bind row remains waiting.
                connectStep.intValue = 3
            } else if (status.status == 4) {
                bindStep.intValue = 2
            } else if (status.status == 5) {
                bindStep.intValue = 3
            }
        }

        val owner = LocalLifecycleOwner.current
        // Collection runs while this page is in composition and is suspended below STARTED, then
        // subscribed again when the owner returns to STARTED.
        LaunchedEffect(key1 = Unit, block = {
            val lifecycle = owner.lifecycle
            launch(Dispatchers.Main.immediate) {
                // Each event received is passed to onStatus, which updates the step states.
                lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                        .observeEvent<DeviceConnectStatus>(
                            DeviceConnectStatus::class.java.name,
                            false
                        ) { onStatus(it) }
                }
            }
        })

        // The dialog state is remembered inside this branch, so it exists only while the connect
        // step is failed. The dialog has no cancel button; confirming calls onReset.
        if (connectStep.intValue == 3) {
            val connectFailDialogState = remember { mutableStateOf(true) }
            TipsDialog(
                connectFailDialogState,
                title = stringResource(id = R.string.bind_connect_ble_failed_title),
                content = stringResource(id = R.string.bind_connect_ble_failed_text),
                showCancel = false,
                confirmText = stringResource(id = R.string.btn_to_reset),
                confirmListener = onReset,
            )
        }

        // The bind icon switches to enabled for any nonzero step, including failure (3).
        LoadingItem(
            if (bindStep.intValue != 0) R.drawable.ic_transfer_bind_enable else R.drawable.ic_transfer_bind_disable,
            stringResource(id = R.string.transfer_bind),
            bindStep.intValue
        )

        // Keyed on the step value, so the effect runs again each time it changes. A retry that
        // moves 3 back to 1 therefore calls bind again. A value of 2 hands the final device to
        // allFinish.
        LaunchedEffect(key1 = bindStep.intValue, block = {
            if (bindStep.intValue == 1) {
                bindService.bind(connectDevice)?.let {
                    connectDevice = it
                }
            } else if (2 == bindStep.intValue) {
                allFinish(connectDevice)
            }
        })
        if (bindStep.intValue == 3) {
            // Trace: the first failure shows Retry at count 0. Each tap raises the count and sets
            // the step to 1. After the third retry the count is 3, so the next failure shows the
            // dialog instead. That makes four bind attempts in all.
            if (bindRetryCount.intValue < 3) {
                // The weighted spacer uses the remaining column height, pushing the button to the
                // bottom of the page.
                Spacer(modifier = Modifier.weight(1.0f))
                val confirm = stringResource(id = com.mibetro.midrive.base.R.string.retry)
                mainButton(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, bottom = 30.dp)
                        .fillMaxWidth(),
                    text = confirm,
                    onClick = {
                        bindRetryCount.intValue++
                        bindStep.intValue = 1
                    }
                )
            } else if (bindRetryCount.intValue == 3) {
                // Shown only after retries run out. Like the connect dialog, it has no cancel and
                // its confirm calls onReset.
                val bindFailedDialogState = remember { mutableStateOf(true) }
                TipsDialog(
                    bindFailedDialogState,
                    title = stringResource(id = R.string.transfer_bind_error),
                    content = stringResource(id = R.string.bind_ble_failed_text),
                    showCancel = false,
                    confirmText = stringResource(id = R.string.btn_to_reset),
                    confirmListener = onReset
                )
            }
        }
    }
}

/**
 * @param status 0: waiting, 1: in progress, 2: success, other: failed
 */
@Composable
private fun LoadingItem(icon: Int, text: String, status: Int) {
    // Status mapping: any nonzero status uses active color and W500 weight. The trailing icon
    // shows loading for 0 and 1 but spins only for 1. It shows success for 2 and the failed icon
    // for any other value. For example, connectStep 3 gives bold text with the failed icon.
    Row(
        modifier = Modifier
            .padding(horizontal = 30.dp, vertical = 12.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        Image(
            painter = painterResource(id = icon),
            contentDescription = text,
        )
        // Fixed gap between the leading icon and the label; the label's weight fills the rest of
        // the row.
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = text,
            modifier = Modifier.weight(1.0f),
            color = if (status != 0) MaterialTheme.colorScheme.activeTextColor else MaterialTheme.colorScheme.inactiveTextColor,
            fontWeight = if (status != 0) FontWeight.W500 else FontWeight.W400,
            fontSize = 15.sp,
        )
        Spacer(modifier = Modifier.width(20.dp))
        // Rotation is on only while the status is 1; at 0 the same loading image stays still.
        val rotateAnim = Modifier.rotateAnimate(status == 1)
        Image(
            painter = painterResource(
                id = when (status) {
                    0, 1 -> R.drawable.ic_transfer_loading
                    2 -> R.drawable.ic_transfer_success
                    else -> R.drawable.ic_transfer_failed
                }
            ),
            contentDescription = text,
            modifier = rotateAnim
        )
    }
}
