/*
 * Draws one row of a Wi-Fi name list. It passes the name at index and the type's icon to ScanItem,
 * which forwards the onSelect callback.
 */
package device.bind.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.mibetro.hiigge.device.data.model.DeviceTypeInfo

@Composable
fun LazyItemScope.ApSelectItemContent(
    index: Int,
    list: List<String>,
    info: DeviceTypeInfo,
    onSelect: (String) -> Unit
) {
    // index must lie within list, or this lookup throws.
    val ssid = list[index]
    ScanItem(info.icon, ssid, onSelect)
}
