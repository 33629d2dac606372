/*
 * Closes the dialog first and then runs the wrapped action, so the action always starts after the
 * dismiss call.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog

@Suppress("NAME_SHADOWING")
class DismissThenRun(
  private val dialog: CustomComposeDialog,
  private val action: Function0<Unit>
) : Function0<Unit> {
  override fun invoke() {
    val dialog = dialog
    dialog.dismiss()
    val action = action
    action.invoke()
  }
}
