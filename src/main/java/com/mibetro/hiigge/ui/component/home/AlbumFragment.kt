/*
 * Shows albums in a three-column grid grouped under date headers, on top of BaseGroupFragment.
 * loadData builds a fixed list of Album entries, sorts it by date and hands it to renderUiState as
 * a success state. The base class then calls getGroupTitle and getGroupHeaderView with a group
 * index, and both read the date at that position of getData(). Because the dates are yyyy-MM-dd
 * strings, sorting them as text gives calendar order, and sortedBy is stable, so entries that
 * share a date stay in their listed order.
 */
package com.mibetro.hiigge.ui.component.home

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mibetro.hiigge.base.data.model.DataLoadType
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ui.BaseGroupFragment
import com.mibetro.hiigge.data.model.Album
import com.mibetro.hiigge.intl.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AlbumFragment : BaseGroupFragment<Album>() {

    companion object {}

    override fun isOverlayEnabled() = true

    override fun getItemLayoutId() = R.layout.layout_item_album

    // Three columns; every cell is forced to an equal share of the width
    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager = object : GridLayoutManager(context, 3) {
        // Instead of only checking, this overwrites the width on each child's params and always
        // accepts them. A 1080 px wide list gives 360 px cells. Integer division drops the
        // remainder, so 1000 px gives 333 px cells and leaves 1 px unused. Padding is not
        // subtracted.
        override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
            lp.width = width / spanCount
            return true
        }
    }

    override fun loadData(dataLoadType: DataLoadType) {
        val albums = listOf(
            Album(
                "addasd",
                "2021-10-16",
            ),
            Album(
                "112",
                "2021-10-16",
            ),
            Album("112", "2021-10-16"),
            Album("11asd2","2021-10-16"),
            Album("sadad", "2021-10-17"),
            Album("1asdasd12", "2021-10-17"),
            Album("112", "2021-10-17"),
            Album("sadad", "2021-10-17"),
            Album("1asdasd12", "2021-10-17"),
            Album("112", "2021-10-17"),
            Album("112", "2021-10-18"),
            Album("11asdasd2","2021-10-18"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
            Album("11asdasd2","2021-10-19"),
        ).sortedBy { it.date }
        renderUiState(
            UiState(
                isSuccess = albums
            )
        )
    }

    override fun convert(holder: BaseViewHolder, item: Album?) {
    }

    /**
     * groupIndex indexes getData() directly, so the title is the date of the item at that
     * position.
     */
    override fun getGroupTitle(groupIndex: Int) = getData()[groupIndex].date

    override fun getGroupHeaderView(groupIndex: Int): View {
        // A null parent means the header is not attached to any view, and layout params from the
        // XML root are not applied.
        val contentView =
            View.inflate(requireContext(), R.layout.layout_item_album_header, null)
        // The safe call skips setting the text when the layout has no tv_time view.
        contentView.findViewById<TextView>(R.id.tv_time)?.text = getData()[groupIndex].date

        return contentView
    }
}
