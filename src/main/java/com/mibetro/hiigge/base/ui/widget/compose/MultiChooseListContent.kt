/*
 * Builds a lazy list of checkbox rows whose checked marks come from a shared snapshot list of
 * chosen indices. invoke registers one row per item, keyed by position, and each row's tap toggles
 * its own index in that list and then notifies onChoose. Because chooseState is snapshot state,
 * any row that reads it recomposes after a toggle.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class MultiChooseListContent(
    private val items: List<String>,
    private val descriptions: List<String>?,
    private val chooseState: SnapshotStateList<Int>,
    private val listItemStyle: ListItemStyle,
    private val uncheckedIconRes: Int,
    private val checkedIconRes: Int,
    private val onChoose: ((List<Int>) -> Unit)?,
) : (LazyListScope) -> Unit {

    override fun invoke(items: LazyListScope) {
        // The parameter shadows the items field, so this.items supplies the row count.
        items.items(count = this.items.size, key = {
            it
        }, itemContent = {
            ItemContent(it)
        })
    }

    @Composable
    private fun LazyItemScope.ItemContent(index: Int) {
        val item = items[index]
        // Descriptions may be null or shorter than items; a missing entry gives a null
        // description.
        val description = descriptions?.getOrNull(index)
        val checked = chooseState.contains(index)
        ListItemCheckBox(
            leftText = item,
            desc = description,
            checked = checked,
            style = listItemStyle,
            uncheckedIconRes = uncheckedIconRes,
            checkedIconRes = checkedIconRes,
            onClick = remember(chooseState, index, onChoose) {
                {
                    // With chooseState [2], tapping row 0 gives [2, 0], and tapping row 2 next
                    // gives [0]. onChoose receives the live list itself, ordered by tap.
                    if (chooseState.contains(index)) {
                        chooseState.remove(index)
                    } else {
                        chooseState.add(index)
                    }
                    onChoose?.invoke(chooseState)
                }
            },

            )
    }
}
