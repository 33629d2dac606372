/*
 * Composable content for the plan-management screen, which copies the latest load result into the
 * pull-refresh state and lays the plans out in a two-column grid. Each call first starts a scroll
 * effect tied to the refresh config. Once loading has finished, it sets the top and bottom refresh
 * states from refreshSuccess and loadMoreSuccess. Last, it emits grid items through
 * fendaNoGridItems with the same activity, plans, selection callback and date format.
 */
package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.local.FendaNo
import com.mibetro.hiigge.intl.R
import swiperefresh.PullRefreshState
import swiperefresh.RefreshState
import java.text.SimpleDateFormat

class FendaNoManageContent(
    private val refreshState: PullRefreshState,
    private val uiState: State<UiState<Any>>,
    private val listState: LazyListState,
    private val itemValue:Int,
    private val activity:ManageFendaNoListActivity,
    private val plans:List<FendaNo>,
    private val onPlanSelected: (FendaNo) -> Unit,
    private val dateFormat:SimpleDateFormat,
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(){
        // The effect is keyed on refreshState.config, so it relaunches only when that config
        // changes, and the change cancels the running autoScrollCoroutine.
        LaunchedEffect(refreshState.config) {
            autoScrollCoroutine(refreshState,listState)
        }

        // While loading, both refresh states keep whatever values they had before.
        if (!uiState.value.isLoading) {
            //刷新状态
            refreshState.topState =
                remember(uiState.value.refreshSuccess) {
                    // The result is remembered with refreshSuccess as the key, so it is recomputed
                    // only when that value changes. true maps to SUCCESS, false to ERROR, and
                    // anything else, such as null, to IDLE; a failed pull-to-refresh therefore
                    // shows ERROR.
                    when (uiState.value.refreshSuccess) {
                        true -> RefreshState.SUCCESS
                        false -> RefreshState.ERROR
                        else -> RefreshState.IDLE
                    }
                }
            //加载更多状态
            refreshState.bottomState =
                when (uiState.value.loadMoreSuccess) {
                    // This state is not remembered, so it is recomputed on every recomposition
                    // with the same true, false or other mapping.
                    true -> RefreshState.SUCCESS
                    false -> RefreshState.ERROR
                    else -> RefreshState.IDLE
                }
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(2), // 设置每行显示的列数为2
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.color_f7f7f7))
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // uiState is passed on so the grid items read the same load state.
            fendaNoGridItems(
                itemValue = itemValue,
                activity = activity,
                uiState = uiState,
                plans = plans,
                onPlanSelected = onPlanSelected,
                dateFormat = dateFormat
            )
        }
    }
}
