/*
 * Holds one pet weight record with date strings, timestamps and a comparison value; every field
 * has a zero or empty default.
 */
package com.mibetro.hiigge.data.network

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class LastPetWeight(
    val id: Long = 0,
    val petId: String = "",
    val weightValue: Float = 0f,
    val createDate: String = "",
    val createTime: String = "",
    val createTimeStamp: Long = 0,
    val updateTimeStamp: Long = 0,
    val compareWithLast: Float = 0f
)
