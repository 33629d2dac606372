/*
 * Lower-case dialog helpers that map the many argument names screens use onto the capitalised
 * dialogs of this package. Each helper takes the first non-null of its synonymous arguments
 * through an elvis chain, so the first-listed name wins when a caller passes several, and fills in
 * defaults for the rest. The caller owns the shown state, a MutableState<Boolean>. The
 * single-choice, multi-choice, date and time helpers draw nothing while that state is false. The
 * single-choice helper also sets the state false itself when an item is tapped.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * [SingleChooseListDialog] under the screens' names: the shown state, the items, the selected index
 * and the action on a tapped item (which also closes the dialog).
 */
@Composable
fun singleChooseListDialog(
    showState: MutableState<Boolean>? = null, show: MutableState<Boolean>? = null,
    showDialog: MutableState<Boolean>? = null, visible: MutableState<Boolean>? = null,
    state: MutableState<Boolean>? = null, dialogStatus: MutableState<Boolean>? = null,
    title: String? = null, dialogTitle: String? = null,
    message: String? = null, dialogMessage: String? = null,
    list: List<String>? = null, items: List<String>? = null, contentList: List<String>? = null,
    dateList: List<String>? = null, dialogItems: List<String>? = null,
    desList: List<String>? = null,
    selectedIndex: Int = -1, choose: Int? = null, selectIndex: Int? = null, curIndex: Int? = null,
    itemStyle: ListItemStyle? = null, dialogItemStyle: ListItemStyle? = null,
    isShowCancel: Boolean = false,
    paddingValues: PaddingValues? = null, dialogItemPadding: PaddingValues? = null,
    onDismiss: (() -> Unit)? = null, onCancel: (() -> Unit)? = null, onClose: (() -> Unit)? = null,
    onSelect: ((Int) -> Unit)? = null, onConfirm: ((Int) -> Unit)? = null, onSelected: ((Int) -> Unit)? = null,
    height: Int? = null, itemColor: Color? = null,
    rightOnClick: ((Int) -> Unit)? = null, onItemClick: ((Int) -> Unit)? = null,
) {
    // The state is the first non-null of the six state names. If none is given, the helper returns
    // and draws nothing, so a caller must pass at least one.
    val shown = showState ?: show ?: showDialog ?: visible ?: state ?: dialogStatus ?: return
    // Nothing is composed while the state is false; the caller shows the dialog by setting it to
    // true.
    if (!shown.value) return
    // When several item callbacks are passed, only the first in this order runs: onSelect,
    // onConfirm, onSelected, rightOnClick, onItemClick.
    val pick = onSelect ?: onConfirm ?: onSelected ?: rightOnClick ?: onItemClick
    // The close action is likewise the first of onDismiss, onCancel and onClose, and it is passed
    // on as both the cancel action and the dismiss action.
    val close = onDismiss ?: onCancel ?: onClose
    // A cancel action is passed whenever isShowCancel is set or a close action exists, and is null
    // otherwise. choose, selectIndex and curIndex all win over selectedIndex, so selectedIndex = 2
    // with curIndex = 0 selects row 0, and with none given the index is -1. Tapping a row sets the
    // state false before reporting the position, so a callback that sets it true again reopens the
    // dialog.
    SingleChooseListDialog(
        state = shown,
        title = title ?: dialogTitle,
        message = message ?: dialogMessage,
        onCancel = if (isShowCancel || close != null) ({ close?.invoke() }) else null,
        onDismiss = close,
        isCancelable = true,
        list = list ?: items ?: contentList ?: dateList ?: dialogItems ?: emptyList(),
        itemStyle = itemStyle ?: dialogItemStyle ?: listItemStyle(),
        selectedIndex = choose ?: selectIndex ?: curIndex ?: selectedIndex,
        subtitles = desList,
        selectedColor = itemColor ?: MaterialTheme.colorScheme.primary.copy(alpha = 0.05f),
        height = height,
        paddingValues = paddingValues ?: dialogItemPadding ?: PaddingValues(start = 14.dp, top = 20.dp, end = 14.dp, bottom = 30.dp),
        onItemClick = { position ->
            shown.value = false
            pick?.invoke(position)
        }
    )
}

/**
 * [MultiChooseListDialog] under the settings page's names: the shown state, the items, the chosen
 * indexes (changed in place as rows are tapped) and the action on confirm, which gets them.
 */
