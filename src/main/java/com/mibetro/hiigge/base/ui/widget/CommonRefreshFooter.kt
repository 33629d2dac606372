/*
 * Implements the load-more footer for a SmartRefreshLayout, a spinning icon above a text line,
 * inflated from common_refresh_footer. The layout drives it through onStateChanged and onFinish:
 * entering Loading shows and spins the icon, and finishing stops and hides it and sets the text.
 * setNoMoreData stores a flag that both methods read, so once the layout reports no more data the
 * text becomes the load-complete string. Most other callbacks are empty, and the footer translates
 * with the content.
 */
package com.mibetro.hiigge.base.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mibetro.hiigge.base.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class CommonRefreshFooter(context: Context) : LinearLayout(context), RefreshFooter {
    private val loadingIcon: ImageView
    private val loadingText: TextView
    private val rotateAnimation: RotateAnimation
    private var noMoreData = false

    init {
        val view = View.inflate(context, R.layout.common_refresh_footer, this)
        loadingIcon = view.findViewById(R.id.poll_loading) as ImageView
        loadingText = view.findViewById(R.id.poll_text) as TextView
        // Pivots at the icon's centre (0.5 relative to itself) and makes one full turn every 1500
        // ms at constant speed, repeating until clearAnimation stops it.
        rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 1500
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.interpolator = LinearInterpolator()
    }

    override fun getView(): View {
        return this   //真实的视图就是自己，不能返回null
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate//指定为平移，不能null
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, refreshHeaderHeight: Int, maxDragHeight: Int) {

    }

    override fun onHorizontalDrag(percent: Float, offset: Int, footerHeight: Int) {
    }

    /** Opening by itself is the layout's job; this view does not start it. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    /**
     * Returning true tells the layout the footer accepts the no-more-data state. The flag changes
     * no text now; it takes effect at the next onFinish or None state.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        return true
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, footerHeight: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, footerHeight: Int, maxDragHeight: Int) {
    }

    /**
     * Stops and hides the icon whether or not the load succeeded; the returned 500 is the delay in
     * ms before the layout pulls the footer back.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (noMoreData) {
            loadingText.text = context.getString(com.mibetro.hiigge.intl.R.string.custom_load_complete)
        } else {
            loadingText.text = ""
        }
        loadingIcon.clearAnimation()
        loadingIcon.visibility = View.GONE
        return 500 //延迟500毫秒之后再弹回
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // The spin is started again on each Loading, because onFinish cleared it.
        if (newState === RefreshState.Loading) {
            loadingIcon.visibility = View.VISIBLE
            loadingIcon.startAnimation(rotateAnimation)
            loadingText.text = context.getString(com.mibetro.hiigge.intl.R.string.custom_loading)
        } else if (newState === RefreshState.None) {
            if (noMoreData) {
                loadingText.text = context.getString(com.mibetro.hiigge.intl.R.string.custom_load_complete)
            } else {
                loadingText.text = ""
            }
        }
    }
}
