/*
 * Builds the app's Compose bottom-sheet dialogs, all of which route through ComposeDialog.
 * ComposeDialog wraps BottomSheetDialog around dialogContent, which lays out the title, close
 * icon, content slot and button row. TipsDialog and the list, permission, Bluetooth and
 * wheel-picker dialogs configure it. Visibility is a caller-owned MutableState<Boolean>: the sheet
 * exists while it is true, and the callbacks decide when to clear it. Confirm buttons never hide
 * the sheet on their own, so the picker and permission dialogs clear the state inside their
 * confirm lambdas. The wheel pickers keep the user's picks in remembered state and combine them on
 * confirm; the date-time picker chains two dialogs through two visibility states.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import bluetooth.BluetoothHelper
import com.mibetro.hiigge.intl.R as MidriveR
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.textColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ext.dpToPxInt
import com.mibetro.hiigge.base.R
import theme.primaryTextColor
import theme.secondaryTextColor
import androidx.annotation.DrawableRes
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mibetro.hiigge.base.utils.PermissionHelper
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.PermissionUtils
import androidx.compose.material3.ButtonDefaults
import theme.themeColorOf
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import theme.textColorOf
import java.time.LocalDate
import java.time.ZonedDateTime
import ui.wheelpicker.WheelDatePicker
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import ui.wheelpicker.WheelTimePicker
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.unit.DpSize
import ui.wheelpicker.WheelPickerDefaults
import ui.wheelpicker.WheelTextPicker

// Bluetooth enable dialog: when Bluetooth is off it shows a tips dialog asking for permission
// and opens the Bluetooth settings; when Bluetooth is on it shows the optional content.
@Composable
fun bluetoothEnableDialog(
    visible: MutableState<Boolean> = remember { mutableStateOf(true) },
    onDismiss: (() -> Unit)? = null,
    onEnabled: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // Keyed on visible.value, so the Bluetooth state is read again each time visibility flips.
    // When the settings screen returns and visible becomes false, this read decides whether the
    // content branch below is shown.
    val enabled = remember(visible.value) { mutableStateOf(BluetoothHelper.isBluetoothEnabled()) }
    // Bluetooth off and visible shows the prompt. Bluetooth on and visible reports onEnabled once
    // and hides. Bluetooth on and hidden shows content. Bluetooth off and hidden composes nothing.
    if (!enabled.value && visible.value) {
        // The prompt's own visibility, separate from visible. Either button clears it, so the
        // prompt can hide while visible stays true until the settings result arrives. It is
        // remembered only while this branch is composed, so it starts true again whenever the
        // branch is entered anew.
        val close = remember { mutableStateOf(true) }
        // Runs when the user comes back from the Bluetooth settings screen, whatever the result
        // code. The outcome is judged only by reading the adapter state again.
        val changeVisibility = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { _: ActivityResult ->
            visible.value = false
            // Read here so onEnabled can run at once; the next composition reads it afresh anyway,
            // because visible changed above. Example: the user turns Bluetooth on in settings and
            // returns, so visible becomes false, enabled becomes true, onEnabled runs and the
            // content branch is drawn.
            enabled.value = BluetoothHelper.isBluetoothEnabled()
            if (enabled.value) {
                onEnabled?.invoke()
            }
        }
        val permissionQuery = stringResource(MidriveR.string.permission_query)
        val enableRequest = stringResource(com.mibetro.hiigge.base.R.string.enable_bt_request)
        // Confirm runs onDismiss and clears both visible and close, leaving Bluetooth off.
        // TipsDialog routes its cancel button and close icon to cancelListener. Either one
        // therefore hides only the prompt and opens the system Bluetooth settings through the
        // launcher above.
        TipsDialog(close, content = enableRequest, cancelable = false,
            subtitle = permissionQuery,
            confirmListener = {
                onDismiss?.invoke()
                visible.value = false
                close.value = false
            }, cancelListener = {
                close.value = false
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                changeVisibility.launch(intent)
            })
    } else if (enabled.value && visible.value) {
        // Keyed on visible.value, so onEnabled fires once each time the dialog is made visible
        // with Bluetooth already on. Setting visible false then moves the next composition to the
        // content branch.
        LaunchedEffect(visible.value) {
            onEnabled?.invoke()
            visible.value = false
        }
    } else if (enabled.value) {
        // Content appears only when Bluetooth is on and visible is false; while visible is true
        // nothing from this slot is drawn.
        content?.invoke()
    }
}




/**
 * Shows [content] inside a bottom sheet dialog while [dialogState] is true.
 * Closing the sheet, or the default dismiss action, sets [dialogState] back to false.
 */
