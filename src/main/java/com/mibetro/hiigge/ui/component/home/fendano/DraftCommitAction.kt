/*
 * Copies the draft text and its end value into their committed state holders, then runs the commit
 * callback.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

class DraftCommitAction(
    private val target: MutableState<String>,
    private val source: MutableState<String>,
    private val targetEnd: MutableState<String>,
    private val sourceEnd: MutableState<String>,
    private val commit: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Both copies finish before commit() runs, so the callback sees the updated target values.
        target.value = source.value
        targetEnd.value = sourceEnd.value
        commit()
    }
}
