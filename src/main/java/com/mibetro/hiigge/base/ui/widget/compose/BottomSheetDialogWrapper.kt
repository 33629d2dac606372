/*
 * Shows Compose content in a Material bottom sheet dialog that is built from an existing compose
 * view. It borrows that view's context and its lifecycle, view-model store and saved-state owners.
 * The constructor sets up the window and the sheet behaviour, then installs a
 * BottomSheetDialogLayout as the content view. Callers then pass content through setContent and
 * refresh the callback, properties and direction through update. Both the dismiss listener and
 * permitted back presses call onDismissRequest.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForInspector
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.UUID

internal class BottomSheetDialogWrapper(onDismissRequest: () -> Unit,
                                        properties: BottomSheetDialogProperties,
                                        composeView: View,
                                        layoutDirection: LayoutDirection,
                                        density: Density,
                                        dialogId: UUID,
                                        draggable: Boolean,
                                        peekHeight: Int?) : BottomSheetDialog(
    composeView.context
), ViewRootForInspector {

    /**
     * Converted to pixels with the caller's density during init; at density 2.0, 30 dp becomes 60
     * px on the layout.
     */
    private val elevation = 30f.dp

    private var onDismissRequest: () -> Unit
    private var properties: BottomSheetDialogProperties

    private val layout: BottomSheetDialogLayout

    init {
        this.onDismissRequest = onDismissRequest
        this.properties = properties

        // Every setup step below needs the window, so a dialog without one fails at construction.
        val window = window ?: throw IllegalStateException("Dialog has no window")
        // Android only accepts feature requests before content is added, so this must stay ahead
        // of setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        layout = BottomSheetDialogLayout(context, window).apply {
            // The dialog id in the tag lets each dialog's layout be told apart in the view tree.
            this.tag = "BottomSheetDialog:$dialogId"
            // Enable children to draw their shadow by not clipping them
            clipChildren = false
            this.elevation = with(density) { this@BottomSheetDialogWrapper.elevation.toPx() }

        }
        behavior.isDraggable = draggable
        // A null value leaves the behaviour's existing peek height untouched.
        if (peekHeight != null) {
            behavior.peekHeight = peekHeight
        }

        (window.decorView as? ViewGroup)?.let { disableClipping(it) }
        setContentView(layout)
        // Compose inside the layout finds these owners by walking the view tree, so they are
        // copied here from the originating compose view.
        layout.setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())
        layout.setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        layout.setViewTreeSavedStateRegistryOwner(composeView.findViewTreeSavedStateRegistryOwner())
        // The lambda reads the field when it fires, so any dismissal, including a cancel from an
        // outside touch, calls the latest callback passed to update.
        setOnDismissListener { this.onDismissRequest() }
        // This reads the constructor's properties once; update replaces properties without
        // changing this setting.
        setCanceledOnTouchOutside(this.properties.dismissOnClickOutside)

        // Initial setup
        update(
            onDismissRequest = this.onDismissRequest,
            properties = this.properties,
            layoutDirection = layoutDirection
        )
    }

    /**
     * Turns off clipping level by level down the decor view so shadows can draw outside bounds. A
     * BottomSheetDialogLayout gets the flag itself, but its children are left alone.
     */
    private fun disableClipping(viewGroup: ViewGroup) {
        viewGroup.clipChildren = false
        if (viewGroup is BottomSheetDialogLayout) {
            return
        }
        for (i in 0 until viewGroup.childCount) {
            (viewGroup.getChildAt(i) as? ViewGroup)?.let { disableClipping(it) }
        }
    }

    private fun setLayoutDirection(layoutDirection: LayoutDirection) {
        val direction = when (layoutDirection) {
            LayoutDirection.Ltr -> ViewCompat.LAYOUT_DIRECTION_LTR
            LayoutDirection.Rtl -> ViewCompat.LAYOUT_DIRECTION_RTL
        }
        layout.layoutDirection = direction
    }

    /**
     * Updates the [onDismissRequest] and the [properties] of this dialog depending on the
     * parameters.
     */
    fun update(
        onDismissRequest: () -> Unit,
        properties: BottomSheetDialogProperties,
        layoutDirection: LayoutDirection
    ) {
        // Back presses and dismissals read these fields when they happen, so new values take
        // effect immediately.
        this.onDismissRequest = onDismissRequest
        this.properties = properties
        setLayoutDirection(layoutDirection)
    }

    /**
     * Disposes the composition attached to this dialog.
     */
    fun disposeComposition() {
        layout.disposeComposition()
    }

    /**
     * With dismissOnBack false the press is ignored and the sheet stays open; otherwise the
     * dialog's own back handling runs first, then the callback.
     */
    override fun onBackPressed() {
        if (properties.dismissOnBack) {
            super.onBackPressed()
            onDismissRequest()
        }
    }

    /**
     * Delegates to the layout, which sets the parent context before it creates the composition.
     */
    fun setContent(parentComposition: CompositionContext, children: @Composable () -> Unit) {
        layout.setContent(parentComposition, children)
    }

    /**
     * Exposes the layout so inspection tools can reach this dialog's compose content.
     */
    override val subCompositionView: AbstractComposeView
        get() = layout

}
