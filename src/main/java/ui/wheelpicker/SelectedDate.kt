package ui.wheelpicker

import java.time.LocalDate

/**
 * A date picked on a wheel, as the date select handlers take it: value() is the picked date.
 */
class SelectedDate(private val date: LocalDate) {
    fun value(): LocalDate = date
}
