/*
 * Callback that closes the given dialog and does nothing else.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog

@Suppress("NAME_SHADOWING")
class DismissAction(
  private val dialog: CustomComposeDialog
) : Function0<Unit> {
  override fun invoke() {
    val dialog = dialog
    dialog.dismiss()
  }
}
