/*
 * Cleanup result for a Compose disposable effect: it records the top activity's window when
 * constructed and, on dispose, unregisters that window's soft-input listener.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.DisposableEffectResult
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ActivityUtils

internal class KeyboardHeightDisposable : DisposableEffectResult {
    /**
     * Null when no activity is on top, which makes dispose do nothing.
     */
    private val window = ActivityUtils.getTopActivity()?.window

    override fun dispose() {
        window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
    }
}
