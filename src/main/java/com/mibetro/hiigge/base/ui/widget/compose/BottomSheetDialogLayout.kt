/*
 * Hosts Compose content inside a dialog window as a plain view. The content lambda is kept in
 * snapshot state, so Content() recomposes when it is swapped. Composition starts only after
 * setContent has supplied a parent composition context.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import android.content.Context
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

internal class BottomSheetDialogLayout(
    context: Context,
    private val window: Window
) : AbstractComposeView(context) {

    /**
     * Stays false until setContent runs, so attaching to a window before a parent context exists
     * does not start composition.
     */
    private var shouldCreateComposition = false

    private val contentState = mutableStateOf<@Composable () -> Unit>({})

    @Composable
    override fun Content() {
        val content by contentState
        content()
    }

    fun setContent(parent: CompositionContext, content: @Composable () -> Unit) {
        setParentCompositionContext(parent)
        this.setContent(content)
        shouldCreateComposition = true
        createComposition()
    }

    private fun setContent(content: @Composable () -> Unit) {
        contentState.value = content
    }

    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = shouldCreateComposition

}
