/*
 * Wraps an Accompanist PermissionState so that a request can also raise a description dialog.
 * status and permission read straight through to the wrapped state, so callers see the same
 * values. Only launchPermissionRequest adds behaviour: it sets the shared Boolean when the
 * permission is neither granted nor due a rationale. It never resets that flag, so whoever
 * observes it must clear it.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

/**
 * 包装一个权限状态：发起权限申请前，根据当前的权限状态判断，
 * 在需要时先通过 descriptionDialog 显示说明界面，再把申请转交给被包装的权限状态。
 *
 * @param permissionState 被包装的权限状态，控制具体的权限
 * @param descriptionDialog 状态控制， 并通过remember管理和发起具体的界面变更
 *
 */
@OptIn(ExperimentalPermissionsApi::class)
class AccompanistPermissionGuard(
    private val permissionState: PermissionState,
    private val descriptionDialog: MutableState<Boolean>
) : PermissionState {

    override val status: PermissionStatus
        get() = permissionState.status

    override fun launchPermissionRequest() {
        // Not granted and no rationale due is the case where the system gives no explanation of
        // its own, such as before the first request, so the description dialog fills that gap.
        if (!status.isGranted && !status.shouldShowRationale) {
            descriptionDialog.value = true
        }
        // The request is forwarded in every case, even when already granted, so the dialog appears
        // alongside the system prompt rather than replacing it.
        permissionState.launchPermissionRequest()
    }

    override val permission: String
        get() = permissionState.permission
}
