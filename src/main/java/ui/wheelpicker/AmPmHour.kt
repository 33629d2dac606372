/*
 * Immutable record of a display text, an Int value and a non-null index.
 */
package ui.wheelpicker

internal data class AmPmHour(
    val text: String,
    val value: Int,
    val index: Int,
)
