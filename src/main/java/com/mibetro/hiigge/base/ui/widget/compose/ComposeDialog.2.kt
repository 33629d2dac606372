package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ext.cardBackGround
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.d0_2
import app.ext.showToast

/**
 * Text input dialog with an optional label below the field and an optional length limit.
 */
@Composable
fun EditDialog(
    dialogState: MutableState<Boolean>,
    iconRes: Int? = d0_2.c(),
    text: String,
    title: String? = null,
    hint: String = stringResource(id = R.string.input_not_yet),
    label: String? = "",
    labelColor: MutableState<Color> = mutableStateOf(colorResource(R.color.black_40_transparent)),
    maxLength: Int? = null,
    maxLines: Int = 1,
    keyboardType: KeyboardType = KeyboardType.Text,
    onConfirm: ((String) -> Unit)? = null
) {
    // Keyed on text, so a new text from the caller resets the field, while edits otherwise survive
    // recomposition.
    val textState = remember(text) {
        mutableStateOf(text)
    }
    // Whitespace-only input keeps confirm disabled. Keying on textState gives a reset field a
    // fresh derivation.
    val confirmEnabled = remember(textState) {
        derivedStateOf {
            textState.value.trim().isNotEmpty()
        }
    }
    ComposeDialog(title = title, dialogState = dialogState, showTitle = true, showButtons = true, confirmEnabled = confirmEnabled.value, iconRes = iconRes, onDismiss = {
        dialogState.value = false
    }, onConfirm = {
        if (maxLength != null && textState.value.length > maxLength) {
            // The limit is checked only on confirm, not while typing, and counts UTF-16 chars.
            // With maxLength 10, an 11-char entry shows the toast and returns before onConfirm
            // runs.
            showToast(StringUtils.getString(R.string.input_length_max_tips, maxLength))
            return@ComposeDialog
        }
        onConfirm?.invoke(textState.value)
    }) {
        val mod = Modifier
            .padding(horizontal = 30.dp, vertical = 0.dp)
            .cardBackGround(MaterialTheme.colorScheme.surface, 12.dp)
        EditText(
            modifier = mod,
            contentState = textState,
            hint = hint,
            contentPadding = PaddingValues(start = 16.dp, end = 4.dp),
            keyboardType = keyboardType,
            maxLines = maxLines
        )
        // The default label is empty, not null, so the row and its 10dp top gap still render. Pass
        // null to drop it.
        if (label != null) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 35.dp, top = 10.dp, end = 30.dp),
                text = label,
                style = MaterialTheme.typography.labelMedium,
                color = labelColor.value
            )
        }
    }
}
