/*
 * Implements the pull-to-refresh header for a SmartRefreshLayout, inflated from
 * common_refresh_head with a status text and an icon. onStateChanged is the only callback with
 * behaviour: it maps each refresh phase (pull down, release, refreshing, finished) to a string and
 * attaches or clears a rotation on the icon. Unlike the footer, it keeps no state of its own and
 * never hides the icon. The header translates with the content, and the other callbacks are empty.
 */
package com.mibetro.hiigge.base.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mibetro.hiigge.base.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class CommonRefreshHeader(context: Context) : LinearLayout(context), RefreshHeader {

    private var loadingText: TextView
    private var loadingIcon: ImageView
    private var rotateAnimation: RotateAnimation

    /**
     * Constructor used when inflating from XML; attrs are not passed on to LinearLayout, so XML
     * attributes on the tag have no effect here.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context)

    init {
        val view = View.inflate(context, R.layout.common_refresh_head, this)
        loadingText = view.findViewById(R.id.poll_text) as TextView
        loadingIcon = view.findViewById(R.id.poll_refreshing) as ImageView
        // Turns around the icon's centre once every 1000 ms at constant speed, repeating until
        // cleared.
        rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 1000
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.interpolator = LinearInterpolator()
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate//指定为平移，不能null
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, refreshHeaderHeight: Int, maxDragHeight: Int) {

    }

    override fun onHorizontalDrag(percent: Float, offset: Int, headerHeight: Int) {

    }

    /** Opening by itself is the layout's job; this view does not start it. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, headerHeight: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, headerHeight: Int, maxDragHeight: Int) {

    }

    /**
     * Returns the 500 ms delay before the header springs back, whether or not the refresh
     * succeeded; the finish text comes from the RefreshFinish state instead.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 500//延迟500毫秒之后再弹回
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Only Refreshing attaches the rotation; each other state handled below clears it.
        if (newState === RefreshState.Refreshing) {
            loadingIcon.animation = rotateAnimation
            loadingText.text = context.getString(R.string.common_refreshing)
        } else if (newState === RefreshState.PullDownToRefresh || newState === RefreshState.None) {
            loadingIcon.clearAnimation()
            loadingText.text = context.getString(R.string.common_refreshing_pull_down)
        } else if (newState === RefreshState.ReleaseToRefresh) {
            loadingIcon.clearAnimation()
            loadingText.text = context.getString(R.string.common_refreshing_free)
        } else if (newState === RefreshState.RefreshFinish) {
            loadingIcon.clearAnimation()
            loadingText.text = context.getString(R.string.common_refreshing_finish)
        }
    }
}
