/*
 * Gives Compose screens a click modifier and a set of permission helpers. The modifier shows no
 * ripple unless asked. Each permission helper remembers an Accompanist permission state for one
 * feature and keeps two remembered flags. The denial flag is set by the result callback when a
 * request is refused, and it drives permissionDialog. The description flag is cleared when a
 * result arrives; while it is true, TopDescriptionDialog is composed. Each helper returns its
 * state wrapped together with the description flag, and dpToPx turns a dp value into pixels.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import app.util.DisplayUtils
import com.mibetro.hiigge.base.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Defaults showIndication to false, so taps give no visual feedback unless the caller opts in;
 * with true it uses the ambient LocalIndication.
 */
fun Modifier.clickable(
    enabled: Boolean = true,
    showIndication: Boolean = false,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
) = this.composed {
    // Remembered inside composed, so each modified element keeps one interaction source across
    // recompositions instead of getting a fresh one every time.
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        interactionSource = interactionSource,
        indication = if (showIndication) LocalIndication.current else null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = onClick
    )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberBlePermission(onResult: (Boolean) -> Unit = {}): MultiplePermissionsState {
    val showDialog = remember { mutableStateOf(false) }
    val showTopDescription = remember { mutableStateOf(false) }
    // Android 12+ has dedicated Bluetooth permissions; older versions need location access for scanning
    val blePermissions =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            listOf(
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT"
            )
        } else {
            listOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
        }
    // The callback gets a map from permission name to granted flag. For example,
    // {BLUETOOTH_SCAN=true, BLUETOOTH_CONNECT=false} makes isDenied true, which opens the dialog
    // and reports false. onResult is true only when every requested permission is granted.
    val result = rememberMultiplePermissionsState(permissions = blePermissions) {
        showTopDescription.value = false
        val isDenied = it.containsValue(false)
        if (isDenied) {
            showDialog.value = true
        }
        onResult(!isDenied)
    }
    // permissionDialog reads showDialog, which only the result callback above sets to true;
    // cancelling reports false to onResult again.
    permissionDialog(message = stringResource(R.string.permission_request_ble), show = showDialog, cancelAction = { onResult(false) })
    if (showTopDescription.value) {
        TopDescriptionDialog(stringResource(R.string.top_description_ble_title), stringResource(R.string.top_description_ble_desc))
    }
    // Callers get the wrapper rather than the raw Accompanist state, and the wrapper receives the
    // flag that gates the top description. Nothing in this function sets that flag to true.
    return MultiplePermissionsGuard(result, showTopDescription)
}



@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberCameraPermission(onResult: (Boolean) -> Unit = {}): PermissionState {
    val showDialog = remember { mutableStateOf(false) }
    val showTopDescription = remember { mutableStateOf(false) }
    // Single-permission variant: the callback gets one granted flag instead of a map.
    val result = rememberPermissionState(
        permission = "android.permission.CAMERA"
    ) { isGranted ->
        showTopDescription.value = false
        if (!isGranted) {
            showDialog.value = true
        }
        onResult(isGranted)
    }
    // Unlike the location and Bluetooth helpers, no cancelAction is passed here, so cancelling the
    // dialog does not call onResult.
    permissionDialog(message = stringResource(R.string.permission_request_camera), show = showDialog)
    if (showTopDescription.value) {
        TopDescriptionDialog(stringResource(R.string.top_description_camera_title), stringResource(R.string.top_description_camera_desc))
    }
    return AccompanistPermissionGuard(result, showTopDescription)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberFineLocationPermission(onResult: (Boolean) -> Unit = {}): PermissionState {
    val showDialog = remember { mutableStateOf(false) }
    val showTopDescription = remember { mutableStateOf(false) }
    val result = rememberPermissionState(
        permission = "android.permission.ACCESS_FINE_LOCATION"
    ) { isGranted ->
        showTopDescription.value = false
        if (!isGranted) {
            showDialog.value = true
        }
        onResult(isGranted)
    }
    permissionDialog(message = stringResource(R.string.permission_request_gps), show = showDialog, cancelAction = {
        onResult(false)
    })
    if (showTopDescription.value) {
        TopDescriptionDialog(stringResource(R.string.top_description_location_title), stringResource(R.string.top_description_location_desc))
    }
    return AccompanistPermissionGuard(result, showTopDescription)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberStoragePermission(onResult: (Boolean) -> Unit = {}): PermissionState {
    val showDialog = remember { mutableStateOf(false) }
    val showTopDescription = remember { mutableStateOf(false) }
    // Chosen once per composition through remember. Below API 33 it is READ_EXTERNAL_STORAGE; from
    // 33 on only READ_MEDIA_IMAGES is requested.
    val storagePermission = remember {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU)
            "android.permission.READ_EXTERNAL_STORAGE" else "android.permission.READ_MEDIA_IMAGES"
    }
    val result = rememberPermissionState(
        permission = storagePermission
    ) { isGranted ->
        showTopDescription.value = false
        if (!isGranted) {
            showDialog.value = true
        }
        onResult(isGranted)
    }
    permissionDialog(message = stringResource(R.string.permission_request_storage), show = showDialog)
    if (showTopDescription.value) {
        TopDescriptionDialog(stringResource(R.string.top_description_storage_title), stringResource(R.string.top_description_storage_desc))
    }
    return AccompanistPermissionGuard(result, showTopDescription)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberWriteStoragePermission(onResult: (Boolean) -> Unit = {}): PermissionState? {
    val showDialog = remember { mutableStateOf(false) }
    val showTopDescription = remember { mutableStateOf(false) }
    // From Android 10 on no write permission is requested
    val storagePermission = remember {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q)
            "android.permission.WRITE_EXTERNAL_STORAGE" else null
    } ?: return null
    val result = rememberPermissionState(
        permission = storagePermission
    ) { isGranted ->
        showTopDescription.value = false
        if (!isGranted) {
            showDialog.value = true
        }
        onResult(isGranted)
    }
    // Shares the read-storage dialog and description strings, so write requests show the same
    // wording as read requests.
    permissionDialog(message = stringResource(R.string.permission_request_storage), show = showDialog)
    if (showTopDescription.value) {
        TopDescriptionDialog(stringResource(R.string.top_description_storage_title), stringResource(R.string.top_description_storage_desc))
    }
    return AccompanistPermissionGuard(result, showTopDescription)
}

/**
 * The Float is truncated to Int before conversion, so 1.7f is treated as 1 dp and any fractional
 * part is lost.
 */
fun dpToPx(dp: Float) = DisplayUtils.dipToPx(dp.toInt()).toFloat()
