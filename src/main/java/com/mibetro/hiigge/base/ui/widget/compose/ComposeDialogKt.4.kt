@file:JvmName("ComposeDialogKt")

package com.mibetro.hiigge.base.ui.widget.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.utils.PermissionHelper
import com.mibetro.midrive.base.R as MidriveR
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.w_2
import theme.themeColorOf

/**
 * 多选列表弹窗
 * 展示预设的列表项, 点击触发点击回调，并能选中
 * @param showState 控制弹窗显示状态
 * @param leadingIconRes 弹窗图标
 * @param style 选项文本样式
 * @param title 标题
 * @param message message
 * @param accentColor 强调色 一般作用在Dialog背景宣传图、不设置使用MaterialTheme.colorScheme.themeColorOf
 * @param cancelText 取消按钮显示文本
 * @param cancelColors 取消按钮的ButtonColors
 * @param cancelInteraction 取消按钮的MutableInteractionSource
 * @param confirmText 确认按钮显示文本
 * @param confirmColors 确认按钮的ButtonColors
 * @param confirmInteraction 确认按钮的MutableInteractionSource
 * @param onCancel 取消按钮点击回调
 * @param onItemChecked 确认时回调已选中索引
 * @param onDismiss dismiss回调
 * @param cancelable 是否可以点击Dialog外部隐藏，默认为false
 * @param items 选项数据
 * @param selectedItems 已选中项
 * @param checkedPositions 已选中索引
 * @param onItemClick 列表项点击回调
 * @param uncheckedIconRes 未选中前图标资源
 * @param checkedIconRes 选中后图标资源
 */
@Composable
fun MultiChooseListDialog(
    showState: MutableState<Boolean> = remember { mutableStateOf(true) },
    @DrawableRes leadingIconRes: Int? = null,
    style: ListItemStyle = listItemStyle(),

    title: String? = null,
    message: String? = null,
    accentColor: Long = MaterialTheme.colorScheme.themeColorOf,

    cancelText: String = stringResource(id = MidriveR.string.cancel),
    confirmText: String = stringResource(id = MidriveR.string.confirm),

    cancelInteraction: MutableInteractionSource = remember { MutableInteractionSource() },
    cancelColors: ButtonColors = secondaryButtonColor(cancelInteraction),

    confirmInteraction: MutableInteractionSource = remember { MutableInteractionSource() },
    confirmColors: ButtonColors = mainButtonColor(confirmInteraction),

    onCancel: (() -> Unit)? = null,
    onItemChecked: ((SnapshotStateList<Int>) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    cancelable: Boolean = false,

    items: List<String>,
    selectedItems: List<String>? = null,
    checkedPositions: SnapshotStateList<Int>,
    onItemClick: ((SnapshotStateList<Int>) -> Unit)? = null,

    @DrawableRes uncheckedIconRes: Int = R.drawable.ic_checkbox_small_unchecked,
    @DrawableRes checkedIconRes: Int = R.drawable.ic_checkbox_small_checked,
) {
    // Keyed on the callback and the list so the same lambda survives recomposition. It passes the
    // live SnapshotStateList, so onItemChecked sees every selection made up to the moment of
    // confirming.
    val confirmListener = remember(onItemChecked, checkedPositions) {
        { onItemChecked?.invoke(checkedPositions) }
    }
    ComposeDialog(
        showState = showState,
        leadingIconRes = leadingIconRes,
        title = title,
        message = message,
        accentColor = accentColor,
        cancelText = cancelText,
        confirmText = confirmText,
        cancelInteraction = cancelInteraction,
        cancelColors = cancelColors,
        confirmInteraction = confirmInteraction,
        confirmColors = confirmColors,
        onCancel = onCancel,
        onConfirm = confirmListener,
        onDismiss = onDismiss,
        cancelable = cancelable
    ) {
        // The 16dp top padding leaves a gap above the list. Its rows come from
        // MultiChooseListContent, which gets the same checkedPositions that confirmListener
        // reports.
        LazyColumn(
            modifier = Modifier.padding(top = 16.dp),
            content = MultiChooseListContent(
                items = items,
                selectedItems = selectedItems,
                checkedPositions = checkedPositions,
                style = style,
                uncheckedIconRes = uncheckedIconRes,
                checkedIconRes = checkedIconRes,
                onItemClick = onItemClick,
            )
        )
    }
}

/*******************************************************************************************
 * PermissionDialog
 *******************************************************************************************/
/**
 * 权限提示Dialog
 * [permissions]: 需要提示授权的权限，与[message]都为null时提示内容为空
 * [onCancel]: 取消回调
 * @param message 完整的权限提示内容，包含上下文内容
 */
@Composable
fun PermissionDialog(
    permissions: List<String>? = null,
    message: String? = null,

    showState: MutableState<Boolean> = remember { mutableStateOf(false) },
    onAuthorize: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null
) {

    // A non-null message wins and permissions are then ignored. Otherwise each permission is
    // mapped to its display name and the names are joined with ",", so two permissions A and B
    // give "A,B" inside permission_request. With both null the dialog shows an empty message.
    val desc = message ?: permissions?.let {
        StringUtils.getString(
            R.string.permission_request,
            it.joinToString(",") { p -> PermissionHelper.instance.getPermissionName(p) })
    } ?: ""
    val btnText = stringResource(id = R.string.comm_go_authorization)

    // Re-created only when onAuthorize or showState changes. The dialog is hidden even when
    // onAuthorize is null.
    val authorize = remember(onAuthorize, showState) {
        {
            // The callback runs before hiding, so it still sees showState as true. If it throws,
            // the dialog stays shown.
            onAuthorize?.invoke()
            showState.value = false
        }
    }
    // Cancel always ends with showState false, after onCancel and w_2.w() have run in that order.
    val cancel = remember(onCancel, showState) {
        {
            onCancel?.invoke()
            w_2.w()
            showState.value = false
        }
    }

    // TipsDialog shares showState, so both buttons and outside state changes control the same
    // visibility.
    TipsDialog(
        showState = showState,
        message = desc,
        confirmText = btnText,
        onConfirm = authorize,
        onCancel = cancel
    )
}
