/*
 * One Boolean callback that runs the optional checked handler first, then the optional action.
 */
package com.mibetro.hiigge.base.ui.widget.compose

class CheckedChangeCallback(
    private val onChecked: ((Boolean) -> Unit)?,
    private val onAction: (() -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onChecked?.invoke(checked)
        onAction?.invoke()
    }
}
