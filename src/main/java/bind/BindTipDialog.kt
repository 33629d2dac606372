package bind

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.device.R

/**
 * The reminder shown before a Wi-Fi network is chosen for a device: only networks of the security
 * level the device supports can be used. [onConfirm] runs when the user goes on.
 */
@Composable
fun BindTipDialog(state: MutableState<Boolean>, onConfirm: () -> Unit) {
    TipsDialog(
        state,
        title = stringResource(R.string.common_wifi_choose),
        content = stringResource(R.string.device_bind_wifi_security_level),
        showCancel = false,
        confirmListener = onConfirm,
    )
}
