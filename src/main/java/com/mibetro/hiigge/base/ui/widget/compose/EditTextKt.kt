/*
 * Wraps a platform EditText inside Compose through AndroidView and keeps a caller-owned
 * MutableState<String> in sync in both directions. A TextWatcher writes typed text into the state,
 * and the update block pushes state changes back into the view. A local focus flag and the current
 * text decide whether a clear button or a 16dp spacer follows the field, and then the optional
 * trailing content. PasswordEditText builds on this with a toggle between masked and visible
 * input. RequireText draws a label followed by a red asterisk.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ext.pxToDp
import com.mibetro.hiigge.base.R
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.blankj.utilcode.util.ColorUtils

/**
 * The factory lambda runs when the view is created, so input type, line and length limits, hint
 * and the focus listener are fixed at creation. Only the text and the password transformation are
 * reapplied in update on later recompositions.
 */
@Composable
fun EditText(
    modifier: Modifier = Modifier,
    text: MutableState<String>,
    hint: String? = null,
    padding: PaddingValues = PaddingValues(start = 20.dp, end = 4.dp),
    keyboardType: KeyboardType = KeyboardType.Text,
    password: Boolean = false,
    maxLines: Int? = null,
    maxLength: Int? = null,
    showClear: Boolean = true,
    trailing: @Composable (() -> Unit)? = null
) {
    // This flag stays false unless showClear installs the focus listener below.
    val focused = remember { mutableStateOf(false) }
    // For example, a text of "  " is blank and shows no button, while "a" in a focused field does.
    val showClearBtn = showClear && text.value.isNotBlank() && focused.value

    Row(modifier, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
        AndroidView(
            { ctx ->
                val editText = EditText(
                    ContextThemeWrapper(
                        ctx,
                        R.style.common_edit_text
                    )
                ).apply {
                    highlightColor = ColorUtils.setAlphaComponent(ColorUtils.getColor(R.color.primary), 0.4f)
                    setBackgroundColor(ColorUtils.getColor(android.R.color.transparent))
                    inputType = when (keyboardType) {
                        KeyboardType.Number -> InputType.TYPE_CLASS_NUMBER
                        KeyboardType.Phone -> InputType.TYPE_CLASS_PHONE
                        // For the Password keyboard, password true picks the visible-password
                        // variation and false the masked one. Later toggles are handled through
                        // transformationMethod in update.
                        KeyboardType.Password -> InputType.TYPE_CLASS_TEXT or (if (password) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD)
                        else -> InputType.TYPE_CLASS_TEXT
                    }
                    // Only maxLines == 1 turns on single-line mode; null leaves the field
                    // multi-line. Set first, as turning it off resets max lines to unlimited.
                    this.isSingleLine = maxLines == 1
                    if (maxLines != null) {
                        this.setMaxLines(maxLines)
                    }
                    if (maxLength != null) {
                        // This replaces the view's whole filter array with one length cap, so
                        // maxLength 11 stops input at 11 characters.
                        this.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                    }
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            // This also fires for setText calls from update. Afterwards the state
                            // equals the view text, so update's guard skips the next push and no
                            // loop forms.
                            text.value = s?.toString() ?: ""
                        }
                    })
                    textSize = 15f
                    // Only vertical padding is set on the view. Horizontal spacing comes from the
                    // Compose padding modifier.
                    setPadding(0, 13.pxToDp(), 0, 13.pxToDp())
                    this.hint = hint
                    setHintTextColor(ColorUtils.getColor(R.color.textColorHint))
                    //需要清除按钮时，添加焦点监听，用于控制清除按钮的显示/隐藏。
                    if (showClear) {
                        onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                            focused.value = hasFocus
                        }
                    }
                }
                editText
            },
            modifier = Modifier
                .weight(1f)
                .padding(padding),
            update = {
                if (text.value != it.text.toString()) {
                    // The guard keeps every recomposition from rewriting identical text, which
                    // would call the watcher again.
                    it.setText(text.value)
                }
                if (KeyboardType.Password == keyboardType) {
                    // HideReturnsTransformationMethod shows plain characters, and
                    // PasswordTransformationMethod masks them. This is reapplied on each update,
                    // so flipping password switches the mode without recreating the view.
                    it.transformationMethod = if (password) HideReturnsTransformationMethod.getInstance()
                    else PasswordTransformationMethod.getInstance()
                }
            }
        )
        if (showClearBtn) {
            image(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterVertically)
                    .clickable {
                        // Clearing the state makes update call setText(""). The watcher writes ""
                        // back, and the now blank text hides this button.
                        text.value = ""
                    },
                resId = R.drawable.ic_input_clear
            )
        } else {
            // The spacer keeps a gap before trailing when no clear button is shown.
            Spacer(modifier = Modifier.width(16.dp))
        }
        trailing?.invoke()
    }
}

@Composable
fun PasswordEditText(
    modifier: Modifier,
    password: MutableState<String>,
    hint: String? = null
) {
    // The toggle starts false, so the password begins masked.
    val showPwd = remember { mutableStateOf(false) }
    // The EditText's own clear button still applies here, since showClear keeps its default.
    EditText(
        modifier = modifier,
        text = password,
        hint = hint,
        keyboardType = KeyboardType.Password,
        password = showPwd.value,
        trailing = {
            image(
                modifier = Modifier
                    .size(48.dp)
                    .clickable(showIndication = false, onClick = { showPwd.value = !showPwd.value }),
                resId = if (showPwd.value) R.drawable.ic_password_show else R.drawable.ic_password_hide,
                contentScale = ContentScale.Inside
            )
        }
    )
}

@Composable
fun RequireText(
    text: String,
    style: TextStyle = listItemStyle().leftTextStyle,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    padding: PaddingValues = PaddingValues(horizontal = 16.dp)
) {
    // The label is followed by an asterisk appended within a separately styled span.
    Text(buildAnnotatedString {
        append(text)
        // The asterisk is red, spaced 5sp apart from the label, and shifted slightly downward by
        // the negative baseline shift.
        withStyle(style = SpanStyle(Color.Red, letterSpacing = 5.sp, baselineShift = BaselineShift(
            -0.2f))) {
            append("*")
        }
    }, Modifier.padding(padding), color = color, style = style)
}
