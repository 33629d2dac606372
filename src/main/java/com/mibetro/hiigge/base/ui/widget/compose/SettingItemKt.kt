package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.R
import theme.textTrailing

/**
 * Style of a settings row: its background and title colour, the text style of its value, the alpha
 * of a disabled row and the row's padding.
 */
data class SettingItemStyle(
    val backgroundColor: Color,
    val titleColor: Color,
    val contentTextStyle: TextStyle,
    val disabledAlpha: Float,
    val contentPadding: PaddingValues,
)

@Composable
fun settingItemStyle(
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    titleColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    contentTextStyle: TextStyle = MaterialTheme.typography.labelLarge.copy(
        color = MaterialTheme.colorScheme.textTrailing, textAlign = TextAlign.End
    ),
    disabledAlpha: Float = 0.3f,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 19.dp),
) = SettingItemStyle(backgroundColor, titleColor, contentTextStyle, disabledAlpha, contentPadding)

/** A settings row: the title, its value on the right and, with hasArrow, the arrow; drawn by [ListItem]. */
@Composable
fun SettingItem(
    title: String,
    content: String?,
    hasArrow: Boolean = false,
    style: SettingItemStyle = settingItemStyle(),
    arrowIcon: Int? = R.drawable.base_ic_list_arrow,
    onClick: (() -> Unit)? = null,
) = ListItem(
    title = title,
    subtitle = content,
    style = listItemStyle(
        backgroundColor = style.backgroundColor,
        titleColor = style.titleColor,
        rightTextStyle = style.contentTextStyle,
        itemPaddingValues = style.contentPadding,
    ),
    trailingIconRes = if (hasArrow) arrowIcon else null,
    onClick = onClick,
)

/** The heading above a group of rows. */
@Composable
fun SectionTitle(title: String) = Text(
    text = title,
    modifier = Modifier.padding(horizontal = 16.dp),
    style = MaterialTheme.typography.titleSmall,
    color = MaterialTheme.colorScheme.onSurface,
)
