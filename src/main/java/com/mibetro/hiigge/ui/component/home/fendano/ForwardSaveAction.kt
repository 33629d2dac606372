/*
 * Delegates every call directly to the supplied onSave callback.
 */
package com.mibetro.hiigge.ui.component.home.fendano

class ForwardSaveAction(
    private val onSave: () -> Unit,
) : () ->Unit {
    override fun invoke() {
        onSave()
    }
}
