/*
 * Builds the app's Compose buttons. The private BaseButton draws a fixed-height, rounded,
 * clickable box with centred text, and MainButton, SecondaryButton and
 * SecondaryButtonVariantOnSurface forward to it with their own default text and colours. The
 * colour helpers watch a MutableInteractionSource for presses and return pressed or normal
 * colours, so a helper and its button must share one source for the press colours to follow
 * touches. Height and default padding come from LocalButtonDimens, so providing a different
 * ButtonDimens restyles every button below that point. CircleButton stands apart as a tappable
 * pill-shaped text label.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.intl.R
import app.ext.resString
import kotlin.math.roundToInt
import theme.onPrimaryDisabled
import theme.onPrimaryPressed
import theme.onSecondaryDisabled
import theme.onSecondaryPressed
import theme.onSecondaryVariant
import theme.onSecondaryVariantDisabled
import theme.onSecondaryVariantPressed
import theme.primaryDisabled
import theme.primaryPressed
import theme.secondaryDisabled
import theme.secondaryOnSurface
import theme.secondaryPressed

/**
 * BaseButton reads height and buttonPadding from the current value, and uses the default
 * ButtonDimens() when no provider overrides it.
 */
val LocalButtonDimens = compositionLocalOf { ButtonDimens() }

/**
 * The visual press feedback comes only from the colours passed in, because the ripple is turned
 * off with indication = null.
 */
@Composable
private fun BaseButton(
    modifier: Modifier = Modifier,
    shape : Shape = RoundedCornerShape(24.dp),
    enabled: Boolean = true,
    contentPadding: PaddingValues = LocalButtonDimens.current.buttonPadding,
    colors : ButtonColors = ButtonDefaults.buttonColors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    text: String,
    fontSize: TextUnit = 16.sp,
    onClick: () -> Unit) {
    // Enabled only chooses between the normal and disabled pair. Pressed versus unpressed has
    // already been settled by the colour helper that built colors.
    val containerColor = if (enabled) {
        colors.containerColor
    } else {
        colors.disabledContainerColor
    }
    val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor
    // The order of modifiers matters. Background and clip come before clickable, and padding comes
    // last, so the whole rounded box, padding included, takes taps. The padding only insets the
    // text.
    Box(
        modifier = modifier
            .height(LocalButtonDimens.current.height)
            .backgroundWithClip(containerColor, shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
                role = Role.Button
            )
            .padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        // With the default 16.sp the line height is 16 × 1.4 = 22.4, which becomes 22.sp. Text
        // that runs past the space is ellipsised.
        Text(
            text = text,
            color = contentColor,
            fontSize = fontSize,
            fontWeight = FontWeight.W500,
            // line height is 1.4 times the font size, rounded to whole sp
            lineHeight = fontSize.value.times(1.4f).roundToInt().sp,
            overflow = TextOverflow.Ellipsis
        )
    }
}


/**
 * A pill with a 16.dp corner and a default background of primary at 10% alpha, showing one line of
 * text. It has no enabled state. When action is null it still takes taps and does nothing.
 */
@Composable
fun CircleButton(modifier: Modifier = Modifier,
                 containerColor : Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f),
                 contentColor : Color = MaterialTheme.colorScheme.primary,
                 style: TextStyle = MaterialTheme.typography.labelLarge,
                 text: String,
                 action: (() -> Unit)? = null) {
    // Clickable comes after the background and before the padding, so the padded pill area
    // responds to taps.
    Text(
        text = text,
        modifier = modifier
            .backgroundWithClip(containerColor, RoundedCornerShape(16.dp))
            .clickable(
                onClick = { action?.invoke() },
        )
            .padding(horizontal = 12.dp, vertical = 7.dp),
        color = contentColor,
        maxLines = 1,
        style = style,
    )
}




/**
 * interactionSource is declared before colors because the default for colors uses it. A caller who
 * passes only its own source still gets pressed colours. A caller who passes custom colors must
 * build them from the same source for press colours to work.
 */
@Composable
fun MainButton(modifier: Modifier = Modifier,
               shape : Shape = RoundedCornerShape(24.dp),
               enabled: Boolean = true,
               interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
               colors : ButtonColors = mainButtonColor(interactionSource = interactionSource),
               text: String = resString(R.string.confirm),
               fontSize: TextUnit = 16.sp,
               action: () -> Unit) {
    // No contentPadding is passed, so BaseButton falls back to the padding from LocalButtonDimens.
    BaseButton(modifier, shape, enabled, interactionSource = interactionSource, colors = colors, text = text, fontSize = fontSize, onClick = action)
}




/**
 * Has no fontSize parameter, so the text always uses BaseButton's 16.sp default.
 */
@Composable
fun SecondaryButton(modifier: Modifier = Modifier,
                    shape : Shape = RoundedCornerShape(24.dp),
                    enabled: Boolean = true,
                    text: String = resString(R.string.cancel),
                    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
                    colors : ButtonColors = secondaryButtonColor(source = interactionSource),
                    action: () -> Unit) {
    BaseButton(modifier, shape, enabled, interactionSource = interactionSource, colors = colors, text = text, onClick = action)
}