@Composable
fun multiChooseListDialog(
    show: MutableState<Boolean>,
    height: Int? = null,
    style: ListItemStyle = listItemStyle(),
    title: String? = null,
    contentList: List<String>,
    selectList: SnapshotStateList<Int>,
    onCancel: (() -> Unit)? = null,
    onConfirm: ((List<Int>) -> Unit)? = null,
) {
    // Draws nothing while show is false.
    if (!show.value) return
    // onCancel serves as both the cancel action and the dismiss action, and onConfirm is passed on
    // as onItemChecked.
    MultiChooseListDialog(
        showState = show,
        style = style,
        title = title,
        items = contentList,
        checkedPositions = selectList,
        onCancel = onCancel,
        onItemChecked = onConfirm,
        onDismiss = onCancel,
        height = height,
    )
}

/** [WheelDatePickDialog] under the screens' names for its shown state, start date and bounds. */
@Composable
fun wheelDatePickDialog(
    show: MutableState<Boolean>? = null, shown: MutableState<Boolean>? = null,
    showDialog: MutableState<Boolean>? = null, visible: MutableState<Boolean>? = null,
    title: String? = null,
    initializeDateTime: ZonedDateTime? = null, nowDate: ZonedDateTime? = null, default: ZonedDateTime? = null,
    dateTime: ZonedDateTime? = null, selectDate: LocalDate? = null,
    min: LocalDate? = null, minDate: LocalDate? = null, max: LocalDate? = null, maxDate: LocalDate? = null,
    onSelected: ((LocalDate) -> Unit)? = null,
    onConfirm: ((LocalDate) -> Unit)? = null,
) {
    // The state is the first of show, shown, showDialog and visible; with none of them given,
    // nothing is drawn.
    val state = show ?: shown ?: showDialog ?: visible ?: return
    if (!state.value) return
    // The start time is the first of the four ZonedDateTime names, then selectDate at the start of
    // that day in the device's zone, then the current time. Without bounds the earliest date is
    // LocalDate.MIN and the latest is today, so future days are out of range by default.
    // onSelected wins over onConfirm.
    WheelDatePickDialog(
        datePickDialog = state,
        time = initializeDateTime ?: nowDate ?: default ?: dateTime
            ?: selectDate?.atStartOfDay(ZoneId.systemDefault()) ?: ZonedDateTime.now(),
        title = title,
        minDate = min ?: minDate ?: LocalDate.MIN,
        maxDate = max ?: maxDate ?: LocalDate.now(),
        onConfirm = onSelected ?: onConfirm,
    )
}

/**
 * [WheelTimePickDialog] under the pickers' names: the shown state, the start time, the confirm and
 * back texts and the action on the picked time. The wheel dialog always shows its buttons, so
 * showCancel and showConfirm change nothing.
 */
@Composable
fun wheelTimePickDialog(
    title: String? = null,
    okText: String? = null,
    shown: MutableState<Boolean>,
    default: ZonedDateTime = ZonedDateTime.now(),
    subtitle: String? = null,
    showCancel: Boolean = false,
    showConfirm: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    backText: String? = null,
    onBack: (() -> Unit)? = null,
    onSelected: ((ZonedDateTime) -> Unit)? = null,
) {
    // Draws nothing while shown is false.
    if (!shown.value) return
    // Missing button texts fall back to the shared cancel and confirm strings.
    // dismissOnClickOutside is passed on as canceledOnTouchOutside, and onBack and onSelected
    // become the cancel and confirm actions.
    WheelTimePickDialog(
        cancelText = backText ?: stringResource(com.mibetro.hiigge.intl.R.string.cancel),
        confirmText = okText ?: stringResource(com.mibetro.hiigge.intl.R.string.confirm),
        timerPickDialog = shown,
        time = default,
        title = title,
        message = subtitle,
        canceledOnTouchOutside = dismissOnClickOutside,
        cancelAction = onBack,
        confirmAction = onSelected,
    )
}

/** [WheelDateTimePickDialog] under the pickers' names: date step, then time step. */
@Composable
fun wheelDateTimePickDialog(
    shown: MutableState<Boolean>,
    default: ZonedDateTime = ZonedDateTime.now(),
    min: ZonedDateTime,
    max: ZonedDateTime,
    dateTitle: String? = null,
    timeTitle: String? = null,
    onSelected: ((ZonedDateTime) -> Unit)? = null,
) {
    // Unlike the helpers above, this one has no early return on shown; the state is passed on as
    // datePickDialog. default, min and max go on unchanged as the start time and the bounds, and
    // dateTitle and timeTitle become the titles of the two steps.
    WheelDateTimePickDialog(
        datePickDialog = shown,
        time = default,
        minTime = min,
        maxTime = max,
        title = dateTitle,
        secondTitle = timeTitle,
        onConfirm = onSelected,
    )
}

/** [PermissionDialog] with the message, its shown state and the action on cancel. */
@Composable
fun permissionDialog(
    message: String? = null,
    show: MutableState<Boolean>,
    cancelAction: (() -> Unit)? = null,
) = PermissionDialog(message = message, showState = show, onCancel = cancelAction)
