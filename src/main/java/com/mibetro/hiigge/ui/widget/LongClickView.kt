/*
 * A custom view that counts touch-move events and paints the running count as text. Each
 * ACTION_MOVE raises the count through property i and schedules a redraw, and onDraw then logs and
 * draws the current value.
 */
package com.mibetro.hiigge.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.mibetro.hiigge.base.utils.AppLog
import com.blankj.utilcode.util.SizeUtils

class LongClickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    val mPaint: TextPaint = TextPaint().apply {
        color = Color.parseColor("#d75342")
        textSize = SizeUtils.sp2px(16f).toFloat()
    }

    private var clickCount = 0

    /**
     * Public read and write view of clickCount; `i++` in onTouchEvent goes through this setter.
     */
    var i: Int
        get() = clickCount
        set(value) {
            clickCount = value
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        AppLog.logInfo("------$i")
        canvas.drawText("adasd$i", 10F, 50F, mPaint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            // Returning true on down claims the gesture, so the later move and up events are sent
            // to this view.
            MotionEvent.ACTION_DOWN -> {
                AppLog.logInfo("action down")
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                i++
                postInvalidate()
                AppLog.logInfo("action move")
            }
            MotionEvent.ACTION_UP -> {
                AppLog.logInfo("action up")
            }
            MotionEvent.ACTION_CANCEL -> {
                AppLog.logInfo("action cancel")
                return true
            }
        }
        // Move and up events fall through to the base View handling and use its return value.
        return super.onTouchEvent(event)
    }

}
