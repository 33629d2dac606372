/*
 * Clears the loading flag and starts the screen at route "/device/bind/ble/scan" through the given
 * result launcher, passing the current device info as the "device_info" extra; whatever callback
 * the launcher was registered with receives that screen's result.
 */
package device.bind.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.blankj.utilcode.util.ActivityUtils

internal class BleScanLauncherAction(
    private val loadingState: MutableState<Boolean>,
    private val scanLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val infoState: MutableState<DeviceTypeInfo>,
) : () -> Unit {
    override fun invoke() {
        loadingState.value = false
        scanLauncher.launch(
            RouteNavigator.buildIntent(
                context = ActivityUtils.getTopActivity(),
                path = "/device/bind/ble/scan",
                bundle = Bundle().apply {
                    putParcelable("device_info", getInfo(infoState))
                },
            ),
        )
    }
}
