package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ext.dpToPxInt
import com.mibetro.hiigge.base.R
import com.mibetro.midrive.base.R as MidriveR
import theme.primaryTextColor
import theme.secondaryTextColor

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
    cancelColors: ButtonColors = secondaryButtonColor(interactionSource = cancelInteractionSource),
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
    // The whole body is clickable with an empty handler and no ripple, so taps inside the dialog
    // are consumed and do not fall through to whatever lies beneath it.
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
        // The icon has no ripple, and when onClose is null a tap on it does nothing.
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
            // A null or blank title drops the whole header, subtitle included. The 30dp spacer
            // below keeps the content at the same offset as the header's 30dp top padding.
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
                    // Only null hides the subtitle, so an empty string still takes up a line with
                    // 2dp of top padding.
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

            // Passing null for both texts or setting showButtons to false removes the row
            // entirely. Each button has weight 1f, so a single button fills the row and two split
            // it evenly. With the default padding, each outer edge sits 14 + 6 = 20dp in and the
            // gap between buttons is 6 + 6 = 12dp.
            if ((cancelText != null || confirmText != null) && showButtons) {
                // Button Row
                Row(
                    modifier = Modifier.padding(buttonPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    if (cancelText != null) {
                        // This passes the same interaction source that cancelColors was built
                        // from, so the pressed colours follow presses on this button. A null
                        // onCancel still leaves the button shown and clickable.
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
                    if (confirmText != null) {
                        // Same pairing with confirmInteractionSource and confirmColors as the
                        // cancel button.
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
            // Space below the buttons comes from rememberKeyboardHeight and is added only on
            // request.
            if (showKeyboardSpacer) {
                val keyboardHeight = rememberKeyboardHeight()
                Spacer(Modifier.height(keyboardHeight.value.dpToPxInt().dp))
            }
        }
    }
}
