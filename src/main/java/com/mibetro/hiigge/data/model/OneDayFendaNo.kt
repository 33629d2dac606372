package com.mibetro.hiigge.data.model

import com.mibetro.hiigge.data.local.DBFendaNo

/**
 * @param oneDayFendaNo 一天对应的计划
 */
data class OneDayFendaNo(
        val oneDayFendaNo: DBFendaNo
)
