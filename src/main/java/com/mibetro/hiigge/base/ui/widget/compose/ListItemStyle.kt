package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Colours are held as Long values rather than Color. A null progress, itemHeight or itemWidth
 * means no value was given.
 */
data class ListItemStyle(
    val titleColor: Long,
    val subtitleColor: Long,
    val descColor: Long,
    val trailingColor: Long,
    val iconColor: Long,
    val dividerColor: Long,
    val backgroundColor: Long,
    val leftTextTextStyle: TextStyle,
    val rightTextStyle: TextStyle,
    val descTextStyle: TextStyle,
    val valueColor: Long,
    val lineColor: Long,
    val trailingTextStyle: TextStyle,
    val checkedColor: Long,
    val progress: Float?,
    val visible: Boolean,
    val clickable: Boolean,
    val borderWidth: Float,
    val radiusType: String,
    val itemPaddingValues: PaddingValues,
    val showDivider: Boolean,
    val iconScale: Float,
    val leadingIconRes: Int,
    val titleMaxLines: Int,
    val descMaxLines: Int,
    val itemHeight: Dp?,
    val itemWidth: Dp?
)
