/*
 * Each invoke writes a new CaptureState holding true and the share-picture action key into the
 * shared state.
 */
package app.devicehome

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.base.ui.widget.compose.CaptureState

internal class SharePicAction(
    private val action: MutableState<CaptureState>
) : () -> Unit {
    override fun invoke() {
        action.value = CaptureState(true, "action_share_pic")
    }
}
