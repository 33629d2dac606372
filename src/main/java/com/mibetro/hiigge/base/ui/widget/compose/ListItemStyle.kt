package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * The look of a list row, as listItemStyle() builds it. A null leftWeight, iconSize or progress
 * means no value was given.
 */
data class ListItemStyle(
    val backgroundColor: Color,
    val titleColor: Color,
    val descColor: Color,
    val trailingColor: Color,
    val iconColor: Color,
    val lineColor: Color,
    val subtitleColor: Color,
    val checkedColor: Color,
    val uncheckedColor: Color,
    val leftTextStyle: TextStyle,
    val rightTextStyle: TextStyle,
    val descTextStyle: TextStyle,
    val trailingTextStyle: TextStyle,
    val valueColor: Color,
    val leftWeight: Float?,
    val visible: Boolean,
    val centered: Boolean,
    val borderWidth: Dp,
    val radiusType: String,
    val itemPaddingValues: PaddingValues,
    val showDivider: Boolean,
    val itemHeight: Dp,
    val titleMaxLines: Int,
    val rightTextMaxLines: Int,
    val descMaxLines: Int,
    val iconSize: Dp?,
    val progress: Dp?
)