/**
 * The default colours keep the on-surface container and switch only the variant text colour when
 * pressed.
 */
@Composable
fun SecondaryButtonVariantOnSurface(modifier: Modifier = Modifier,
                                    shape : Shape = RoundedCornerShape(24.dp),
                                    enabled: Boolean = true,
                                    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
                                    colors : ButtonColors = secondaryButtonVariantOnSurfaceColor(interactionSource = interactionSource),
                                    text: String = resString(R.string.cancel),
                                    action: () -> Unit) {
    BaseButton(modifier, shape, enabled, interactionSource = interactionSource, colors = colors, text = text, onClick = action)
}

/**
 * collectIsPressedAsState subscribes to press events, so each press or release recomposes and
 * returns a new ButtonColors. For example, while pressed the result is primaryPressed with
 * onPrimaryPressed, and otherwise it is primary with onPrimary.
 */
@Composable
fun mainButtonColor(interactionSource: MutableInteractionSource): ButtonColors {
    val isPressed = interactionSource.collectIsPressedAsState().value

    val containerColor = if (isPressed) {
        MaterialTheme.colorScheme.primaryPressed
    } else {
        MaterialTheme.colorScheme.primary
    }

    val contentColor = if (isPressed) {
        MaterialTheme.colorScheme.onPrimaryPressed
    } else {
        MaterialTheme.colorScheme.onPrimary
    }

    return ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor,

        disabledContainerColor = MaterialTheme.colorScheme.primaryDisabled,
        disabledContentColor = MaterialTheme.colorScheme.onPrimaryDisabled
    )
}

/**
 * The source may be null. Then isPressed is null, the == true checks fail, and the result always
 * uses the unpressed secondary colours.
 */
@Composable
fun secondaryButtonColor(source: MutableInteractionSource?): ButtonColors {
    val isPressed = source?.collectIsPressedAsState()?.value

    val containerColor = if (isPressed == true) {
        MaterialTheme.colorScheme.secondaryPressed
    } else {
        MaterialTheme.colorScheme.secondary
    }

    val contentColor = if (isPressed == true) {
        MaterialTheme.colorScheme.onSecondaryPressed
    } else {
        MaterialTheme.colorScheme.onSecondary
    }

    return ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor,

        disabledContainerColor = MaterialTheme.colorScheme.secondaryDisabled,
        disabledContentColor = MaterialTheme.colorScheme.onSecondaryDisabled
    )
}

/**
 * The container stays secondaryOnSurface whether enabled, disabled or pressed. Only the text
 * colour reacts to a press or to being disabled.
 */
@Composable
fun secondaryButtonOnSurfaceColor(interactionSource: MutableInteractionSource): ButtonColors {
    val isPressed = interactionSource.collectIsPressedAsState().value

    val containerColor = MaterialTheme.colorScheme.secondaryOnSurface

    val contentColor = if (isPressed) {
        MaterialTheme.colorScheme.onSecondaryPressed
    } else {
        MaterialTheme.colorScheme.onSecondary
    }

    return ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor,

        disabledContainerColor = MaterialTheme.colorScheme.secondaryOnSurface,
        disabledContentColor = MaterialTheme.colorScheme.onSecondaryDisabled
    )
}

/**
 * Same fixed secondaryOnSurface container, but the text uses the secondary-variant colours for
 * normal, pressed and disabled.
 */
@Composable
fun secondaryButtonVariantOnSurfaceColor(interactionSource: MutableInteractionSource): ButtonColors {
    val isPressed = interactionSource.collectIsPressedAsState().value

    val containerColor = MaterialTheme.colorScheme.secondaryOnSurface

    val contentColor = if (isPressed) {
        MaterialTheme.colorScheme.onSecondaryVariantPressed
    } else {
        MaterialTheme.colorScheme.onSecondaryVariant
    }

    return ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor,

        disabledContainerColor = MaterialTheme.colorScheme.secondaryOnSurface,
        disabledContentColor = MaterialTheme.colorScheme.onSecondaryVariantDisabled
    )
}

/**
 * Pairs the secondary container, which changes when pressed, with the secondary-variant text
 * colours, and uses secondaryDisabled as the disabled background.
 */
@Composable
fun secondaryVariantButtonColor(interactionSource: MutableInteractionSource): ButtonColors {
    val isPressed = interactionSource.collectIsPressedAsState().value

    val containerColor = if (isPressed) {
        MaterialTheme.colorScheme.secondaryPressed
    } else {
        MaterialTheme.colorScheme.secondary
    }

    val contentColor = if (isPressed) {
        MaterialTheme.colorScheme.onSecondaryVariantPressed
    } else {
        MaterialTheme.colorScheme.onSecondaryVariant
    }

    return ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor,

        disabledContainerColor = MaterialTheme.colorScheme.secondaryDisabled,
        disabledContentColor = MaterialTheme.colorScheme.onSecondaryVariantDisabled
    )
}
