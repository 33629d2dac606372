/*
 * Wraps a callback that takes a nullable SettingPageDialogEvent as a Function1 and passes every
 * event, null included, through unchanged.
 */
package app.settings.eventbus

import com.mibetro.hiigge.device.data.event.SettingPageDialogEvent

class DialogCallbackAdapter(
    private val callback: (SettingPageDialogEvent?) -> Unit,
) : Function1<SettingPageDialogEvent?, Unit> {
    override fun invoke(event: SettingPageDialogEvent?) {
        callback(event)
    }
}
