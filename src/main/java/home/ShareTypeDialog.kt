/*
 * The share sheet is built in code: a white vertical list with one text row per target plus a
 * cancel row, laid out full width at the bottom of the screen. The listener is read when a row is
 * tapped, not when the sheet is built, so setting it after construction still takes effect.
 */
package home

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.mibetro.hiigge.intl.R

/**
 * Bottom sheet asking where to share a page: position 0 WeChat Moments, 1 a WeChat chat,
 * 2 Weibo. Choosing one closes the sheet and reports the position.
 */
class ShareTypeDialog(context: Context) : Dialog(context) {

    private var listener: ((Int) -> Unit)? = null

    fun setOnShareTypeSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    init {
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        // The order of this list fixes the reported positions: a name's index here is the value
        // passed to the listener.
        val names = listOf(R.string.share_type_moments, R.string.share_type_wechat, R.string.share_type_weibo)
        names.forEachIndexed { position, name ->
            layout.addView(row(context, context.getString(name)) {
                dismiss()
                listener?.invoke(position)
            })
        }
        // Cancel only dismisses the sheet; the listener is not called.
        layout.addView(row(context, context.getString(android.R.string.cancel)) { dismiss() })
        setContentView(layout)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun row(context: Context, text: String, onClick: () -> Unit): TextView {
        // This converts 52 dp to pixels, so at density 2.0 a row is 104 px high.
        val height = (52 * context.resources.displayMetrics.density).toInt()
        return TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            textSize = 16f
            setTextColor(Color.BLACK)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            setOnClickListener { onClick() }
        }
    }
}
