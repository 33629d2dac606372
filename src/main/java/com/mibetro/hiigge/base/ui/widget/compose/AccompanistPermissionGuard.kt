package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.PermissionsUtilKt
import permission.PermissionItemState

/**
 * 包装一个权限状态：发起权限申请前，根据当前的权限状态判断，
 * 在需要时先通过 descriptionDialog 显示说明界面，再把申请转交给被包装的权限状态。
 *
 * @param permissionState 被包装的权限状态，控制具体的权限
 * @param descriptionDialog 状态控制， 并通过remember管理和发起具体的界面变更
 *
 */
class AccompanistPermissionGuard(
    private val permissionState: PermissionItemState,
    private val descriptionDialog: MutableState<Boolean>
) : PermissionItemState {

    override val status: PermissionStatus
        get() = permissionState.status

    override fun launchPermissionRequest() {
        // The flag is set only when both checks on status return false. The wrapped request is
        // launched every time, and nothing here sets the flag back to false.
        if (!PermissionsUtilKt.f(status) && !PermissionsUtilKt.e(status)) {
            descriptionDialog.value = true
        }
        permissionState.launchPermissionRequest()
    }

    override fun permission(): String = permissionState.permission()
}
