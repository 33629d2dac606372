/*
 * Builds a log message with the selected silent time range, read when invoked; null prints as
 * null.
 */
package app.ota.ui

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.base.data.model.TimeRange

class SilentTimeText(private val silentTime: MutableState<TimeRange?>) : () -> String {
    override fun invoke(): String {
        return "currentSilentTime ${silentTime.value}"
    }
}
