/*
 * Turns a two-argument notice callback into a no-argument one by binding the two state holders it
 * was built with, so the callee reads their contents at call time.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

@Suppress("NAME_SHADOWING")
class StateInvoker(
  private val action: Function2<MutableState<Int>, MutableState<String>, Unit>,
  private val advanceNotice: MutableState<Int>,
  private val noticeTime: MutableState<String>
) : Function0<Unit> {
  override fun invoke() {
    val action = action
    action.invoke(advanceNotice, noticeTime)
  }
}
