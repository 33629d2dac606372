/*
 * Ties the loading-event subscription to a Lifecycle, so the callback only receives events while
 * the lifecycle is at least the given state.
 */
package app.settings.eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mibetro.hiigge.device.data.event.SettingPageLoadingEvent

suspend fun Lifecycle.settingPageLoadingCollector(
    state: Lifecycle.State,
    skipFirstEvent: Boolean,
    callback: (SettingPageLoadingEvent?) -> Unit,
) {
    // This suspends until the lifecycle is destroyed. The subscription is cancelled whenever the
    // state drops below the given state, and each restart passes skipFirstEvent again.
    repeatOnLifecycle(state) {
        settingPageLoadingSubscriber(skipFirstEvent, callback)
    }
}
