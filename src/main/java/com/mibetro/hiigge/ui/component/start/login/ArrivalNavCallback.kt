/*
 * Runs an optional action when ARouter navigation arrives; a null action makes arrival a no-op.
 */
package com.mibetro.hiigge.ui.component.start.login

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback

class ArrivalNavCallback(private val action: (() -> Unit)?) : NavCallback() {
    override fun onArrival(postcard: Postcard) {
        action?.invoke()
    }
}
