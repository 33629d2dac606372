/*
 * Builds list rows in Jetpack Compose from an optional leading image, a title, an optional
 * subtitle and description, and a trailing area that holds a subtitle, an icon or injected
 * content. ListItem is the entry point: it reads the visible flag of a ListItemStyle and hands
 * every argument to either the single-line or the multi-line layout. ListItemCheckBox,
 * ListItemMore and ListItemSwitch only preset arguments and forward them to ListItem.
 * listItemStyle fills a ListItemStyle from MaterialTheme defaults, and roundShape turns its
 * radiusType and borderWidth into the shape passed to backgroundWithClip by both layouts. Both
 * layouts share one click rule: a disabled row with trailing text stays clickable, but a tap only
 * passes that text to showToast.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ext.backgroundWithClip
import theme.onSecondaryDisabled
import theme.switchUncheckedColor
import theme.textPrimary
import theme.textTrailing
import app.ext.showToast
import androidx.compose.foundation.layout.calculateStartPadding

/**
 * List row; the style decides between the single line and the multi line layout.
 */
@Composable
fun ListItem(modifier: Modifier = Modifier,
             leadingIconRes: Int? = null,
             imageUrl: Any? = null,
             leadingModifier: Modifier = Modifier.padding(end = 16.dp),
             title: String? = null,
             subtitle: String? = null,
             desc: String? = null,
             clickable: Boolean = false,
             style: ListItemStyle = listItemStyle(),
             trailingIconRes: Int? = null,
             content: @Composable (() -> Unit)? = null,
             checked: Boolean = false,
             enabled: Boolean = true,
             trailingText: String? = null,
             onClick: (() -> Unit)? = null) {
    // visible = true, the default, selects ListItemSingleLine, and false selects
    // ListItemMultiLines. The arguments are passed by position, and the multi-line signature uses
    // a different order, so each list must be kept in step with its target's parameters.
    if (style.visible) {
        ListItemSingleLine(modifier, leadingIconRes, imageUrl, leadingModifier, title, subtitle, desc, clickable, style, trailingIconRes, content, checked, enabled, trailingText, onClick)
    } else {
        ListItemMultiLines(modifier, style, enabled, trailingText, onClick, leadingIconRes, imageUrl, leadingModifier, title, clickable, content, subtitle, trailingIconRes, desc)
    }
}

/**
 * Checkbox row: checked only chooses which drawable fills the trailing icon slot. The caller owns
 * the state and must recompose with a new value to flip the box, while a tap just calls onClick.
 */
@Composable
fun ListItemCheckBox(modifier: Modifier = Modifier,
             leadingIconRes: Int? = null,
             leftText: String,
             subtitle: String? = null,
             desc: String? = null,
             clickable: Boolean = false,
             checked: Boolean = false,
             style: ListItemStyle = listItemStyle(),
             @DrawableRes uncheckedIconRes:Int = R.drawable.ic_checkbox_medium_unchecked,
             @DrawableRes checkedIconRes:Int = R.drawable.ic_checkbox_medium_checked,
             onClick: (() -> Unit)? = null) {
    val iconRes = if (checked) checkedIconRes else uncheckedIconRes
    ListItem(
        modifier = modifier,
        leadingIconRes = leadingIconRes,
        title = leftText,
        subtitle = subtitle,
        desc = desc,
        clickable = clickable,
        style = style,
        trailingIconRes = iconRes,
        onClick = onClick
    )
}

/**
 * Row with a trailing arrow icon and a 16sp W500 title. position sets which corners are rounded
 * and how much vertical padding each end gets: "top" gives 27dp above and 19dp below, "bottom" the
 * reverse, "all" 27dp at both ends, and any other value 19dp at both ends.
 */
