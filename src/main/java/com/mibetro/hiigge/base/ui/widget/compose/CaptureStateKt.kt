/*
 * Shows composable content and, on request, captures it into a Bitmap. Normally ComposeCapture
 * draws the content in a transparent Surface and records its bounds in the root. When the
 * controller's capture flag becomes true, it switches to CaptureView, which hosts the same content
 * in a ComposeView inside a FrameLayout sized to those bounds. A draw listener waits for the first
 * laid-out draw and then posts the capture. The posted task draws the frame into a bitmap, hands
 * it to onSaveBitmap with the controller's action, and resets the flag, which swaps the Surface
 * back in. Bounds must be recorded before capture is set, or the !! reads fail.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView

/**
 * 用ComposeView来实现
 */
@Composable
private fun CaptureView(
    captureController: MutableState<CaptureState>,
    bounds: MutableState<Rect?>,
    onSaveBitmap: ((Bitmap, String?) -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Bounds are read only when the factory creates the view. For example, Rect(10, 20, 310, 220)
    // gives a 300×200 FrameLayout.
    AndroidView(
        factory = { context ->
            val frameLayout = FrameLayout(context).apply {
                // Restrict the size of the view to the bounds of the Compose UI so that the
                // rendered content is good quality
                layoutParams = ViewGroup.LayoutParams(
                    (bounds.value!!.right - bounds.value!!.left).toInt(),
                    (bounds.value!!.bottom - bounds.value!!.top).toInt()
                )
            }
            val view = ComposeView(context).apply {
                setContent { content() }
            }

            addOnDrawCaptureListener(view, frameLayout, captureController, onSaveBitmap)

            frameLayout.addView(
                view,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )

            return@AndroidView frameLayout
        }
    )
}

/**
 * 每次执行所需要的参数：
 * captureController 是否触发截图
 * onSaveBitmap 在保存的时候回调截取的bitmap和当前的action
 * content 需要显示并截图的内容
 */
@Composable
fun ComposeCapture(
    captureController: MutableState<CaptureState> = rememberCaptureController(),
    onSaveBitmap: (Bitmap, String?) -> Unit,
    content: @Composable () -> Unit
) {
    // Remembered across recompositions, this holds null until the Surface has been positioned at
    // least once.
    val bounds = remember { mutableStateOf<Rect?>(null) }

    // Flipping the flag replaces one subtree with the other, so the content is composed again
    // inside the ComposeView for the capture.
    if (captureController.value.capture) {
        CaptureView(captureController, bounds, onSaveBitmap, content)
    } else {
        Surface(
            modifier = Modifier.onGloballyPositioned { coordinates ->
                bounds.value = coordinates.boundsInRoot()
            },
            color = Color.Transparent,
            content = content
        )
    }
}

private fun clearCaptureRequest(captureController: MutableState<CaptureState>) {
    // copy keeps the current action and clears only the flag. The resulting recomposition removes
    // the AndroidView.
    captureController.value = captureController.value.copy(capture = false)
}

private fun addOnDrawCaptureListener(
    composeView: View,
    viewGroup: ViewGroup,
    captureController: MutableState<CaptureState>,
    onSaveBitmap: ((Bitmap, String?) -> Unit)?
) {
    val onDrawListener = object : ViewTreeObserver.OnDrawListener {
        // onDraw fires on every frame, and this flag limits the listener to a single capture.
        private var saved = false

        override fun onDraw() {
            // Zero width means the ComposeView has not been laid out yet, so the draws before
            // layout are skipped.
            if (composeView.width > 0 && !saved) {
                saved = true

                // Posting runs the bitmap work and the listener removal after the current draw
                // dispatch, not inside it.
                composeView.post {
                    // Get a bitmap of the content
                    val bitmap = drawToBitmap(viewGroup)
                    // The action is read when the posted task runs, not when capture was
                    // requested.
                    onSaveBitmap?.invoke(bitmap, captureController.value.action)
                    clearCaptureRequest(captureController)
                    // Remove listener once Bitmap is saved
                    composeView.viewTreeObserver.removeOnDrawListener(this)
                }
            }
        }
    }

    composeView.viewTreeObserver.addOnDrawListener(onDrawListener)
}

/**
 * The bitmap matches the FrameLayout's size, with 4 bytes per pixel in ARGB_8888, so 300×200 takes
 * 240,000 bytes.
 */
private fun drawToBitmap(viewGroup: ViewGroup): Bitmap {
    val bitmap = Bitmap.createBitmap(
        viewGroup.width,
        viewGroup.height, Bitmap.Config.ARGB_8888
    )
    viewGroup.draw(Canvas(bitmap))

    return bitmap
}

@Composable
fun rememberCaptureController(): MutableState<CaptureState> {
    // The controller starts with capture off, so ComposeCapture first renders the Surface and
    // records bounds.
    return remember { mutableStateOf(CaptureState(false)) }
}
