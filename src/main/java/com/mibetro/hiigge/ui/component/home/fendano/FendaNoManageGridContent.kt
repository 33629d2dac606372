/*
 * Fills a lazy grid with two full-width header rows followed by a run of plan cells. invoke adds
 * the heading row, then the activity's total row fed by the shared UI state, then count cells
 * drawn by one FendaNoManageGridItem, so the header rows always come before the cells.
 * fendaNoGridItems wraps the caller's non-null callback and runs invoke on the receiving scope.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.intl.R
import java.text.SimpleDateFormat

/**
 * Because it is a (LazyGridScope) -> Unit, an instance can be passed anywhere grid content is
 * expected, or invoked directly, as fendaNoGridItems does.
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
        val itemContent = FendaNoManageGridItem(list, state, count, onClick, activity, format)
        // The number of cells comes from count, not from the list's size, and each cell reads list
        // by index, so count must not exceed the list's length when list is non-null.
        p1.items(
            count = count,
            itemContent = { index -> itemContent.Content(index) }
        )

    }
}

/**
 * The grid's items for FendaNoManageContent: FendaNoManageGridContent with itemValue plan cells; a
 * tapped cell hands its plan to onPlanSelected.
 */
internal fun LazyGridScope.fendaNoGridItems(
    itemValue: Int,
    activity: ManageFendaNoListActivity,
    uiState: State<UiState<Any>>,
    plans: List<FendaNo>,
    onPlanSelected: (FendaNo) -> Unit,
    dateFormat: SimpleDateFormat
) {
    // A cell whose plan is null still calls the callback with null; plan?.let drops that call, so
    // onPlanSelected only ever receives a real plan.
    FendaNoManageGridContent(itemValue, activity, uiState, plans, { plan -> plan?.let(onPlanSelected) }, dateFormat).invoke(this)
}

/**
 * The grid's first row: the manage list's heading, 20 dp below the top as the completed list's
 * first row.
 */
@Composable
internal fun ManageListTopBar() {
    Text(
        text = stringResource(R.string.pet_plan_manage),
        modifier = Modifier.padding(top = 20.dp),
        color = colorResource(R.color.black_85_transparent),
        fontWeight = FontWeight(500),
        fontSize = 17.sp
    )
}
