/*
 * Implements WheelPickerStyle by exposing five fixed constructor values as Compose State objects
 * through rememberUpdatedState. Every accessor is @Composable and must be called during
 * composition. At each call site the State object is remembered, so its identity survives
 * recompositions, and its value is reset to this instance's field every time the accessor runs.
 */
package ui.wheelpicker

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

internal class DefaultSelectorProperties(
    private val enabled: Boolean,
    private val shape: Shape,
    private val color: Color,
    private val border: BorderStroke,
    private val text: String,
) : WheelPickerStyle {
    /**
     * All five accessors follow this pattern, so a new instance passed on recomposition updates
     * the existing State.
     */
    @Composable
    override fun enabled(): State<Boolean> {
        return rememberUpdatedState(newValue = enabled)
    }

    @Composable
    override fun shape(): State<Shape> {
        return rememberUpdatedState(newValue = shape)
    }

    @Composable
    override fun color(): State<Color> {
        return rememberUpdatedState(newValue = color)
    }

    @Composable
    override fun border(): State<BorderStroke> {
        return rememberUpdatedState(newValue = border)
    }

    @Composable
    override fun text(): State<String> {
        return rememberUpdatedState(newValue = text)
    }
}
