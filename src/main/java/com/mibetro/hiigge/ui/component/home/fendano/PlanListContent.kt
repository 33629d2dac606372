package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.local.FendaNo

class PlanListContent(val i: Int, val plans: List<FendaNo>?, val uiState:State<UiState<Any>>,val activity:FendaNoListActivity) :
    Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // One row per index from 0 until i; each row reads plans by index, so plans must hold at
        // least i entries.
        scope.items(i) {
            PlanItemContent(plans, i, uiState,activity).invoke(this, it)
        }
    }
}
