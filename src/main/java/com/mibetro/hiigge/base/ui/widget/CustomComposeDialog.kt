/*
 * Shows caller-supplied Compose content inside a BaseDialog window, wrapped in HiiggeTheme, and
 * can keep its visibility in step with a Compose MutableState<Boolean>. setupWindow borrows the
 * lifecycle, view-model store and saved-state owners from lifecycleView so the ComposeView can
 * compose in the dialog's own window. backgroundRes is read once in setupWindow, while content is
 * read when the ComposeView composes. After bindShowState, show() and dismiss() write the state,
 * and a flow on that state dismisses the dialog when it turns false.
 */
package com.mibetro.hiigge.base.ui.widget

import android.content.Context
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.mibetro.hiigge.base.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import theme.HiiggeTheme

open class CustomComposeDialog(
    context: Context,
    private val lifecycleView: View
) : BaseDialog(context) {
    private var content: (@Composable () -> Unit)? = null
    private var backgroundRes = com.mibetro.hiigge.intl.R.drawable.bg_dialog

    private var showState: MutableState<Boolean>? = null
    private var showJob: Job? = null

    override fun getLayoutId(): Int = R.layout.dialog_compose_layout

    override fun setupWindow(window: Window) {
        val composeView = window.findViewById<ComposeView>(R.id.composeView)
        // A ComposeView in a dialog window has none of these owners in its own tree; lifecycleView
        // must already be attached to a tree that provides them.
        composeView.setViewTreeLifecycleOwner(lifecycleView.findViewTreeLifecycleOwner())
        composeView.setViewTreeViewModelStoreOwner(lifecycleView.findViewTreeViewModelStoreOwner())
        composeView.setViewTreeSavedStateRegistryOwner(lifecycleView.findViewTreeSavedStateRegistryOwner())
        // A resource id of 0 clears the background.
        composeView.background =
            if(backgroundRes == 0) null else ContextCompat.getDrawable(window.context, backgroundRes)
        composeView.setContent {
            HiiggeTheme {
                content?.invoke()
            }
        }
    }

    fun getContent() = content

    fun setBackgroundRes(res: Int) {
        backgroundRes = res
    }

    private var backPressBlocked = false
    fun blockBackPress() {
        backPressBlocked = true
    }

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
    }

    fun bindShowState(isShow: MutableState<Boolean>) {
        showState = isShow
        collectShowState(isShow)
    }

    /**
     * Cancels any earlier collector so only one watches the state. Each value passes onEach first,
     * so false dismisses the dialog, and then takeWhile ends the collection on that same false. !!
     * throws if lifecycleView has no lifecycle owner.
     */
    private fun collectShowState(isShow: MutableState<Boolean>) {
        showJob?.cancel()
        showJob = snapshotFlow {
            isShow.value
        }.onEach {
            if(!it) {
                dismiss()
            }
        }.takeWhile { it }.launchIn(lifecycleView.findViewTreeLifecycleOwner()?.lifecycleScope!!)
    }

    /**
     * While blocked, the back key does nothing, and this class has no way to unblock it.
     */
    override fun onBackPressed() {
        if (!backPressBlocked) super.onBackPressed()
    }

    /**
     * Sets the state to true after showing. If an earlier false ended the collector, a new one
     * starts here so the next false dismisses the dialog again.
     */
    override fun show() {
        super.show()
        showState?.let {
            it.value = true
            if (showJob?.isActive != true) collectShowState(it)
        }
    }

    /**
     * Writing false lets Compose callers see the close. A dismiss started by the collector also
     * reaches this method and writes false again.
     */
    override fun dismiss() {
        super.dismiss()
        showState?.let {
            it.value = false
        }
    }
}
