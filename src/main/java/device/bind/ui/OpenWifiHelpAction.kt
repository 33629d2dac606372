/*
 * Opens the device's Wi-Fi selection help URL in a web view; does nothing if the info, its
 * bindConfig or the URL is null.
 */
package device.bind.ui

import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo

internal class OpenWifiHelpAction(
    private val deviceInfo: DeviceTypeInfo?,
) : () -> Unit {
    override fun invoke() {
        deviceInfo?.bindConfig?.wifiChooseHelpUrl?.let { helpUrl ->
            RouteNavigator.openWebView(url = helpUrl)
        }
    }
}
