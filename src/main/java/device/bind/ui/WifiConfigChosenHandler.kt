/*
 * Records the Wi-Fi configuration the user picked in the shared selectedWifi state, replacing any
 * earlier choice.
 */
package device.bind.ui

import androidx.compose.runtime.MutableState
import com.evvivo.smart.protobuf.SystemProtos

internal class WifiConfigChosenHandler(
    private val selectedWifi: MutableState<SystemProtos.WiFiConfig?>,
) : (SystemProtos.WiFiConfig) -> Unit {
    override fun invoke(chooseWifi: SystemProtos.WiFiConfig) {
        selectedWifi.value = chooseWifi
    }
}
