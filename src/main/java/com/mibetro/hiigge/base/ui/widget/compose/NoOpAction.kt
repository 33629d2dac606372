/*
 * Callback object that ignores every call, for places that need a non-null action.
 */
package com.mibetro.hiigge.base.ui.widget.compose

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
