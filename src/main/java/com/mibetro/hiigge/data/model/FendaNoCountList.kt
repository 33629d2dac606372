package com.mibetro.hiigge.data.model

/**
 * 计划统计列表
 */
class FendaNoCountList(
        /**
         * 计划统计数据
         */
        val dataList: List<FendaNoCount>
)
