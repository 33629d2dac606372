package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Height and inner padding of the filled buttons (see LocalButtonDimens). */
data class ButtonDimens(
    val height: Dp = 48.dp,
    val buttonPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
)
