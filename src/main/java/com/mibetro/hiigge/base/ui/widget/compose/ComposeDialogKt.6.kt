package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mibetro.midrive.base.R
import theme.textColorOf

/**
 * Dialog that shows [content] as its body text, with optional cancel and confirm buttons.
 */
@Composable
fun TipsDialog(
    dialogState: MutableState<Boolean>,
    title: String? = null,
    subtitle: String? = null,
    textColor: Long = MaterialTheme.colorScheme.textColorOf(),
    content: String = "",
    cancelable: Boolean = true,
    cancelText: String = stringResource(id = R.string.cancel),
    confirmText: String = stringResource(id = R.string.confirm),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    confirmColors: ButtonColors = mainButtonColor(interactionSource),
    contentPaddingPX: PaddingValues = PaddingValues(horizontal = 14.dp, vertical = 30.dp),
    showCancel: Boolean = true,
    showConfirm: Boolean = true,
    confirmListener: (() -> Unit)? = null,
    cancelListener: (() -> Unit)? = null,
) {
    // Starts false, so the first frame draws left-aligned; the layout callback below switches to
    // centered once the text is known to fit on one line. Remembered so the result survives
    // recomposition.
    var isCenter = remember { mutableStateOf(false) }
    ComposeDialog(
        confirmText = confirmText,
        confirmInteraction = interactionSource,
        confirmColors = confirmColors,
        confirmListener = confirmListener,
        closeListener = cancelListener,
        dialogState = dialogState,
        cancelable = cancelable,
        contentPaddingPX = contentPaddingPX,
        showConfirm = showConfirm,
        showCancel = showCancel,
        cancelText = cancelText,
        textColor = textColor,
        title = title,
        subTitle = subtitle,
    ) {
        // Updates the alignment state from the laid-out text
        val textLineCountHandler =
            remember(isCenter) { { result: TextLayoutResult -> isCenter.value = result.lineCount <= 1 } }
        // Alignment does not change how many lines the text wraps to, so setting the state from
        // onTextLayout settles after one extra recomposition and cannot flip back and forth.
        // fillMaxWidth lets Center place a single line across the full width, inside the 30dp
        // insets on each side.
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
