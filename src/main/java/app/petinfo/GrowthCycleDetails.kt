/*
 * Immutable value holder for one growth stage: its texts, an Int start and end, and two Int ids.
 */
package app.petinfo

data class GrowthCycleDetails(
    val title: String,
    val desc: String,
    val start: Int,
    val end: Int,
    val stageFocus: String,
    val growthCharacteristics: String,
    val suggest: String,
    val preparing: String,
    val resId: Int,
    val colorId: Int,
)
