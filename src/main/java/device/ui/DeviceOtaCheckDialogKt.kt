/*
 * Shows a firmware update prompt for a device. A first effect fetches the OTA check result from
 * the view model, and until that result is non-null the composable emits nothing. Once it is
 * present, the versions are compared, and if the current version is older the dialog state is
 * raised. Confirming closes the dialog and routes the device to its OTA page with the device id
 * and the OTA info.
 */
package device.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.R
import com.mibetro.hiigge.device.settings.BaseDeviceSettingViewModel
import app.util.VersionUtils

@Composable
fun DeviceOtaCheckDialog(
    deviceSettingViewModel: BaseDeviceSettingViewModel,
    deviceId: String
) {
    val showOtaDialog = remember { mutableStateOf(false) }
    var otaInfo by remember { mutableStateOf<OtaInfo?>(null) }

    LaunchedEffect(Unit) {
        // A failed check leaves otaInfo null, so the dialog is never shown.
        otaInfo = deviceSettingViewModel.checkOtaResult().getOrNull()
    }

    val currentOtaInfo = otaInfo ?: return
    val needsOtaUpdate = remember(currentOtaInfo) {
        VersionUtils.isOlderVersion(currentOtaInfo.currentVersion, currentOtaInfo.version)
    }

    // Keyed on the boolean, so recompositions that give the same result don't reopen a dismissed
    // dialog.
    LaunchedEffect(needsOtaUpdate) {
        if (needsOtaUpdate) {
            showOtaDialog.value = true
        }
    }

    TipsDialog(
        dialogState = showOtaDialog,
        title = stringResource(R.string.device_need_ota_dialog_title),
        content = stringResource(R.string.device_need_ota_dialog_text),
        confirmText = stringResource(R.string.go_to_update),
        cancelListener = remember(showOtaDialog) {
            { showOtaDialog.value = false }
        },
        confirmListener = {
            showOtaDialog.value = false
            DeviceRegistry.getDeviceById(deviceId)?.let { device ->
                device.routeDetailPage(
                    route = "/device/ota",
                    args = Bundle().apply {
                        putString("device_id", deviceId)
                        putParcelable("ota_info", currentOtaInfo)
                    }
                )
            }
        }
    )
}
