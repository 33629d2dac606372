@file:JvmName("ComposeDialogKt")

package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.theme.textColor
import com.mibetro.midrive.base.R

/**
 * Shows [content] inside a bottom sheet dialog while [dialogState] is true.
 * Closing the sheet, or the default dismiss action, sets [dialogState] back to false.
 */
@Composable
fun ComposeDialog(
    title: String? = null,
    subtitle: String? = null,
    color: Color = textColor(MaterialTheme.colorScheme),
    cancelText: String = stringResource(R.string.cancel),
    confirmText: String = stringResource(R.string.confirm),
    cancelInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    cancelButtonColors: ButtonColors = secondaryButtonColor(cancelInteractionSource),
    confirmInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    confirmButtonColors: ButtonColors = buttonColor(confirmInteractionSource),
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
    sheetStyle: Int? = null,
    header: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // The sheet exists only while dialogState is true. Setting it to false removes the whole sheet
    // from composition, so state remembered inside the content is lost and starts fresh on the
    // next show.
    if (dialogState.value) {
        // Keyed on dialogState, so the close lambda is rebuilt only when a different state object
        // is passed in. The sheet's own close path always clears dialogState, whatever
        // onDismissRequest is.
        BottomSheetDialog(
            remember(dialogState) { { dialogState.value = false } },
            BottomSheetDialogProperties(cancelable, cancelable),
            false,
            sheetStyle,
            header,
        ) {
            // A supplied onDismissRequest replaces the default rather than running alongside it,
            // so on that path the caller must clear dialogState itself.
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
                // Without an explicit dismiss action the dialog just hides itself
                onDismissRequest ?: remember(dialogState) { { dialogState.value = false } },
                onConfirm,
                onCancel,
                showCancelButton,
                showConfirmButton,
                contentPadding,
                actionPadding,
                isScrollable,
                showDivider,
                showCloseIcon,
                content,
            )
        }
    }
}
