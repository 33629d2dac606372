/*
 * Keeps the remove-message composable as one shared lambda instance.
 */
package app.devicehome

import androidx.compose.runtime.Composable

object DeviceShareSingletons {
    val removeMsgLambda: @Composable () -> Unit = {
        DeviceShareRemoveMsgLambda.drawRemoveMsg()
    }
}
