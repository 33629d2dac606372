package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.local.FendaNo
import java.text.SimpleDateFormat

/**
 * Acts as the grid's content lambda: two full-width header rows, then count plan cells.
 */
internal class FendaNoManageGridContent(
    private val count: Int,
    private val activity: ManageFendaNoListActivity,
    private val state: State<UiState<Any>>,
    private val list: List<FendaNo>?,
    private val onClick: (FendaNo?) -> Unit,
    private val format: SimpleDateFormat
) : (LazyGridScope) -> Unit {
    override fun invoke(p1: LazyGridScope) {
        p1.item(
            span = { GridItemSpan(maxLineSpan) },
            content = {
                ManageListTopBar()
            }
        )
        p1.item(
            span = { GridItemSpan(maxLineSpan) },
            content = {
                activity.TotalTextLayout(
                    state
                )
            }
        )
        // One renderer serves every cell. Its count must not exceed the list size.
        val itemContent = FendaNoManageGridItem(list, state, count, onClick, activity, format)
        p1.items(
            count = count,
            itemContent = { index -> itemContent.Content(index) }
        )

    }
}
