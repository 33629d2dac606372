/*
 * Holds a plan count for one date string; getLocalDate parses that date only when the count is
 * positive, else returns null.
 */
package com.mibetro.hiigge.data.model

import org.joda.time.LocalDate

/**
 * 计划的统计数据
 */
class FendaNoCount(
        /**
         * 计划数量
         */
        val planCount: Int,
        /**
         * 日期
         */
        val planDate: String
) {
        fun getLocalDate(): LocalDate? {
                return if (planCount > 0) {
                        LocalDate.parse(planDate)
                } else {
                        null
                }
        }
}