@Composable
fun ComposeDialog(
    title: String? = null,
    subtitle: String? = null,
    color: Color = textColor(MaterialTheme.colorScheme),
    cancelText: String? = stringResource(MidriveR.string.cancel),
    confirmText: String? = stringResource(MidriveR.string.confirm),
    cancelInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    cancelButtonColors: ButtonColors = secondaryButtonColor(cancelInteractionSource),
    confirmInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    confirmButtonColors: ButtonColors = mainButtonColor(confirmInteractionSource),
    onDismissRequest: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    showCancelButton: Boolean = false,
    showConfirmButton: Boolean = true,
    dialogState: MutableState<Boolean>,
    cancelable: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 14.dp, vertical = 30.dp),
    actionPadding: PaddingValues = PaddingValues(top = 20.dp, end = 20.dp),
    isScrollable: Boolean = false,
    showDivider: Boolean = true,
    showCloseIcon: Boolean = true,
    confirmEnabled: Boolean = true,
    peekHeight: Int? = null,
    header: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // The sheet is composed only while dialogState is true. Setting it false removes the sheet and
    // its content from composition, so state remembered inside the content is dropped and starts
    // fresh on the next show.
    if (dialogState.value) {
        // The first argument is the sheet's own dismiss action, which only clears dialogState and
        // never calls onDismissRequest. The single cancelable flag fills both fields of
        // BottomSheetDialogProperties.
        BottomSheetDialog(
            remember(dialogState) { { dialogState.value = false } },
            BottomSheetDialogProperties(cancelable, cancelable),
            false,
            peekHeight,
            header,
        ) {
            // contentPadding becomes the button-row padding, actionPadding becomes the close
            // icon's padding, and color is used for the subtitle text. showConfirmButton gates the
            // whole button row, cancel button included. onConfirm is passed unchanged, so
            // confirming never hides the sheet unless that callback clears dialogState.
            dialogContent(
                title,
                subtitle,
                color,
                cancelText,
                confirmText,
                cancelInteractionSource,
                cancelButtonColors,
                confirmInteractionSource,
                confirmButtonColors,
                // The cancel button runs onCancel; without one it dismisses, as the close icon does.
                // Without an explicit dismiss action the dialog just hides itself
                onCancel ?: onDismissRequest ?: remember(dialogState) { { dialogState.value = false } },
                onConfirm,
                onDismissRequest ?: remember(dialogState) { { dialogState.value = false } },
                showClose = showCloseIcon,
                showButtons = showConfirmButton,
                buttonPadding = contentPadding,
                closePadding = actionPadding,
                confirmEnabled = confirmEnabled,
                content = content,
            )
        }
    }
}

