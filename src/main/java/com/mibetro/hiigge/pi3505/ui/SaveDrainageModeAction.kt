package com.mibetro.hiigge.pi3505.ui

import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode

/**
 * Saves the selected drainage mode of the device through the view model.
 */
internal data class SaveDrainageModeAction(
    private val viewModel: PI3505ViewModel,
    private val deviceId: String,
) : suspend (DrainageMode) -> Unit {
    /**
     * The device id is fixed when the action is built, so each call supplies only the mode.
     */
    override suspend fun invoke(mode: DrainageMode) {
        viewModel.setDrainageMode(deviceId, mode)
    }
}
