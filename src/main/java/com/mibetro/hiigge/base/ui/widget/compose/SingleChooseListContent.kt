/*
 * Builds a lazy list of single-choice rows from values fixed at construction. Each row is keyed by
 * position, shows a tinted check image when its index equals selectedIndex, and reports taps
 * through onSelected with the row index. Tapping does not change selectedIndex here, so the caller
 * must rebuild this content with the new index for the mark to move. Every row shares listModifier
 * and a copy of listItemStyle with per-row colors.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.valueText

internal class SingleChooseListContent(
    private val items: List<String>,
    private val selectedIndex: Int,
    private val selectedColored: Boolean,
    private val selectedColor: Color,
    private val listItemStyle: ListItemStyle,
    private val descriptions: List<String>?,
    private val listModifier: Modifier,
    private val onSelected: ((Int) -> Unit)?,
    private val selectedIcon: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(items: LazyListScope) {
        items.items(count = this.items.size, key = {
            it
        }, itemContent = {
            ItemContent(it)
        })
    }

    @Composable
    private fun LazyItemScope.ItemContent(index: Int) {
        val startPadding = 24.dp
        val endPadding = 19.dp
        // Highlight colors need both a matching index and selectedColored. With selectedIndex 2
        // and selectedColored false, row 2 keeps the default colors but still shows the check
        // image.
        val iconColor = if (selectedIndex == index && selectedColored) {
            selectedColor
        } else {
            MaterialTheme.colorScheme.surfaceVariant
        }
        val titleColor = if (selectedIndex == index && selectedColored) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onSurface
        }
        val valueColor = if (selectedIndex == index && selectedColored) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.valueText
        }
        // The two-argument PaddingValues takes horizontal then vertical, so rows get 24 dp at the
        // sides and 19 dp above and below. Dividers are off for every row.
        val itemStyle = listItemStyle.copy(
            iconColor = iconColor,
            titleColor = titleColor,
            valueColor = valueColor,

            leftWeight = 0.9f,

            itemPaddingValues = PaddingValues(startPadding, endPadding),
            showDivider = false,
        )
        val optionTitle = items[index]
        val description = descriptions?.getOrNull(index)
        val postfix = @Composable {
            // An out-of-range selectedIndex such as -1 marks no row.
            if (selectedIndex == index) {
                Image(
                    painter = painterResource(id = selectedIcon),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.primary),
                )
            }
        }
        // Remembered per onSelected and index so ListItem gets the same lambda object across
        // recompositions until either changes.
        val onClick: () -> Unit = remember(onSelected, index) {
            {
                onSelected?.invoke(index)
            }
        }
        ListItem(
            modifier = listModifier,
            title = optionTitle,
            desc = description,
            style = itemStyle,
            content = postfix,
            onClick = onClick,
        )
    }
}
