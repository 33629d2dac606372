/*
 * Each helper collapses its synonymous arguments through elvis chains, where the first-listed
 * non-null name wins, and then calls its widget once. Where the text is optional, it chooses
 * between two calls instead. The helpers share no state. The click modifier, mainButton and
 * secondaryButton each remember their own MutableInteractionSource at their call site unless the
 * caller passes one.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/*
 * The lower-case helpers the screens call: each is the capitalised widget of this package (Image,
 * MainButton, SecondaryButton, SingleChooseListDialog, WheelDatePickDialog, PickerPhotoDialog)
 * under the name and the argument names its callers use.
 */

/** [Image] with the screens' names for its value, its fallback/placeholder/error art and its scale. */
@Composable
fun image(
    modifier: Modifier = Modifier,
    model: Any? = null,
    fallback: Int? = null,
    placeholderRes: Int? = null,
    errorResId: Int? = null,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    loadFrom: Any? = null, url: Any? = null, imageUrl: Any? = null, urlData: Any? = null, data: Any? = null,
    resId: Int? = null, id: Int? = null, imageRes: Int? = null, imageResId: Int? = null, resource: Int? = null,
    resourceId: Int? = null, res: Int? = null, content: Int? = null, image: Int? = null, container: Int? = null,
    iconId: Int? = null,
    defaultResId: Int? = null, fallbackResData: Int? = null, backup: Int? = null, default: Int? = null,
    defaultImgRes: Int? = null, placeholder: Int? = null, loadingResId: Int? = null,
    errorImgRes: Int? = null, errorPlaceholder: Int? = null,
    description: String? = null, title: String? = null, scale: ContentScale? = null,
) {
    // The loaded value is the first non-null name: model, then the URL-like names, then the
    // resource-id names. An Int resource id and a URL both pass through as Any, and with all of
    // them null the value passed on is null.
    val value = model ?: loadFrom ?: url ?: imageUrl ?: urlData ?: data ?: resId ?: id ?: imageRes ?: imageResId
        ?: resource ?: resourceId ?: res ?: content ?: image ?: container ?: iconId
    // placeholderRes beats placeholder and loadingResId. The result is used twice: as the
    // placeholder and as the last fallback.
    val placeholderResId = placeholderRes ?: placeholder ?: loadingResId
    // description and title stand in for contentDescription. scale, when given, overrides
    // contentScale, whose default is Fit.
    Image(
        modifier = modifier,
        value = value,
        // A placeholder given alone is the art to show (the screens' plain icons call it so).
        fallbackResId = fallback ?: defaultResId ?: fallbackResData ?: backup ?: default ?: defaultImgRes ?: placeholderResId,
        placeholderResId = placeholderResId,
        errorResId = errorResId ?: errorImgRes ?: errorPlaceholder,
        contentDescription = contentDescription ?: description ?: title,
        contentScale = scale ?: contentScale,
    )
}

/** Clickable with the press indication on (a ripple, [bounded] to the shape or not) unless switched off. */
fun Modifier.clickableWithIndication(
    showIndication: Boolean = true,
    bounded: Boolean = true,
    enabled: Boolean = true,
    indication: Boolean? = null,
    onClick: () -> Unit,
): Modifier = composed {
    // composed gives each modified element its own remembered source, so its interaction state
    // survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // indication, when not null, overrides showIndication: indication = false with the default
    // showIndication = true gives no indication.
    val shown = indication ?: showIndication
    // The bounded case uses the theme's LocalIndication instead of building a ripple; only the
    // unbounded case creates ripple(bounded = false). enabled = false turns the click off.
    clickable(
        interactionSource = interactionSource,
        indication = if (!shown) null else if (bounded) LocalIndication.current else ripple(bounded = false),
        enabled = enabled,
        onClick = onClick,
    )
}

/** The form that takes the click action alone. */
fun Modifier.clickableWithIndication(onClick: () -> Unit): Modifier =
    clickableWithIndication(showIndication = true, onClick = onClick)

/** [MainButton] under the screens' argument names. */
@Composable
fun mainButton(
    modifier: Modifier = Modifier,
    text: String? = null, title: String? = null, label: String? = null, txt: String? = null,
    enabled: Boolean = true, enable: Boolean = true,
    textSize: TextUnit = 16.sp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors? = null, btnColor: ButtonColors? = null,
    click: (() -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // The text is the first of text, title, label and txt.
    val shown = text ?: title ?: label ?: txt
    // Without explicit colors, the default colours are built from the same interactionSource that
    // is passed to the button.
    val buttonColors = colors ?: btnColor ?: mainButtonColor(interactionSource)
    // click beats onClick, and onClick defaults to doing nothing.
    val action = click ?: onClick
    // enabled and enable must both be true, so either one set to false disables the button. The
    // two calls differ only in whether text is passed, so a null text leaves MainButton's own
    // default in place.
    if (shown == null) {
        MainButton(modifier = modifier, enabled = enabled && enable, interactionSource = interactionSource,
            colors = buttonColors, fontSize = textSize, action = action)
    } else {
        MainButton(modifier = modifier, enabled = enabled && enable, interactionSource = interactionSource,
            colors = buttonColors, text = shown, fontSize = textSize, action = action)
    }
}

/** [MainButton] as the screens' PrimaryButton. */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true, enable: Boolean = true,
    text: String? = null, content: String? = null,
    onClick: () -> Unit,
) = mainButton(modifier = modifier, text = text ?: content, enabled = enabled && enable, onClick = onClick)

/** [SecondaryButton] under the screens' argument names. */
@Composable
fun secondaryButton(
    modifier: Modifier = Modifier,
    text: String? = null, title: String? = null, label: String? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = secondaryButtonColor(interactionSource),
    onClick: () -> Unit = {},
) {
    // This picks the text as mainButton does, minus txt. Here colors is a plain default argument
    // built from interactionSource.
    val shown = text ?: title ?: label
    // The two calls differ only in whether text is passed, so a null text leaves SecondaryButton's
    // own default in place.
    if (shown == null) {
        SecondaryButton(modifier = modifier, enabled = enabled, interactionSource = interactionSource, colors = colors, action = onClick)
    } else {
        SecondaryButton(modifier = modifier, enabled = enabled, text = shown, interactionSource = interactionSource, colors = colors, action = onClick)
    }
}
