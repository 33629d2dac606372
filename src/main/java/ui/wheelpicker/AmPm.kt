/*
 * Immutable record pairing a display text with a Meridiem value and a nullable index.
 */
package ui.wheelpicker

internal data class AmPm(
    val text: String,
    val value: Meridiem,
    val index: Int?,
)
