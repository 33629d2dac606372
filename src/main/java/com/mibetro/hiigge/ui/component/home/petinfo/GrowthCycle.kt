/*
 * Holds a title, description and integer start and end; nothing checks their order.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import androidx.annotation.Keep

@Keep
data class GrowthCycle(
    val title: String,
    val desc: String,
    val start: Int,
    val end: Int
)
