/*
 * Checks that the plan name, start and cycle are filled in, in that order. The first empty one
 * triggers its toast and stops. Only when all three are non-empty are the notice state holders
 * passed to onSubmit.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState
import com.mibetro.hiigge.intl.R
import app.ext.showToast

class PlanSubmitAction(
    private val name: MutableState<String>,
    private val start: String,
    private val cycle: String,
    private val onSubmit: (MutableState<Int>, MutableState<String>) -> Unit,
    private val advanceNotice: MutableState<Int>,
    private val noticeTime: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Name is read from state on each invoke, while start and cycle were fixed when this
        // action was built.
        val text = name.value
        if (text.isEmpty()) {
            showToast(R.string.toast_edit_plan_name_empty)
        } else if (start.isEmpty()) {
            showToast(R.string.toast_edit_plan_start_empty)
        } else if (cycle.isEmpty()) {
            showToast(R.string.toast_edit_plan_cycle_empty)
        } else {
            // The state holders themselves are passed, not their current values.
            onSubmit(advanceNotice, noticeTime)
        }
    }
}
