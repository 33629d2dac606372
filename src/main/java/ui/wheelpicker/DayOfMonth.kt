/*
 * Immutable record of display text, Int value and index, plus the year and month it belongs to.
 */
package ui.wheelpicker

internal data class DayOfMonth(
    val text: String,
    val value: Int,
    val index: Int,
    val year: Int,
    val month: Int,
)
