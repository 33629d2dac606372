/*
 * Wraps onSelect as a no-argument function that always passes index 2.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

internal class GrowthAlbumSelectTwoA(private val onSelect: (index: Int) -> Unit) : () -> Unit {
    override fun invoke() {
        onSelect(2)
    }
}
