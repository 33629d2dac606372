package com.mibetro.hiigge.base.ui.widget.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.midrive.base.R
import theme.themeColorOf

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
    cancelText: String = stringResource(id = R.string.cancel),
    confirmText: String? = null,
    cancelSource: MutableInteractionSource = remember { MutableInteractionSource() },
    cancelColors: ButtonColors = ButtonDefaults.secondaryButtonColor(cancelSource),
    confirmSource: MutableInteractionSource = remember { MutableInteractionSource() },
    confirmColors: ButtonColors = ButtonDefaults.mainButtonColor(confirmSource),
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
    onItemClick: ((position: Int) -> Unit)? = null
) {
    // Every dialog parameter is passed to ComposeDialog unchanged, and the list goes in as its
    // trailing content. The list-only parameters (list, selectedIndex, subtitles, showSelected,
    // selectedColor, itemStyle, checkedIcon, onItemClick) and modifier are not passed to the
    // dialog, so adding a dialog option means forwarding it here too.
    ComposeDialog(
        state = state,
        icon = icon,
        title = title,
        titleColor = titleColor,
        message = message,
        cancelText = cancelText,
        confirmText = confirmText,
        cancelSource = cancelSource,
        cancelColors = cancelColors,
        confirmSource = confirmSource,
        confirmColors = confirmColors,
        onCancel = onCancel,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        isCancelable = isCancelable,
        paddingValues = paddingValues,
        messagePadding = messagePadding
    ) {
        // The modifier is applied to the list items, not to the dialog itself
        LazyColumn {
            // This call sits in the LazyColumn builder block, which is a LazyListScope lambda
            // rather than a composable body, so it adds lazy list entries instead of drawing rows
            // directly. onItemClick receives the tapped position, and the caller is left to update
            // selectedIndex.
            SingleChooseListContent(
                list = list,
                selectedIndex = selectedIndex,
                showSelected = showSelected,
                selectedColor = selectedColor,
                itemStyle = itemStyle,
                subtitles = subtitles,
                modifier = modifier,
                onItemClick = onItemClick,
                checkedIcon = checkedIcon
            )
        }
    }
}
