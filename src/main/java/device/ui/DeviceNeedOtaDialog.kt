/*
 * Shows a tips dialog asking the user to update one device. Confirming puts the id under
 * "device_id" in a Bundle, navigates to the "/device/ota" route, then sets the shared state to
 * false to close the dialog. By default the state is a remembered true, so the dialog opens on
 * first composition unless the caller passes its own state.
 */
package device.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.R

@Composable
fun DeviceNeedOtaDialog(
    state: MutableState<Boolean> = remember { mutableStateOf(true) },
    deviceId: String? = null
) {
    // A null or blank id stops here, before TipsDialog is called, so no dialog is shown and no
    // route can open without an id.
    if (deviceId.isNullOrBlank()) return
    TipsDialog(
        dialogState = state,
        title = stringResource(id = R.string.device_need_ota_dialog_title),
        content = stringResource(id = R.string.device_need_ota_dialog_text),
        confirmText = stringResource(id = R.string.go_to_update),
        confirmListener = {
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            RouteNavigator.navigateWithOptions(path = "/device/ota", bundle = bundle)
            state.value = false
        }
    )
}
