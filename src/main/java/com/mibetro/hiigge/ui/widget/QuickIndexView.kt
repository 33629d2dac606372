/*
 * A vertical A to Z plus # index bar. It draws the labels centered in equal slots, with its height
 * capped at maxHeight. Touch down and move map the finger's y to a slot and report each newly
 * entered letter through onSelect.
 */
package com.mibetro.hiigge.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.ConvertUtils

class QuickIndexView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private val letters = arrayOf(
        "A", "B", "C", "D", "E", "F",
        "G", "H", "I", "J", "K", "L",
        "M", "N", "O", "P", "Q", "R",
        "S", "T", "U", "V", "W", "X",
        "Y", "Z", "#"
    )

    private lateinit var paint: Paint

    var onSelect: ((String) -> Unit)? = null

    private var selectedIndex = 0

    private var selectedLetter = ""

    private var viewWidth = 0

    private var viewHeight = 0

    private val normalColor: Int = resources.getColor(R.color.black_60_transparent, null)

    private val selectedColor =
        resources.getColor(R.color.black_60_transparent, null)

    private val maxHeight = ConvertUtils.dp2px(430f)

    init {
        initPaint()
    }

    private fun initPaint() {
        paint = Paint().apply {
            color = normalColor
            textSize = ConvertUtils.sp2px(12f).toFloat()
            textAlign = Paint.Align.CENTER
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val fontMetrics = paint.fontMetrics
        // The font's bottom metric is added to the slot center to shift each baseline down.
        val offset = fontMetrics.bottom
        // integer division: each letter gets a whole-pixel slot
        val singleHeight = (viewHeight / letters.size).toFloat()

        for (i in letters.indices) {
            if (i == selectedIndex) {
                paint.color = selectedColor
            } else {
                paint.color = normalColor
            }
            val string = letters[i]
            val x = viewWidth / 2.0F
            // Example: a height of 540 gives 20 px slots, so label i sits at 20i + 10 plus the
            // offset.
            val y = singleHeight * i + singleHeight / 2 + offset
            canvas.drawText(string, x, y, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        // The height is capped at 430 dp even if the parent offers more space.
        if (viewHeight > maxHeight) {
            viewHeight = maxHeight
        }
        setMeasuredDimension(viewWidth, viewHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val y = event.y
                // The slot height uses integer division, and truncation maps a y slightly above
                // the view to index 0. A y past the last slot gives 27 or more and is ignored.
                val index = (y / (viewHeight / letters.size)).toInt()
                if (index <= letters.size - 1 && index >= 0) {
                    // Repeated moves within the same letter are not reported again; since
                    // selectedLetter starts empty, the first touch always reports.
                    if (selectedLetter == letters[index]) return true
                    selectedLetter = letters[index]
                    selectedIndex = index
                    onSelect?.invoke(selectedLetter)
                }
            }
        }
        // Always consumes the event so the whole gesture stays with this view.
        return  true
    }


    fun setOnLetterSelectListener(listener: ((String) -> Unit)?) {
        onSelect = listener
    }

}
