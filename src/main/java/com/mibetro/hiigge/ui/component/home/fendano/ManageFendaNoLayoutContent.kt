package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.Composable

/**
 * Shows the manage layout and handles plan taps with FendaNoSelectedHandler.
 */
class ManageFendaNoLayoutContent(
    private val activity:ManageFendaNoListActivity,
) {

    @Composable
    operator fun invoke(){
        activity.FendaNoManageLayout(
            onNavigateToFendaNoDetail = FendaNoSelectedHandler(activity)
        )
    }
}