@Composable
fun ListItemMore(modifier: Modifier = Modifier,
                 title: String? = null,
                 subtitle: String? = null,
                 desc: String? = null,
                 descMaxLinesSpace: Dp = 20.dp,
                 position: String = "all",//子视图圆角类型
                 clickable: Boolean = true,
                 trailingText: String? = null,
                 onClick: (() -> Unit)? = null) {
    // the rounded ends get more vertical padding
    val paddingValues = PaddingValues(
        start = 16.dp,
        top = if (position == "top" || position == "all") 27.dp else 19.dp,
        end = 16.dp,
        bottom = if (position == "bottom" || position == "all") 27.dp else 19.dp
    )
    // descMaxLinesSpace goes into borderWidth, which roundShape uses as the corner radius, and
    // position becomes radiusType. With the defaults, a "top" row gets a 20dp radius on its top
    // corners only. visible keeps its default of true, so this row uses the single-line layout.
    val style = listItemStyle(leftTextStyle = TextStyle(color = MaterialTheme.colorScheme.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500, lineHeight = 22.sp),
            borderWidth = descMaxLinesSpace,
            radiusType = position,
            itemPaddingValues = paddingValues)
    // clickable is forwarded as enabled. A non-clickable row is therefore drawn at 0.3 alpha, and
    // when trailingText is set, a tap passes that text to showToast instead of calling onClick.
    ListItem(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        desc = desc,
        style = style,
        trailingIconRes = R.drawable.base_ic_list_arrow,
        enabled = clickable,
        trailingText = trailingText,
        onClick = onClick
    )

}

/**
 * Multi-line layout: a column whose first row holds the leading image, the title at weight 0.5 and
 * the trailing area at weight 0.5, with the description below at full width. Injected content is
 * shown before the subtitle and icon rather than in their place.
 */
@Composable
private fun ListItemMultiLines(modifier: Modifier,
                       style: ListItemStyle,
                       enabled: Boolean,
                       trailingText: String? = null,
                       onClick: (() -> Unit)?,
                       leadingIconRes: Int?,
                       imageUrl: Any?,
                       leadingModifier: Modifier = Modifier.padding(end = 16.dp),
                       title: String?,
                       clickable: Boolean,
                       content: @Composable (() -> Unit)?,
                       subtitle: String?,
                       trailingIconRes: Int?,
                       desc: String?) {

    // The row stays tappable while disabled only if it has trailing text, so the tap can reach the
    // toast branch. With enabled false and no trailing text, taps are ignored.
    val clickEnable = enabled || trailingText != null

    // The click lambda is remembered with trailingText, enabled and onClick as keys, so it is
    // rebuilt whenever a captured value changes and never calls a stale onClick.
    Column(modifier = modifier
        .fillMaxWidth()
        .backgroundWithClip(style.backgroundColor, style.roundShape())
        .clickable(enabled = clickEnable, onClick = remember(trailingText, enabled, onClick) {
            {
                // a disabled row with a trailing text shows that text in a toast
                if (!enabled && trailingText != null) {
                    trailingText.showToast()
                } else if (enabled) {
                    onClick?.invoke()
                }
            }
        })
        .padding(
            horizontal = style.itemPaddingValues.calculateStartPadding(LayoutDirection.Ltr),
        )) {
        // Horizontal padding reuses the start value for both sides, resolved as left-to-right.
        // This row repeats the top value as its bottom padding, and the bottom value is applied
        // only under the description. With the default 16dp/19dp style that gives 16dp at the
        // sides and 19dp above and below this row.
        Row(modifier = Modifier.padding(vertical = style.itemPaddingValues.calculateTopPadding())) {
            // leading
            if (imageUrl != null || leadingIconRes != null) {
                // The leading image is drawn when either imageUrl or leadingIconRes is non-null;
                // both are passed to image along with leadingModifier.
                image(leadingModifier, imageUrl, leadingIconRes)
            }
            // title
            if (title != null) {
                // When clickable is true, the title is followed by a red "*" shifted by
                // BaselineShift(-0.2f). In both layouts clickable only adds this mark; it does not
                // decide whether the row reacts to taps.
                Text(
                    text = buildAnnotatedString {
                        append(title)
                        if (clickable) {
                            withStyle(SpanStyle(color = Color.Red, letterSpacing = 5.sp, baselineShift = BaselineShift(-0.2f))) {
                                append("*")
                            }
                        }
                    },
                    modifier = Modifier.weight(0.5f),
                    style = style.leftTextStyle
                )
            }
            Row(
                modifier = Modifier.weight(0.5f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Content, subtitle and icon share this inner row in that order, vertically
                // centred and pushed to the end of the half-width trailing area.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // inject custom component
                    content?.invoke()
                    // text/icon
                    if (!subtitle.isNullOrBlank()) {
                        // The subtitle is drawn only when it is non-blank, so a string of spaces
                        // is skipped. rightTextMaxLines defaults to Int.MAX_VALUE, so the ellipsis
                        // appears only when a style sets a smaller limit.
                        Text(
                            text = subtitle,
                            color = style.subtitleColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = style.rightTextMaxLines,
                            style = style.rightTextStyle
                        )
                    }
                    trailingIconRes?.let {
                        Image(painter = painterResource(it), contentDescription = "")
                    }
                }
            }
        }
        // desc
        if (!desc.isNullOrBlank()) {
            // The description appears only when it is neither null nor blank, and it carries the
            // bottom padding for the whole item.
            Text(
                text = desc,
                modifier = Modifier.padding(bottom = style.itemPaddingValues.calculateBottomPadding()),
                color = style.subtitleColor,
                style = style.descTextStyle
            )
        }
    }
}



