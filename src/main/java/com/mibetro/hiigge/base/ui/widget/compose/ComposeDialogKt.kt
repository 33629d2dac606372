package com.mibetro.hiigge.base.ui.widget.compose

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import bluetooth.BluetoothHelper
import com.mibetro.midrive.base.R

// Bluetooth enable dialog: when Bluetooth is off it shows a tips dialog asking for permission
// and opens the Bluetooth settings; when Bluetooth is on it shows the optional content.
@Composable
fun bluetoothEnableDialog(
    visible: MutableState<Boolean> = remember { mutableStateOf(true) },
    onDismiss: (() -> Unit)? = null,
    onEnabled: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // Keyed on visible, so every time the dialog is shown again the Bluetooth state is re-read
    // rather than reused.
    val enabled = remember(visible.value) { mutableStateOf(BluetoothHelper.isBluetoothEnabled()) }
    if (!enabled.value && visible.value) {
        val close = remember { mutableStateOf(true) }
        val changeVisibility = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { _: ActivityResult ->
            visible.value = false
            // The result code is ignored; the Bluetooth state is queried directly after returning
            // from settings.
            enabled.value = BluetoothHelper.isBluetoothEnabled()
            if (enabled.value) {
                onEnabled?.invoke()
            }
        }
        val msg1 = stringResource(R.string.permission_query)
        val msg2 = stringResource(com.mibetro.hiigge.base.R.string.enable_bt_request)
        TipsDialog(close, message = msg2, cancelable = false,
            subMessage = msg1,
            onPositiveClick = {
                onDismiss?.invoke()
                visible.value = false
                close.value = false
            }, onNegativeClick = {
                visible.value = false
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                changeVisibility.launch(intent)
            })
    } else if (enabled.value && visible.value) {
        // Runs once per visible change: reports Bluetooth already on, then hides, so the next
        // composition falls through to the content branch.
        LaunchedEffect(visible.value) {
            onEnabled?.invoke()
            visible.value = false
        }
    } else if (enabled.value) {
        // Content appears only once the prompt is hidden and Bluetooth is on.
        content?.invoke()
    }
}
