package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState

/**
 * [state] that, when it asks the system for its permission, first raises [showTopDescription] so
 * that the description of why the permission is wanted shows above the system dialog. The result
 * callback lowers it again.
 */
@OptIn(ExperimentalPermissionsApi::class)
class PermissionStateWrapper(
    private val state: PermissionState,
    private val showTopDescription: MutableState<Boolean>,
) : PermissionState by state {
    override fun launchPermissionRequest() {
        showTopDescription.value = true
        state.launchPermissionRequest()
    }
}

/** The same for a group of permissions. */
@OptIn(ExperimentalPermissionsApi::class)
class MultiplePermissionsStateWrapper(
    private val state: MultiplePermissionsState,
    private val showTopDescription: MutableState<Boolean>,
) : MultiplePermissionsState by state {
    override fun launchMultiplePermissionRequest() {
        showTopDescription.value = true
        state.launchMultiplePermissionRequest()
    }
}