/**
 * Single-line layout: one row whose height is fixed to its tallest child's intrinsic height, so
 * children using fillMaxHeight stretch to match. The left column holds the title and description,
 * and the trailing row holds either content or the subtitle and icon.
 */
@Composable
fun ListItemSingleLine(modifier: Modifier = Modifier,
                       leadingIconRes: Int? = null,
                       imageUrl: Any? = null,
                       leadingModifier: Modifier = Modifier.padding(end = 16.dp),
                       title: String? = null,
                       subtitle: String? = null,
                       desc: String? = null,
                       clickable: Boolean = false,
                       style: ListItemStyle = listItemStyle(),
                       trailingIconRes: Int? = null,
                       content: @Composable (() -> Unit)? = null,
                       checked: Boolean = false,
                       enabled: Boolean = true,
                       trailingText: String? = null,
                       onClick: (() -> Unit)? = null) {

    // The remembered interaction source lets clickable take an explicit indication, which is shown
    // only when onClick is non-null. A row with no onClick still accepts taps but shows no
    // indication.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable comes before padding, so the touch area includes the padding. Disabled rows are
    // drawn at 0.3 alpha.
    Row(modifier = modifier.fillMaxWidth()
        .height(IntrinsicSize.Max)
        .backgroundWithClip(style.backgroundColor, style.roundShape())
        .clickable(
            interactionSource = interactionSource,
            indication = if (onClick != null) LocalIndication.current else null,
            enabled = enabled || trailingText != null,
            onClick = remember(trailingText, enabled, onClick) {
                {
                    // a disabled row with a trailing text shows that text in a toast
                    if (!enabled && trailingText != null) {
                        trailingText.showToast()
                    } else if (enabled) {
                        onClick?.invoke()
                    }
                }
            }
        )
        .padding(style.itemPaddingValues)
        .alpha(if (enabled) 1f else 0.3f)// lowerAlpha
        , verticalAlignment = Alignment.CenterVertically) {
        // leading
        if (imageUrl != null || leadingIconRes != null) {
            image(leadingModifier, imageUrl, leadingIconRes)
        }
        // content
        Column(
            modifier = if (!style.centered && style.leftWeight != null) {
                // When the row is not centred and leftWeight is set, the column takes leftWeight
                // and the trailing row takes 1 - leftWeight; for example, 0.6 gives 60% and 40%.
                // When centred is true, leftWeight is ignored.
                Modifier.weight(style.leftWeight).fillMaxHeight()
            } else {
                // Without a split, the column takes all the width left after the trailing row
                // measures its intrinsic width.
                Modifier.weight(1f)
            },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = if (style.centered) Alignment.CenterHorizontally else Alignment.Start
        ) {
            // title
            if (title != null) {
                // The same red-asterisk rule applies as in the multi-line layout. Here the title
                // is also capped at titleMaxLines with an ellipsis and drawn in titleColor.
                Text(
                    text = buildAnnotatedString {
                        append(title)
                        if (clickable) {
                            withStyle(SpanStyle(color = Color.Red, letterSpacing = 5.sp, baselineShift = BaselineShift(-0.2f))) {
                                append("*")
                            }
                        }
                    },
                    color = style.titleColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = style.titleMaxLines,
                    style = style.leftTextStyle
                )
            }
            if (!desc.isNullOrBlank()) {
                // desc has a spacing
                Spacer(Modifier.height(2.dp))
                // The description uses descColor and descMaxLines but sets no overflow. Text
                // beyond the limit therefore uses Compose's default clipping rather than an
                // ellipsis.
                Text(text = desc,
                    color = style.descColor,
                    maxLines = style.descMaxLines,
                    style = style.descTextStyle)
            }
        }
        // The trailing row is as wide as its widest intrinsic content and fills the row's height.
        // With leftWeight it also receives the remaining weight share.
        Row(
            modifier = (if (!style.centered && style.leftWeight != null) {
                Modifier.weight(1f - style.leftWeight).width(IntrinsicSize.Max)
            } else {
                Modifier.width(IntrinsicSize.Max)
            }).fillMaxHeight(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // inject custom component
            if (content != null) {
                // Injected content replaces the subtitle and trailing icon entirely here, whereas
                // the multi-line layout shows all three.
                content()
            } else {
                // text/icon
                if (!subtitle.isNullOrBlank()) {
                    // The subtitle takes weight 1 inside the trailing row, so it is the part that
                    // shrinks and ellipsizes while the icon keeps its 4dp start gap.
                    Text(
                        text = subtitle,
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = style.rightTextMaxLines,
                        style = style.rightTextStyle
                    )
                }
                // A trailing icon is drawn only when its resource id is non-null, and is loaded
                // through painterResource.
                trailingIconRes?.let {
                    Image(
                        painter = painterResource(it),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
            }
        }
    }
}

/**
 * Switch row built on ListItem: Switch2 goes into the content slot, so in the single-line layout
 * it replaces the subtitle and icon. checked is caller-owned shared state, and checkedDefault
 * defaults to the opposite of interactive.
 */
@Composable
fun ListItemSwitch(modifier: Modifier = Modifier,
                   leadingIconRes: Int? = null,
                   title: String? = null,
                   desc: String? = null,
                   clickable: Boolean = false,
                   style: ListItemStyle = listItemStyle(),
                   checked: MutableState<Boolean>,
                   itemChecked: Boolean = false,
                   enabled: Boolean = true,
                   trailingText: String? = null,
                   interactive: Boolean = true,
                   internalChecked: MutableState<Boolean> = remember{ mutableStateOf(false) },
                   checkedDefault: Boolean = !interactive,
                   onClick: (() -> Unit)? = null,
                   onCheckedChange: ((Boolean) -> Unit)? = null) {
    ListItem(
        modifier = modifier,
        leadingIconRes = leadingIconRes,
        title = title,
        desc = desc,
        clickable = clickable,
        style = style,
        content = {
            Switch2(
                checked,
                enabled,
                trailingText,
                interactive,
                checkedDefault,
                internalChecked,
                checkedColor = style.checkedColor,
                uncheckedColor = style.uncheckedColor,
                onCheckedChange = remember(onCheckedChange, onClick) {
                    { isChecked: Boolean ->
                        onCheckedChange?.invoke(isChecked)
                        // A change reported by Switch2 goes to onCheckedChange and then also calls
                        // onClick. onClick therefore fires for both switch changes and row taps.
                        onClick?.invoke()
                    }
                }
            )
        },
        checked = itemChecked,
        enabled = enabled,
        trailingText = trailingText,
        onClick = remember(interactive, checked, onCheckedChange, checkedDefault, internalChecked, onClick) {
            {
                // On an interactive row, a tap flips checked and reports the new value; for
                // example, false becomes true and onCheckedChange(true) is called.
                if (interactive) {
                    checked.value = !checked.value
                    onCheckedChange?.invoke(checked.value)
                } else {
                    // On a non-interactive row, checked is left unchanged and onCheckedChange
                    // receives the value it would have become, leaving the caller to apply it.
                    // When checkedDefault is set, which is the default for non-interactive rows,
                    // internalChecked is first set to true.
                    if (checkedDefault) {
                        internalChecked.value = true
                    }
                    onCheckedChange?.invoke(!checked.value)
                }
                // onClick runs after onCheckedChange in both branches.
                onClick?.invoke()
            }
        }
    )

}


/**
 * Builds a ListItemStyle whose defaults read MaterialTheme colours and typography, so it must be
 * called from a composable. Default expressions can use earlier parameters, which means overriding
 * trailingColor also recolours the default rightTextStyle. Max-line limits default to
 * Int.MAX_VALUE, meaning no limit in practice, and borderWidth 0.dp gives square corners.
 */
@Composable
fun listItemStyle(backgroundColor: Color = MaterialTheme.colorScheme.surfaceVariant,
                  titleColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
                  descColor: Color = MaterialTheme.colorScheme.onSecondaryDisabled,
                  trailingColor: Color = MaterialTheme.colorScheme.textTrailing,
                  iconColor: Color = MaterialTheme.colorScheme.surfaceVariant,
                  lineColor: Color = MaterialTheme.colorScheme.surfaceVariant,
                  subtitleColor: Color = MaterialTheme.colorScheme.textTrailing,
                  checkedColor: Color = MaterialTheme.colorScheme.primary,
                  uncheckedColor: Color = MaterialTheme.colorScheme.switchUncheckedColor,
                  leftTextStyle: TextStyle = MaterialTheme.typography.bodyMedium,
                  rightTextStyle: TextStyle = MaterialTheme.typography.labelLarge.copy(color = trailingColor, textAlign = TextAlign.End),
                  descTextStyle: TextStyle = MaterialTheme.typography.labelMedium,
                  trailingTextStyle: TextStyle = MaterialTheme.typography.labelLarge,
                  valueColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
                  leftWeight: Float? = null,
                  visible: Boolean = true,
                  centered: Boolean = false,
                  borderWidth: Dp = 0.dp,
                  radiusType: String = "all",//"top","bottom",""
                  itemPaddingValues: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 19.dp),
                  showDivider: Boolean = true,
                  itemHeight: Dp = Int.MAX_VALUE.dp,
                  titleMaxLines: Int = Int.MAX_VALUE,
                  rightTextMaxLines: Int = Int.MAX_VALUE,
                  descMaxLines: Int = Int.MAX_VALUE,
                  iconSize: Dp? = null,
                  progress: Dp? = null
                  ):ListItemStyle{
    // Every parameter is copied by name with no checks. leftWeight becomes a Compose weight, and
    // both it and 1 - leftWeight must be greater than zero. Only values strictly between 0 and 1
    // therefore work in the single-line split.
    return ListItemStyle(
        backgroundColor = backgroundColor,
        titleColor = titleColor,
        descColor = descColor,
        trailingColor = trailingColor,
        iconColor = iconColor,
        lineColor = lineColor,
        subtitleColor = subtitleColor,
        checkedColor = checkedColor,
        uncheckedColor = uncheckedColor,
        leftTextStyle = leftTextStyle,
        rightTextStyle = rightTextStyle,
        descTextStyle = descTextStyle,
        trailingTextStyle = trailingTextStyle,
        valueColor = valueColor,
        leftWeight = leftWeight,
        visible = visible,
        centered = centered,
        borderWidth = borderWidth,
        radiusType = radiusType,
        itemPaddingValues = itemPaddingValues,
        showDivider = showDivider,
        itemHeight = itemHeight,
        titleMaxLines = titleMaxLines,
        rightTextMaxLines = rightTextMaxLines,
        descMaxLines = descMaxLines,
        iconSize = iconSize,
        progress = progress
    )

}

/**
 * Picks which corners of the row's shape are rounded, using borderWidth as the radius for each
 * rounded corner.
 */
@Composable
fun ListItemStyle.roundShape():RoundedCornerShape{
    // For example, "top" with a borderWidth of 20dp rounds only the two top corners by 20dp and
    // leaves the bottom corners square; "bottom" does the reverse.
    return when(radiusType) {
        "top" -> {
            RoundedCornerShape(
                topStart = borderWidth,
                topEnd = borderWidth
            )
        }
        "bottom" -> {
            RoundedCornerShape(
                bottomStart = borderWidth,
                bottomEnd = borderWidth
            )
        }
        else -> {
            // Any other value, including "all" and "", rounds all four corners with the same
            // radius.
            RoundedCornerShape(borderWidth)
        }
    }
}
