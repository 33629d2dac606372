/*
 * Handles the result of an activity started for binding: it always clears the loading flag, and on
 * RESULT_OK with a parcelable "device_info" extra it stores that info in infoState and moves the
 * pager to page 1 in the given scope.
 */
package device.bind.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BindResultHandler(
    private val loadingState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val infoState: MutableState<DeviceTypeInfo>,
    private val pagerState: PagerState,
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        handleBindResult(result)
    }

    private fun handleBindResult(result: ActivityResult) {
        loadingState.value = false
        if (result.resultCode == Activity.RESULT_OK) {
            // If this lookup yields null, the let block is skipped and both infoState and the
            // current page stay unchanged.
            RouteNavigator.getParcelableCompat(
                result.data?.extras,
                "device_info",
                DeviceTypeInfo::class.java,
            )?.let { info ->
                setInfo(infoState, info)
                // scrollToPage suspends, so it is launched in the scope rather than called from
                // this non-suspending callback.
                scope.launch {
                    pagerState.scrollToPage(1)
                }
            }
        }
    }
}
