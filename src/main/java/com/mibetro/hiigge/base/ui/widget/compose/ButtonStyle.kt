/*
 * Groups a button's padding and height, defaulting to 16 by 8 dp padding and a 48 dp height.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ButtonStyle(
    val buttonPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    val height: Dp = 48.dp
)
