/*
 * Adds sticky group headers to the list set up by BaseListVMFragment: initRootView builds a
 * PowerfulStickyDecoration whose provider forwards each position to getGroupTitle and
 * getGroupHeaderView, adjusts it for grid layouts and registers it as an item decoration.
 */
package com.mibetro.hiigge.base.ui

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.mibetro.hiigge.base.ui.widget.stickyheader.PowerfulStickyDecoration
import ui.view.ItemViewProvider

abstract class BaseGroupFragment<T> : BaseListVMFragment<T>() {

    abstract fun getGroupTitle(position: Int): String
    abstract fun getGroupHeaderView(groupPosition: Int): View
    /**
     * super runs first so that mRv is set up before the decoration is built.
     */
    override fun initRootView(contentView: View) {
        super.initRootView(contentView)
        val sticky =
            PowerfulStickyDecoration.Builder.init(
                object : ItemViewProvider {
                    override fun getTitle(position: Int): String {
                        return getGroupTitle(position)
                    }

                    override fun getItemView(position: Int): View {
                        return getGroupHeaderView(position)
                    }
                },
            )
        // resetSpan is applied only when the list uses a GridLayoutManager; other layout managers
        // get the decoration without it.
        if (mRv.layoutManager is GridLayoutManager) {
            sticky.resetSpan(
                mRv,
                (mRv.layoutManager as GridLayoutManager),
            )
        }
        // isStickyEnabled is read once here, so a later change in its result does not reach the
        // built decoration.
        sticky.setSticky(isStickyEnabled())

        addItemDecoration2(sticky.build())
    }

    open fun isStickyEnabled(): Boolean {
        return true
    }
}
