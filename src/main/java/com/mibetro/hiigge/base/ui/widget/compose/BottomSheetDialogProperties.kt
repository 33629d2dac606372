/*
 * Holds the two dismiss flags of a bottom sheet dialog and compares them by value, so two
 * instances with equal flags count as unchanged.
 */
package com.mibetro.hiigge.base.ui.widget.compose

class BottomSheetDialogProperties(
    val dismissOnBack: Boolean = true,
    val dismissOnClickOutside: Boolean = true
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BottomSheetDialogProperties) return false

        if (dismissOnBack != other.dismissOnBack) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dismissOnBack.hashCode()
        // Combines both flags with the usual 31 multiplier, matching the fields that equals
        // checks.
        result = 31 * result + dismissOnClickOutside.hashCode()
        return result
    }
}
