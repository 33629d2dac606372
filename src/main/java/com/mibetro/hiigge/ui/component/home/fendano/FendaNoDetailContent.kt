package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog
import com.mibetro.hiigge.data.local.FendaNo

@Composable
fun FendaNoDetailContent(
    activity: CompleteFendaNoListActivity,
    fendaNo: FendaNo,
    customDialog: CustomComposeDialog
) {

    //initial state
    val detailState = remember {
        // Seeded once; a later fendaNo argument is ignored while this stays composed.
        mutableStateOf(fendaNo)
    }

    activity.invokeFendaNoDetail(detailState.value) {
        // Closing the detail dismisses its hosting dialog.
        customDialog.dismiss()
    }

}
