/*
 * Wraps onSelect as a no-argument function that always passes index 4.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

internal class GrowthAlbumSelectFour(private val onSelect: (index: Int) -> Unit) : () -> Unit {
    override fun invoke() {
        onSelect(4)
    }
}
