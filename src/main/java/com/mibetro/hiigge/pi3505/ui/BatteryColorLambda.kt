/*
 * Chooses the battery color: a level of 10 or below, including zero and negative values, gets
 * battery_low, and 11 or above gets battery_online.
 */
package com.mibetro.hiigge.pi3505.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.mibetro.hiigge.device.R

object BatteryColorLambda {
    @Composable
    inline fun batteryColor(battery: Int): Color {
        return if (battery <= 10) {
            colorResource(R.color.battery_low)
        } else {
            colorResource(R.color.battery_online)
        }
    }
}
