/*
 * One page of pet weight records, with the weight target and paging numbers.
 */
package com.mibetro.hiigge.data.model

import com.mibetro.hiigge.data.local.PetWeight

data class PetWeightHistory(
        val dataList: List<PetWeight>,
        val weightTarget: Float,
        val pageIndex: Int,
        val pageCount: Int
)
