/*
 * No-argument action that always forwards index 1 to onSelect.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

internal class GrowthAlbumSelect1Action(private val onSelect: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        onSelect(1)
    }

}
