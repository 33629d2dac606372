/*
 * Each invoke writes a new CaptureState holding true and the save-picture action key into the
 * shared state.
 */
package app.devicehome

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.base.ui.widget.compose.CaptureState

internal class SavePicAction(
    private val action: MutableState<CaptureState>
) : () -> Unit {
    override fun invoke() {
        action.value = CaptureState(true, "action_save_pic")
    }
}
