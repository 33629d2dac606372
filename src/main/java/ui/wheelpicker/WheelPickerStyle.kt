package ui.wheelpicker

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** The look of a wheel's selector: whether it is drawn, its shape, colour, border and unit label. */
interface WheelPickerStyle {
    @Composable
    fun enabled(): State<Boolean>

    @Composable
    fun shape(): State<Shape>

    @Composable
    fun color(): State<Color>

    @Composable
    fun border(): State<BorderStroke>

    @Composable
    fun text(): State<String>
}
