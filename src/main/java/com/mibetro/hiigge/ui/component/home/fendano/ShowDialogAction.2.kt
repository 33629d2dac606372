package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

@Suppress("NAME_SHADOWING")
class ShowDialogAction(
  private val showDialog: MutableState<Boolean>
) : Function0<Unit> {
  /**
   * Opens the repeat chooser. CycleTypeSelector sets this back to false.
   */
  override fun invoke() {
    val showDialog = showDialog
    showDialog.value = true
  }
}
