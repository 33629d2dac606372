package ui.wheelpicker

internal data class Hour(
    val text: String,
    val value: Int,
    val index: Int,
)