// Dialog body with an optional title, subtitle and close icon, a free content slot,
// and cancel and confirm buttons.
@Composable
fun dialogContent(
    title: String? = null,
    subtitle: String? = null,
    subtitleColor: Color = secondaryTextColor(MaterialTheme.colorScheme),
    cancelText: String? = stringResource(MidriveR.string.cancel),
    confirmText: String? = stringResource(MidriveR.string.confirm),
    cancelInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    cancelColors: ButtonColors = secondaryButtonColor(source = cancelInteractionSource),
    confirmInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    confirmColors: ButtonColors = mainButtonColor(interactionSource = confirmInteractionSource),
    onCancel: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    showClose: Boolean = false,
    showButtons : Boolean = true,
    buttonPadding: PaddingValues = PaddingValues(horizontal = 14.dp, vertical = 30.dp),
    closePadding : PaddingValues = PaddingValues(
        start = 0.dp,
        top = 20.dp,
        end = 20.dp,
        bottom = 0.dp,
    ),
    showKeyboardSpacer : Boolean = false,
    cancelEnabled: Boolean = true,
    confirmEnabled: Boolean = true,
    content: @Composable () -> Unit
) {
    // The body takes taps with a no-op, ripple-free clickable. Taps on empty areas of the dialog
    // are consumed here instead of reaching any clickable parent.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The icon only calls onClose. ComposeDialog passes onDismissRequest, or, when there is
        // none, a lambda that clears dialogState.
        if (showClose) {
            Image(
                painter = painterResource(id = R.drawable.base_dialog_close),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(closePadding)
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onClose?.invoke()
                        },
                    ),
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null or blank title drops the whole header, subtitle included, and a 30dp spacer
            // keeps a top gap instead. Example: title "  " with subtitle "x" shows neither text.
            if (title != null && !title.isBlank()) {
                Column(
                    Modifier
                        .padding(start = 16.dp, top = 30.dp, end = 16.dp, bottom = 20.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = title,
                        color = primaryTextColor(MaterialTheme.colorScheme),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.W600
                    )
                    // An empty but non-null subtitle still adds a Text with its 2dp top padding.
                    if (subtitle != null) {
                        Text(
                            text = subtitle,
                            modifier = Modifier.padding(top = 2.dp),
                            color = subtitleColor,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            } else {
                Spacer(Modifier.height(30.dp))
            }

            content()

            // The row appears when at least one label is non-null and showButtons is true. Each
            // button takes weight 1f, so two buttons split the width equally and a single one
            // fills it.
            if ((cancelText != null || confirmText != null) && showButtons) {
                // Button Row
                Row(
                    modifier = Modifier.padding(buttonPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Example: SingleChooseListDialog passes confirmText = null by default, so
                    // only this cancel button is drawn, and it spans the row.
                    if (cancelText != null) {
                        secondaryButton(
                            modifier = Modifier
                                .padding(start = 6.dp, end = 6.dp)
                                .weight(1f),
                            text = cancelText,
                            interactionSource = cancelInteractionSource,
                            colors = cancelColors,
                            enabled = cancelEnabled,
                            onClick = {
                                onCancel?.invoke()
                            }
                        )
                    }
                    // A click only calls onConfirm; hiding the dialog after a confirm is left to
                    // that callback.
                    if (confirmText != null) {
                        mainButton(
                            modifier = Modifier
                                .padding(start = 6.dp, end = 6.dp)
                                .weight(1f),
                            text = confirmText,
                            interactionSource = confirmInteractionSource,
                            colors = confirmColors,
                            enabled = confirmEnabled,
                            onClick = {
                                onConfirm?.invoke()
                            }
                        )
                    }
                }
            }
            if (showKeyboardSpacer) {
                val keyboardHeight = keyboardHeight()
                // The spacer's height comes from keyboardHeight(), passed through dpToPxInt and
                // then applied as a dp value.
                Spacer(Modifier.height(keyboardHeight.value.dpToPxInt().dp))
            }
        }
    }
}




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
    accentColor: Color = MaterialTheme.colorScheme.themeColorOf,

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
    height: Int? = null,
) {
    // Remembered on the callback and the list so the lambda stays stable across recompositions. It
    // hands over the live checkedPositions list, whose contents are the current ticks at confirm
    // time. It does not hide the dialog.
    val confirmListener = remember(onItemChecked, checkedPositions) {
        { onItemChecked?.invoke(checkedPositions); Unit }
    }
    // accentColor ends up as the subtitle color through ComposeDialog's color parameter. The
    // cancel button runs onCancel, or onDismiss if that is null, or only hides the dialog when
    // both are null.
    ComposeDialog(
        dialogState = showState,
        title = title,
        subtitle = message,
        color = accentColor,
        cancelText = cancelText,
        confirmText = confirmText,
        cancelInteractionSource = cancelInteraction,
        cancelButtonColors = cancelColors,
        confirmInteractionSource = confirmInteraction,
        confirmButtonColors = confirmColors,
        onCancel = onCancel,
        onConfirm = confirmListener,
        onDismissRequest = onDismiss,
        cancelable = cancelable,
        peekHeight = height
    ) {
        // MultiChooseListContent returns the list's item builder. The list argument of onChoose is
        // ignored: onItemClick always receives checkedPositions, so callers read the selection
        // from that shared list. With no onItemClick, onChoose is null.
        LazyColumn(
            modifier = Modifier.padding(top = 16.dp),
            content = MultiChooseListContent(
                items = items,
                descriptions = selectedItems,
                chooseState = checkedPositions,
                listItemStyle = style,
                uncheckedIconRes = uncheckedIconRes,
                checkedIconRes = checkedIconRes,
                onChoose = onItemClick?.let { click -> { _: List<Int> -> click(checkedPositions) } },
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

    // message takes precedence over permissions. Otherwise each permission's display name from
    // PermissionHelper is joined with commas and formatted into permission_request; with both null
    // the text is empty. Example: two permissions named A and B give the format argument "A,B".
    val desc = message ?: permissions?.let {
        StringUtils.getString(
            R.string.permission_request,
            it.joinToString(",") { p -> PermissionHelper.getInstance().getPermissionName(p) })
    } ?: ""
    // Only the confirm label is overridden; the cancel label keeps TipsDialog's default.
    val btnText = stringResource(id = R.string.comm_go_authorization)

    // Runs the caller's action before hiding; requesting the permissions is left to onAuthorize.
    val authorize = remember(onAuthorize, showState) {
        {
            onAuthorize?.invoke()
            showState.value = false
        }
    }
    // Cancel always ends with showState false, after onCancel and PermissionUtils.launchAppDetailsSettings() have run in that order.
    val cancel = remember(onCancel, showState) {
        {
            onCancel?.invoke()
            PermissionUtils.launchAppDetailsSettings()
            showState.value = false
        }
    }

    // TipsDialog routes its cancel button and close icon to cancelListener. Both therefore open
    // the app details settings and then hide the dialog.
    TipsDialog(
        dialogState = showState,
        content = desc,
        confirmText = btnText,
        confirmListener = authorize,
        cancelListener = cancel
    )
}

/**
 * 选择列表项dialog
 *
 * @param checkedIcon 选中图标
 */
@Composable
fun SingleChooseListDialog(
    modifier: Modifier = Modifier,
    state: MutableState<Boolean> = remember { mutableStateOf(true) },
    @DrawableRes icon: Int? = null,
    title: String? = null,
    message: String? = null,
    titleColor: Color = MaterialTheme.colorScheme.themeColorOf(),
    cancelText: String = stringResource(id = MidriveR.string.cancel),
    confirmText: String? = null,
    cancelSource: MutableInteractionSource = remember { MutableInteractionSource() },
    cancelColors: ButtonColors = secondaryButtonColor(cancelSource),
    confirmSource: MutableInteractionSource = remember { MutableInteractionSource() },
    confirmColors: ButtonColors = mainButtonColor(confirmSource),
    onCancel: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    isCancelable: Boolean = false,
    list: List<String>,
    //列表项样式
    itemStyle: ListItemStyle = listItemStyle(),
    //当前选中下标
    selectedIndex: Int = -1,
    //每一个列表项下的副标题列表，如果有的话
    subtitles: List<String>? = null,
    //显示底色
    showSelected: Boolean = true,
    //选中后的底色
    selectedColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.05f),
    //选中后的图标
    @DrawableRes checkedIcon: Int = com.mibetro.hiigge.base.R.drawable.base_ic_checked,
    paddingValues: PaddingValues = PaddingValues(start = 14.dp, top = 20.dp, end = 14.dp, bottom = 30.dp),
    messagePadding: PaddingValues = PaddingValues(start = 0.dp, top = 20.dp, end = 20.dp, bottom = 0.dp),
    onItemClick: ((position: Int) -> Unit)? = null,
    height: Int? = null
) {
    // No confirm button is shown unless confirmText is given. titleColor colors the subtitle,
    // paddingValues pads the button row and messagePadding pads the close icon. Item clicks do not
    // hide the dialog.
    ComposeDialog(
        dialogState = state,
        title = title,
        color = titleColor,
        subtitle = message,
        cancelText = cancelText,
        confirmText = confirmText,
        cancelInteractionSource = cancelSource,
        cancelButtonColors = cancelColors,
        confirmInteractionSource = confirmSource,
        confirmButtonColors = confirmColors,
        onCancel = onCancel,
        onConfirm = onConfirm,
        onDismissRequest = onDismiss,
        cancelable = isCancelable,
        contentPadding = paddingValues,
        actionPadding = messagePadding,
        peekHeight = height
    ) {
        // The modifier is applied to the list items, not to the dialog itself. The content adds
        // the lazy list entries; onItemClick receives the tapped position, and the caller is left
        // to update selectedIndex.
        LazyColumn(
            content = SingleChooseListContent(
                items = list,
                selectedIndex = selectedIndex,
                selectedColored = showSelected,
                selectedColor = selectedColor,
                listItemStyle = itemStyle,
                descriptions = subtitles,
                listModifier = modifier,
                onSelected = onItemClick,
                selectedIcon = checkedIcon
            )
        )
    }
}

/**
 * Dialog that shows [content] as its body text, with optional cancel and confirm buttons.
 */
@Composable
fun TipsDialog(
    dialogState: MutableState<Boolean>,
    title: String? = null,
    subtitle: String? = null,
    textColor: Color = MaterialTheme.colorScheme.textColorOf(),
    content: String = "",
    cancelable: Boolean = true,
    cancelText: String = stringResource(id = MidriveR.string.cancel),
    confirmText: String = stringResource(id = MidriveR.string.confirm),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    confirmColors: ButtonColors = mainButtonColor(interactionSource),
    contentPaddingPX: PaddingValues = PaddingValues(horizontal = 14.dp, vertical = 30.dp),
    showCancel: Boolean = true,
    showConfirm: Boolean = true,
    confirmListener: (() -> Unit)? = null,
    cancelListener: (() -> Unit)? = null,
) {
    // Starts false, so the text is left-aligned on the first frame. It may switch to centered once
    // the first layout reports a single line.
    var isCenter = remember { mutableStateOf(false) }
    // cancelListener becomes onDismissRequest, and no onCancel is passed, so the cancel button and
    // the close icon both run cancelListener. Neither button hides the dialog unless its listener
    // clears dialogState. textColor colors the subtitle.
    ComposeDialog(
        confirmText = confirmText,
        confirmInteractionSource = interactionSource,
        confirmButtonColors = confirmColors,
        onConfirm = confirmListener,
        onDismissRequest = cancelListener,
        dialogState = dialogState,
        cancelable = cancelable,
        contentPadding = contentPaddingPX,
        showConfirmButton = showConfirm,
        showCancelButton = showCancel,
        cancelText = cancelText,
        color = textColor,
        title = title,
        subtitle = subtitle,
    ) {
        // Updates the alignment state from the laid-out text
        val textLineCountHandler =
            remember(isCenter) { { result: TextLayoutResult -> isCenter.value = result.lineCount <= 1 } }
        // Single-line text is centered and wrapped text is left-aligned. Example: a short message
        // measured at lineCount 1 sets isCenter true and is drawn again centered, while a two-line
        // message stays left.
        Text(
            text = content,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    paddingValues = PaddingValues(
                        start = 30.dp, top = 0.dp, end = 30.dp, bottom = 0.dp
                    )
                ),
            textAlign = if (isCenter.value) TextAlign.Center else TextAlign.Left,
            style = MaterialTheme.typography.bodySmall,
            onTextLayout = textLineCountHandler,
        )
    }
}

// Dialog with a date wheel; reports the selected date when confirmed.
@Composable
fun WheelDatePickDialog(
    yearRange: IntRange = IntRange(1922, 2122),
    datePickDialog: MutableState<Boolean>,
    time: ZonedDateTime = ZonedDateTime.now(),
    title: String? = null,
    message: String? = null,
    wheelEnabled: Boolean = true,
    cancelOnOutside: Boolean = false,
    minDate: LocalDate = LocalDate.MIN,
    maxDate: LocalDate = LocalDate.now(),
    onConfirm: ((LocalDate) -> Unit)? = null
) {
    // Starts at today's date, not at time. It changes only when WheelDatePicker calls
    // onDateSelected, and it is the value confirm reports.
    val selectedDate = remember {
        mutableStateOf(LocalDate.now())
    }
    // Despite its name, this is the confirm action: it hides the dialog first and then reports
    // selectedDate.
    val onDismiss = remember(datePickDialog, onConfirm, selectedDate) {
        {
            datePickDialog.value = false
            if (null != onConfirm) {
                onConfirm(selectedDate.value)
            }
            Unit
        }
    }
    // Serves the cancel button and the close icon through onDismissRequest; it only hides and
    // reports nothing.
    val onCancel = remember(datePickDialog) {
        {
            datePickDialog.value = false
            Unit
        }
    }
    // cancelOnOutside fills ComposeDialog's cancelable flag. The picker opens at time's date, and
    // minDate, maxDate and yearRange are passed to it unchanged; by default maxDate is today.
    ComposeDialog(
        title = title,
        subtitle = message,
        cancelable = cancelOnOutside,
        dialogState = datePickDialog,
        onConfirm = onDismiss,
        onDismissRequest = onCancel,
        content = {
            val selectTime = time.toLocalDate()
            val modifier = Modifier.fillMaxWidth().padding(top = 20.dp)

            val onDateSelected = remember(selectedDate) {
                { date: LocalDate ->
                    selectedDate.value = date
                }
            }
            WheelDatePicker(
                modifier = modifier,
                date = selectTime,
                minDate = minDate,
                maxDate = maxDate,
                yearRange = yearRange,
                wheelEnabled = wheelEnabled,
                onDateSelected = onDateSelected
            )
        }
    )
}

// Two-step picker: the first dialog selects the date, the second one the time.
@Composable
fun WheelDateTimePickDialog(
    datePickDialog: MutableState<Boolean>,
    time: ZonedDateTime = ZonedDateTime.now(),
    yearRange: IntRange = IntRange(1922, 2122),
    minTime: ZonedDateTime = ZonedDateTime.of(
        LocalDate.of(1922, 1, 1),
        LocalTime.of(0, 0),
        ZoneId.systemDefault()
    ),
    maxTime: ZonedDateTime = ZonedDateTime.of(
        LocalDate.of(2122, 12, 1),
        LocalTime.of(23, 59),
        ZoneId.systemDefault()
    ),
    title: String? = null,
    secondTitle: String? = null,
    onConfirm: ((ZonedDateTime) -> Unit)? = null
) {
    // Visibility of the second step. Only the first dialog's Next confirm raises it, and either
    // dismiss path clears it.
    val timeDialog = remember { mutableStateOf(false) }
    // The two wheels' picks start at the current clock, not at time, and change only through the
    // pickers' callbacks.
    val selectedDate = remember { mutableStateOf(LocalDate.now()) }
    val selectedTime = remember { mutableStateOf(LocalTime.now()) }

    // Step one. Its confirm swaps which dialog is visible, and its dismiss hides both, ending the
    // flow without a report.
    ComposeDialog(
        title = title,
        confirmText = stringResource(id = MidriveR.string.next),
        onDismissRequest = remember(datePickDialog, timeDialog) {
            {
                datePickDialog.value = false
                timeDialog.value = false
            }
        },
        onConfirm = remember(timeDialog, datePickDialog) {
            {
                timeDialog.value = true
                datePickDialog.value = false
            }
        },
        cancelable = false,
        dialogState = datePickDialog,
    ) {
        // The time step reads selectedDate later to decide whether the min or max time bound
        // applies.
        WheelDatePicker(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            date = time.toLocalDate(),
            minDate = minTime.toLocalDate(),
            maxDate = maxTime.toLocalDate(),
            yearRange = yearRange,
            rowCount = 5,
            onDateSelected = remember(selectedDate) { { selectedDate.value = it } }
        )
    }

    // Step two. There is no onCancel, so the previous-step button and the close icon both run
    // onDismissRequest, which returns to the date dialog instead of closing. Only confirm reports,
    // combining selectedDate and selectedTime in the system zone.
    ComposeDialog(
        title = secondTitle,
        cancelText = stringResource(id = R.string.common_prev_step),
        onDismissRequest = remember(timeDialog, datePickDialog) {
            {
                timeDialog.value = false
                datePickDialog.value = true
            }
        },
        onConfirm = remember(timeDialog, datePickDialog, onConfirm, selectedDate, selectedTime) {
            {
                timeDialog.value = false
                datePickDialog.value = false
                onConfirm?.invoke(
                    ZonedDateTime.of(
                        LocalDateTime.of(selectedDate.value, selectedTime.value),
                        ZoneId.systemDefault()
                    )
                )
            }
        },
        dialogState = timeDialog
    ) {
        // Time bounds apply only on the boundary dates. On minTime's date the wheel starts at
        // minTime's time; on maxTime's date it ends at maxTime's time; other days get the full
        // LocalTime.MIN to MAX range. Example: with minTime at 09:30 and time at 08:00 on that
        // same date, the wheel starts at 09:30.
        WheelTimePicker(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            selectedTime = (if (selectedDate.value.isEqual(minTime.toLocalDate()) &&
                time.toLocalTime().isBefore(minTime.toLocalTime())
            ) minTime else time).toLocalTime(),
            minTime = if (selectedDate.value.isEqual(minTime.toLocalDate())) minTime.toLocalTime() else LocalTime.MIN,
            maxTime = if (selectedDate.value.isEqual(maxTime.toLocalDate())) maxTime.toLocalTime() else LocalTime.MAX,
            rowCount = 5,
            onTimeSelected = remember(selectedTime) { { selectedTime.value = it } }
        )
    }
}




/**
 * A single wheel of strings; confirm hides the dialog and reports the text at the selected index.
 */
@Composable
fun WheelTextPickDialog(
    texts: List<String>,
    datePickDialog: MutableState<Boolean>,
    title: String? = null,
    message: String? = null,
    initialIndex: Int = 0,
    unit: String? = "",
    onConfirm: ((String) -> Unit)? = null,
) {
    // Keeps an index inside 0..lastIndex
    val clampIndex: (Int, Int) -> Int = { index, lastIndex ->
        index.coerceAtMost(lastIndex).coerceAtLeast(0)
    }
    // Starts again from the initial index whenever the dialog is shown or hidden
    val selectedIndex = remember(datePickDialog.value) {
        // Clamping keeps the start index usable. Example: initialIndex 7 with 5 texts gives 4, and
        // -2 gives 0. With an empty list lastIndex is -1, so the result is 0.
        mutableIntStateOf(clampIndex(initialIndex, texts.lastIndex))
    }
    // Not remembered, so a new lambda is built on each recomposition. It hides first, then
    // reports; getOrNull turns an index past the list, as with an empty list, into the empty
    // string.
    val confirmAction: () -> Unit = {
        datePickDialog.value = false
        onConfirm?.invoke(texts.getOrNull(selectedIndex.intValue) ?: "")
    }
    // Runs for the cancel button and the close icon, since no onCancel is passed; it hides without
    // reporting.
    val dismissAction = remember(datePickDialog) {
        {
            datePickDialog.value = false
        }
    }
    ComposeDialog(
        title = title,
        subtitle = message,
        onConfirm = confirmAction,
        onDismissRequest = dismissAction,
        dialogState = datePickDialog,
    ) {
        // The box height matches the height of the wheel's itemSize, and the picker is centered in
        // it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(208.dp),
            contentAlignment = Alignment.Center
        ) {
            // Clamps the snapped index before storing it and returns the stored value to the
            // picker.
            WheelTextPicker(
                startIndex = selectedIndex.intValue,
                itemSize = DpSize(322.dp, 208.dp),
                texts = texts,
                visibleCount = 5,
                selectorProperties = WheelPickerDefaults.selectorProperties(enabled = false, unit = unit),
                onIndexChanged = { snappedIndex ->
                    selectedIndex.intValue = clampIndex(snappedIndex, texts.lastIndex)
                    selectedIndex.intValue
                }
            )
        }
    }
}

/**
 * A time-only wheel whose result is always dated today, in the system zone.
 */
@Composable
fun WheelTimePickDialog(
    cancelText: String = stringResource(MidriveR.string.cancel),
    confirmText: String = stringResource(MidriveR.string.confirm),
    timerPickDialog: MutableState<Boolean>,
    time: ZonedDateTime = ZonedDateTime.now(),
    title: String? = null,
    message: String? = null,
    titleIcon: Int? = null,
    dark: Boolean = false,
    is24Hour: Boolean = true,
    showYearAndMonth: Boolean = true,
    canceledOnTouchOutside: Boolean = true,
    cancelAction: (() -> Unit)? = null,
    height: Int? = null,
    confirmAction: ((ZonedDateTime) -> Unit)? = null,
) {
    // The date part stays today's; only the picked time changes
    val chooseDate = remember { mutableStateOf(LocalDate.now()) }
    // Starts at the current clock time, not at time, while the wheel opens at time's time of day;
    // this state changes only through onTimeSelected.
    val timerPickerState = remember { mutableStateOf(LocalTime.now()) }
    // Hides the dialog, then reports chooseDate joined with the picked time. Example: picking
    // 07:15 gives today at 07:15 in ZoneId.systemDefault().
    val confirmClickAction = remember(
        timerPickDialog, confirmAction,
        chooseDate, timerPickerState
    ) {
        {
            timerPickDialog.value = false
            confirmAction?.invoke(
                ZonedDateTime.of(
                    LocalDateTime.of(chooseDate.value, timerPickerState.value),
                    ZoneId.systemDefault()
                )
            )
            Unit
        }
    }
    // Serves the close icon, and the cancel button when cancelAction is null. When cancelAction is
    // given, the cancel button runs only that callback, which must hide the dialog itself.
    val dismissAction = remember(timerPickDialog) {
        {
            timerPickDialog.value = false
        }
    }

    // canceledOnTouchOutside fills cancelable, and height becomes the sheet's peekHeight.
    ComposeDialog(
        title = title,
        subtitle = message,
        cancelText = cancelText,
        confirmText = confirmText,
        onCancel = cancelAction,
        onConfirm = confirmClickAction,
        onDismissRequest = dismissAction,
        showCancelButton = false,
        peekHeight = height,
        dialogState = timerPickDialog,
        cancelable = canceledOnTouchOutside,
    ) {
        WheelTimePicker(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            selectedTime = time.toLocalTime(),
            rowCount = 5,
            onTimeSelected = {
                timerPickerState.value = it
            }
        )
    }
}
