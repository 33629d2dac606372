/*
 * Holds one shared composable lambda whose body emits no UI when invoked.
 */
package ui.wheelpicker

import androidx.compose.runtime.Composable

internal object DatePickerSingletons {
    val content: @Composable () -> Unit = {}
}
