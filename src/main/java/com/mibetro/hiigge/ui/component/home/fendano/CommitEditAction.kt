/*
 * Copies two pending values into their target states, then runs the commit callback, so the
 * callback sees both targets already updated.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

internal class CommitEditAction(
    private val target: MutableState<Any>,
    private val source: MutableState<Any>,
    private val secondTarget: MutableState<Any>,
    private val secondSource: MutableState<Any>,
    private val onCommit: () -> Unit
) : () -> Unit {
    override fun invoke() {
        target.value = source.value
        secondTarget.value = secondSource.value
        onCommit()
    }
}
