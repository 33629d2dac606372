package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.DisposableEffectResult
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.a_2

internal class KeyboardHeightDisposable : DisposableEffectResult {
    /**
     * Runs when the owning DisposableEffect leaves composition or its keys change.
     */
    override fun dispose() {
        KeyboardUtils.h(a_2.f().window)
    }
}
