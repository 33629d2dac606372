/*
 * Wraps a callback that takes a nullable RefreshSettingPageEvent as a Function1 and passes every
 * event, null included, through unchanged.
 */
package app.settings.eventbus

import com.mibetro.hiigge.device.data.event.RefreshSettingPageEvent

class RefreshCallbackAdapter(
    private val callback: (RefreshSettingPageEvent?) -> Unit,
) : Function1<RefreshSettingPageEvent?, Unit> {
    override fun invoke(event: RefreshSettingPageEvent?) {
        callback(event)
    }
}
