/*
 * Groups a year's display text with its numeric value and position index.
 */
package ui.wheelpicker

internal data class Year(val text: String, val value: Int, val index: Int)
