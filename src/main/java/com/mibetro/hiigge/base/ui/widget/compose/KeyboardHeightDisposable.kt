package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.DisposableEffectResult
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ActivityUtils

internal class KeyboardHeightDisposable : DisposableEffectResult {
    /**
     * Runs when the owning DisposableEffect leaves composition or its keys change.
     */
    override fun dispose() {
        KeyboardUtils.unregisterSoftInputChangedListener(ActivityUtils.getTopActivity().window)
    }
}
