/*
 * Mutable holder pairing a GrowthAlbum list with moment and picture counts, defaulting to empty
 * and zero.
 */
package com.mibetro.hiigge.data.network

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PetGrowthAlbum(
    var momentCount: Int = 0,
    var dataList: ArrayList<GrowthAlbum> = arrayListOf<GrowthAlbum>(),
    var pictureCount: Int = 0
)
