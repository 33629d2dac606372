/*
 * Wraps a no-argument callback so that invoking this object runs that callback once and returns
 * nothing.
 */
package com.mibetro.hiigge.ui.component.home.fendano


@Suppress("NAME_SHADOWING")
class ActionWrapper(
  private val action: Function0<Unit>
) : Function0<Unit> {
  override fun invoke() {
    val action = action
    action.invoke()
  }
}
