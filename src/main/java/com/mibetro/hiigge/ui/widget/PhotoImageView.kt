/*
 * An image view that darkens its drawable while touched. A down event applies a gray multiply
 * color filter, and up or cancel clears it. Every event still passes on to the base class touch
 * handling.
 */
package com.mibetro.hiigge.ui.widget

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView

class PhotoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the drawable when the view leaves the window, so a reattached view shows nothing
        // until an image is set again.
        setImageDrawable(null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val drawable = getDrawable()
                // API 29 and up use a BlendModeColorFilter, while older versions use the
                // PorterDuff overload with the same gray multiply effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // mutate() gives this drawable its own state, so the tint does not spread to
                    // other drawables loaded from the same resource.
                    drawable?.mutate()?.let {
                        it.setColorFilter(BlendModeColorFilter(Color.GRAY, BlendMode.MULTIPLY))
                    }
                } else {
                    drawable?.mutate()?.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val drawable = getDrawable()
                drawable?.mutate()?.clearColorFilter()
            }
        }

        return super.onTouchEvent(event)
    }
}
