/*
 * Pairs a list of FendaNo entries with a separate total count.
 */
package com.mibetro.hiigge.data.model

import com.mibetro.hiigge.data.local.FendaNo

data class CompleteFendaNoList(
    val dataList: List<FendaNo>,
    val totalCount : Int
)
