/*
 * Supplies the default wheel selector style, built inside composition so that it can read the
 * theme's primary colour.
 */
package ui.wheelpicker

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A null border or unit from a caller falls back to a 1dp primary border and an empty unit, the
 * same as the defaults, so DefaultSelectorProperties never receives null.
 */
object WheelPickerDefaults {
    /**
     * The colour and border defaults read the theme's primary colour, so they follow the current
     * MaterialTheme.
     */
    @Composable
    fun selectorProperties(
        enabled: Boolean = false,
        shape: Shape = RoundedCornerShape(16.dp),
        color: Color = MaterialTheme.colorScheme.primary,
        border: BorderStroke? = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
        unit: String? = "",
    ): WheelPickerStyle = DefaultSelectorProperties(
        enabled, shape, color, border ?: BorderStroke(1.dp, MaterialTheme.colorScheme.primary), unit ?: ""
    )
}
