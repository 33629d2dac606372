/*
 * Pairs a capture flag, off by default, with an optional action string.
 */
package com.mibetro.hiigge.base.ui.widget.compose

data class CaptureState(
    val capture: Boolean = false,
    val action: String? = null
)
