/*
 * Adds one lazy item per name in list, each drawn by ApSelectItemContent with the same info and
 * onSelect. An empty list adds no rows.
 */
package device.bind.ui

import androidx.compose.foundation.lazy.LazyListScope

import com.mibetro.hiigge.device.data.model.DeviceTypeInfo

fun LazyListScope.ApSelectLazyListContent(
    list: List<String>,
    info: DeviceTypeInfo,
    onSelect: (String) -> Unit
) {
    items(count = list.size) { index: Int ->
        ApSelectItemContent(index = index, list = list, info = info, onSelect = onSelect)
    }
}
