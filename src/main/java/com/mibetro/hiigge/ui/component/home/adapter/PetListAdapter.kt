/*
 * Adapts pet breed entries for a lettered chooser list, showing each display name and marking the
 * row whose uniqueKey equals headerText. Position 0 is titled with the common variety string.
 * Later positions i take their title and section start from data[i - 1]. buildLetterIndex fills
 * the letter map that getSectionPosition reads, so letter jumps find nothing until it has run.
 */
package com.mibetro.hiigge.ui.component.home.adapter

import android.view.View
import androidx.core.view.isVisible
import com.mibetro.hiigge.base.data.model.PetConfigs
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.base.utils.PinyinUtils
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.common.choose.BaseChooseListAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PetListAdapter : BaseChooseListAdapter<PetConfigs.Animal>(R.layout.item_common_choose) {
    private var letterIndex: MutableMap<String, Int> = mutableMapOf()

    // Upper-case initial of the name; in Simplified Chinese the initial of its pinyin
    private fun getFirstLetter(s: String?): Char? {
        return if (LocaleUtils.isSimplifiedChinese()) {
            PinyinUtils.toPinyin(s)?.uppercase()?.getOrNull(0)
        } else {
            s?.uppercase()?.getOrNull(0)
        }
    }

    override fun getSectionTitle(i: Int): String {
        if (i == 0) {
            return context.getString(R.string.common_variety)
        }
        // E.g. position 1 takes the initial of data[0]; a position past the data gets an empty
        // title.
        return if (i <= data.size) {
            getFirstLetter(data[i - 1].displayName)?.toString() ?: ""
        } else {
            ""
        }
    }

    override fun getSectionPosition(letter: String): Int {
        // Returns -1 when no run starts with that letter.
        return letterIndex.getOrDefault(letter, -1)
    }

    override fun isSectionStart(i: Int): Boolean {
        if (data.size > 0 && i == 0) {
            return data[i].isTitle
        }
        return if (i in 1..data.size) {
            return data[i - 1].isTitle
        } else {
            false
        }
    }

    override fun convert(holder: BaseViewHolder, item: PetConfigs.Animal) {
        holder.setText(R.id.tvName, item.displayName)
        // A null headerText hides the mark on every row, even on one whose uniqueKey is null.
        holder.getView<View>(R.id.ivIsSelected)
            .isVisible = headerText != null && headerText == item.uniqueKey
    }

    /**
     * A null list leaves the index as it is. If a letter's run appears again later in the list,
     * the later start index overwrites the earlier one, so A, B, A gives A→2.
     */
    fun buildLetterIndex(list: List<PetConfigs.Animal>?): PetListAdapter {
        list?.forEachIndexed { i, it ->
            val ch = getFirstLetter(it.displayName)
            if (ch != getFirstLetter(list.getOrNull(i - 1)?.displayName) && ch != null) {
                letterIndex[ch.toString()] = i
            }
        }
        return this
    }
}
