package com.mibetro.hiigge.base.ui.widget.preview.magical

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The preview's stage: it holds the pager of pictures over a background whose colour and alpha
 * the screen switches as its controls are shown or hidden.
 */
class MagicalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val backgroundView = View(context)
    private val contentLayout = FrameLayout(context)

    init {
        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(contentLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The alpha of the background behind the content, 0 (see-through) to 1 (opaque). */
    var backgroundAlpha: Float
        get() = backgroundView.alpha
        set(value) {
            backgroundView.alpha = value
        }

    override fun setBackgroundColor(color: Int) {
        backgroundView.setBackgroundColor(color)
    }

    /** Puts the view in the content area, in place of any earlier one. */
    fun setMagicalContent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        contentLayout.removeAllViews()
        contentLayout.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
