/*
 * No-argument action that always forwards index 4 to onSelect.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

internal class GrowthAlbumSelect4Action(private val onSelect: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        onSelect(4)
    }

}
