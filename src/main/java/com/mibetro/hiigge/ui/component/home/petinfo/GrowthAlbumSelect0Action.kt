/*
 * No-argument action that always forwards index 0 to onSelect.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

internal class GrowthAlbumSelect0Action(private val onSelect: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        onSelect(0)
    }

}
