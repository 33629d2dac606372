/*
 * Stores one weight reading with its start timestamp and a validity flag.
 */
package com.mibetro.hiigge.data.model

data class GrowthPercentData(var valid: Int, val startTs: Long, var petWeight: Float) {
    /**
     * Only 1 counts as valid; 0 or any other value reads as invalid.
     */
    fun isValid(): Boolean {
        return valid == 1
    }
}
