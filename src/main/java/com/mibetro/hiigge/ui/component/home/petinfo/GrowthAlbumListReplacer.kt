/*
 * Overwrites the shared album list in place with each delivered list, keeping the same ArrayList
 * instance.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import com.mibetro.hiigge.data.network.GrowthAlbum

internal class GrowthAlbumListReplacer(
    private val albumList: ArrayList<GrowthAlbum>,
) : (List<GrowthAlbum>) -> Unit {
    override fun invoke(it: List<GrowthAlbum>) {
        albumList.clear()
        albumList.addAll(it)
    }
}
