// Stand-in for the sticky group header decoration (PowerfulStickyDecoration of the StickyDecoration library,
// not served): a header view above the first row of each group, named by the provider's title, and,
// when sticky, the current group's header held at the top, pushed up by the next group's.
package com.mibetro.hiigge.base.ui.widget.stickyheader

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.view.ItemViewProvider

class PowerfulStickyDecoration private constructor(
    private val provider: ItemViewProvider,
    private val sticky: Boolean,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {

    private fun title(position: Int): String? = if (position < 0) null else provider.getTitle(position)

    private fun indexInGroup(position: Int) = provider.indexInGroup(position)

    private fun header(parent: RecyclerView, position: Int): View {
        val view = provider.getItemView(position)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && indexInGroup(position) < spanCount) {
            outRect.top = header(parent, position).measuredHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val children = (0 until parent.childCount).map { parent.getChildAt(it) }
            .filter { parent.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
        for (child in children) {
            val position = parent.getChildAdapterPosition(child)
            if (indexInGroup(position) == 0) {
                val view = header(parent, position)
                draw(c, view, child.top - view.measuredHeight)
            }
        }
        val first = children.firstOrNull() ?: return
        if (sticky) {
            // The top group's header stays at the top until the next group's header reaches it.
            val position = parent.getChildAdapterPosition(first)
            val view = header(parent, position)
            val next = children.firstOrNull { title(parent.getChildAdapterPosition(it)) != title(position) }
            draw(c, view, if (next == null) 0 else minOf(0, next.top - 2 * view.measuredHeight))
        }
    }

    private fun draw(c: Canvas, view: View, top: Int) {
        c.save()
        c.translate(0f, top.toFloat())
        view.draw(c)
        c.restore()
    }

    class Builder private constructor(private val provider: ItemViewProvider) {
        private var sticky = true
        private var spanCount = 1

        /** Makes each group start a row: its last item spans the rest of its row. */
        fun resetSpan(recyclerView: RecyclerView, manager: GridLayoutManager): Builder {
            spanCount = manager.spanCount
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val count = recyclerView.adapter?.itemCount ?: 0
                    val last = position + 1 >= count || provider.getTitle(position + 1) != provider.getTitle(position)
                    return if (last) spanCount - provider.indexInGroup(position) % spanCount else 1
                }
            }
            return this
        }

        fun setSticky(sticky: Boolean): Builder {
            this.sticky = sticky
            return this
        }

        fun build() = PowerfulStickyDecoration(provider, sticky, spanCount)

        companion object {
            @JvmStatic
            fun init(provider: ItemViewProvider) = Builder(provider)
        }
    }
}

/** The place of a position in its group: 0 for the group's first item. */
private fun ItemViewProvider.indexInGroup(position: Int): Int {
    var first = position
    while (first > 0 && getTitle(first - 1) == getTitle(position)) first--
    return position - first
}
