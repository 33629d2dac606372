/*
 * Composable building blocks for empty and offline screens. EmptyView stacks an optional image,
 * title and action button in a centred column, and shows each part only when its argument is
 * non-null. NetworkUnavailableStatus keeps a boolean state in step with connectivity through a
 * listener that stays registered while it is composed, and shows its content only while offline.
 * NetworkUnavailableText draws a full-width card with the offline message.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ext.cardBackGround
import app.util.NetworkUtils2
import com.blankj.utilcode.util.NetworkUtils
import theme.textColor

/**
 * All parameters are optional; if every one is left null, the column is empty but still applies
 * the modifier.
 */
@Composable
fun EmptyView(
    modifier: Modifier = Modifier,
    title: String? = null,
    @DrawableRes imageRes: Int? = null,
    buttonCentered: Boolean = true,
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // image also receives the title, so a null title is turned into a non-null string here.
        if (imageRes != null) {
            image(
                Modifier
                    .size(120.dp)
                    .align(Alignment.CenterHorizontally),
                resId = imageRes,
                title = title ?: ""
            )
        }
        // The spacer sits inside this check, so no gap appears below the image when there is no
        // title.
        if (title != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = title,
                color = MaterialTheme.colorScheme.textColor(),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
        if (buttonText != null) {
            // Buttons in this scope read a 36dp height from LocalButtonDimens; copy leaves the
            // other ButtonDimens fields at their defaults.
            CompositionLocalProvider(
                LocalButtonDimens provides ButtonDimens().copy(height = 36.dp)
            ) {
                // Centred mode reserves a fixed 84dp slot and centres the 36dp button in it,
                // leaving 24dp above and below ((84 - 36) / 2); otherwise the button follows the
                // title with a 24dp top gap.
                if (buttonCentered) {
                    Box(
                        modifier = Modifier.height(84.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The click lambda wraps the nullable callback, so without onButtonClick
                        // the button still shows but a tap does nothing.
                        mainButton(
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(36.dp),
                            textSize = 14.sp,
                            onClick = { onButtonClick?.invoke() },
                            text = buttonText
                        )
                    }
                } else {
                    mainButton(
                        modifier = Modifier.padding(top = 24.dp),
                        textSize = 14.sp,
                        onClick = { onButtonClick?.invoke() },
                        text = buttonText
                    )
                }

            }
        }
    }
}

/**
 * The default state starts from the current availability check and is remembered across
 * recompositions; a state passed in by the caller is updated by the listener instead, so the
 * caller can also read it.
 */
@Composable
fun NetworkUnavailableStatus(
    state: MutableState<Boolean> = remember {
        mutableStateOf(NetworkUtils2.isNetworkAvailable())
    },
    content: (@Composable () -> Unit)? = null
) {
    // Keyed on Unit, the listener is registered once when this enters composition and unregistered
    // when it leaves.
    DisposableEffect(Unit) {
        val listener = NetworkStateListener(state)
        NetworkUtils.registerNetworkStatusChangedListener(listener)
        onDispose {
            NetworkUtils.unregisterNetworkStatusChangedListener(listener)
        }
    }
    // Content appears only while the state is false; once the listener sets it to true,
    // recomposition removes it.
    if (!state.value && content != null) {
        content()
    }
}

@Composable
fun NetworkUnavailableText(modifier: Modifier = Modifier) {
    // Padding comes after the background modifier, so it insets the text inside the card rather
    // than around it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .cardBackGround(colorResource(id = R.color.network_card_error), 16.dp)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(id = R.string.card_network_unavailable),
            color = colorResource(id = R.color.primary_red),
            fontSize = 14.sp,
        )
    }
}
