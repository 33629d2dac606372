/*
 * Wraps a callback that takes a nullable SettingPageLoadingEvent as a Function1 and passes every
 * event, null included, through unchanged.
 */
package app.settings.eventbus

import com.mibetro.hiigge.device.data.event.SettingPageLoadingEvent

class LoadingCallbackAdapter(
    private val callback: (SettingPageLoadingEvent?) -> Unit,
) : Function1<SettingPageLoadingEvent?, Unit> {
    override fun invoke(event: SettingPageLoadingEvent?) {
        callback(event)
    }
}
