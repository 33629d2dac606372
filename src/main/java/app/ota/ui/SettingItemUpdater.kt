/*
 * Returns a copy of a settings item with the silent-OTA switch and time range taken from Compose
 * state. The range is stored as a JSON string, and a null ota section stays null.
 */
package app.ota.ui

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.base.data.model.SettingItem
import com.mibetro.hiigge.base.data.model.TimeRange
import com.blankj.utilcode.util.GsonUtils

class SettingItemUpdater(
    private val enabledState: MutableState<Boolean>,
    private val timeRangeState: MutableState<TimeRange?>,
    private val timeRanges: List<TimeRange>,
) : (SettingItem) -> SettingItem {
    /**
     * When no range is selected, timeRanges must be non-empty, because first() throws on an empty
     * list.
     */
    override fun invoke(settingItem: SettingItem): SettingItem {
        return settingItem.copy(
            ota = settingItem.ota?.copy(
                silentOTA = enabledState.value,
                // Falls back to the first available range when none is selected
                silentOTATime = GsonUtils.toJson(timeRangeState.value ?: timeRanges.first())
            )
        )
    }
}
