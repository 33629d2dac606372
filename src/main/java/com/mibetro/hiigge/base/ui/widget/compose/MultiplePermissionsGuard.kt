/*
 * Wraps an Accompanist MultiplePermissionsState so that a group request can raise a description
 * dialog first. allPermissionsGranted, shouldShowRationale, permissions and revokedPermissions all
 * read straight through to the wrapped state. launchMultiplePermissionRequest sets the shared
 * Boolean when the group is not fully granted and no rationale is due, and it never clears that
 * flag.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState

/**
 * 包装一个权限状态：发起权限申请前，如果权限未授予且不需要展示申请理由，
 * 则先通过 descriptionDialog 显示说明界面，再把申请转交给被包装的权限状态。
 *
 * @param permissionState 被包装的权限状态，控制具体的权限
 * @param descriptionDialog 状态控制， 并通过remember管理和发起具体的界面变更
 *
 */
@OptIn(ExperimentalPermissionsApi::class)
class MultiplePermissionsGuard(
    private val permissionState: MultiplePermissionsState,
    private val descriptionDialog: MutableState<Boolean>
) : MultiplePermissionsState {
    override val allPermissionsGranted: Boolean
        get() = permissionState.allPermissionsGranted

    override fun launchMultiplePermissionRequest() {
        // Both checks use the group-level values. If any one permission needs a rationale,
        // shouldShowRationale is true and the dialog is skipped.
        if (!permissionState.allPermissionsGranted && !permissionState.shouldShowRationale) {
            descriptionDialog.value = true
        }
        // The request is forwarded whether or not the dialog was raised, including when every
        // permission is already granted.
        permissionState.launchMultiplePermissionRequest()
    }

    override val shouldShowRationale: Boolean
        get() = permissionState.shouldShowRationale

    override val permissions: List<PermissionState>
        get() = permissionState.permissions

    override val revokedPermissions: List<PermissionState>
        get() = permissionState.revokedPermissions
}
