/*
 * Runs a five-second CountDownTimer that ticks each second, lowers a shared Compose int state
 * shown on the button, then navigates onward. BindSuccessFragment also calls onFinish directly
 * after cancel so the user can skip the wait.
 */
package com.mibetro.hiigge.device.ui

import android.os.Bundle
import android.os.CountDownTimer
import androidx.compose.runtime.MutableIntState
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo

// Counts the button label down, then opens the pet binding page.
class BindCountdownTimer(private val state: MutableIntState, private val fragment: BindSuccessFragment, private val info: DeviceTypeInfo?) : CountDownTimer(5000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // The guard keeps the label from dropping below zero if there are more ticks than the
        // starting value.
        if (state.intValue > 0) {
            state.intValue--
        }
    }

    override fun onFinish() {
        state.intValue = 0
        val activity = fragment.activity
        val bundle = Bundle()
        bundle.putParcelable("device_info", info)
        bundle.putInt("key_param1", 1)
        RouteNavigator.navigateToCommonBase(activity, "/app/bind/pet", bundle = bundle, finishSelf = true)
    }
}
