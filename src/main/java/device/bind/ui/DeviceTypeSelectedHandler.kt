/*
 * When a device type is chosen, moves the pager to page 2 in the given scope; the chosen value
 * itself is not used.
 */
package device.bind.ui

import androidx.compose.foundation.pager.PagerState
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeviceTypeSelectedHandler(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : (DeviceTypeInfo) -> Unit {
    override fun invoke(it: DeviceTypeInfo) {
        scope.launch { pagerState.scrollToPage(2) }
    }
}
