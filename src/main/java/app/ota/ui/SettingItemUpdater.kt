package app.ota.ui

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.base.data.model.SettingItem
import com.mibetro.hiigge.base.data.model.TimeRange
import com.blankj.utilcode.util.m_2

class SettingItemUpdater(
    private val enabledState: MutableState<Boolean?>,
    private val timeRangeState: MutableState<TimeRange?>,
    private val timeRanges: List<TimeRange>,
) : (SettingItem) -> SettingItem {
    override fun invoke(settingItem: SettingItem): SettingItem {
        return settingItem.copy(
            ota = settingItem.ota?.copy(
                silentEnabled = enabledState.value,
                // Falls back to the first available range when none is selected
                silentTimeRange = m_2.i(timeRangeState.value ?: timeRanges.first())
            )
        )
    }
}
