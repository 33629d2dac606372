package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.Composable

@Composable
fun FendaNoFinishedContent(activity: CompleteFendaNoListActivity) {

    // Closing the finished layout ends the whole activity, not only this content.
    activity.FendaNoFinishedLayout { activity.finish() }

}
