/*
 * Holds the device-add selection list's row lambdas as object fields, created once, so every
 * caller gets the same instances.
 */
package app.devicehome

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object DeviceAddSelectSingletons {
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        DeviceAddSelectSpacerLambda.drawSpacer(this)
    }

    val manualAddLambda: @Composable LazyItemScope.() -> Unit = {
        DeviceAddSelectLabelLambda.drawManualAddLabel(this)
    }
}
