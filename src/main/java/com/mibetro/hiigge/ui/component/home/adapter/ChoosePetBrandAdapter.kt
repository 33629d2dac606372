/*
 * Adapts pet brands for a lettered chooser list, showing each brand's name and a selected mark
 * when one of its foods has a skuKey equal to headerText. Section titles and starts come from
 * data, with position i reading data[i - 1]. Letter jumps need buildLetterIndex to have filled the
 * index first.
 */
package com.mibetro.hiigge.ui.component.home.adapter

import android.view.View
import com.mibetro.hiigge.base.data.model.PetBrand
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.base.utils.PinyinUtils
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.common.choose.BaseChooseListAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChoosePetBrandAdapter :
    BaseChooseListAdapter<PetBrand>(R.layout.item_common_choose) {
    /**
     * Maps each initial to the list index where its run of names begins; only buildLetterIndex
     * writes it.
     */
    private var letterIndex: MutableMap<String, Int> = mutableMapOf()

    // Caches per brand key whether one of the brand's foods is the selected one
    private val brandSelection: MutableMap<String?, Boolean?> = mutableMapOf()


    // Upper-case initial of the name; in Simplified Chinese the initial of its pinyin
    private fun getFirstLetter(s: String?): Char? {
        return if (LocaleUtils.isSimplifiedChinese()) {
            PinyinUtils.toPinyin(s)?.uppercase()?.getOrNull(0)
        } else {
            s?.uppercase()?.getOrNull(0)
        }
    }

    /**
     * Position 0 has no title; e.g. position 3 takes the initial of data[2], and positions past
     * the data get an empty string.
     */
    override fun getSectionTitle(i: Int): String {
        if (i == 0) {
            return ""
        }
        return if (i <= data.size) {
            getFirstLetter(data[i - 1].getDisplayName())?.toString() ?: ""
        } else {
            ""
        }
    }

    override fun getSectionPosition(letter: String): Int {
        // -1 means no run starts with that letter.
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

    override fun convert(holder: BaseViewHolder, item: PetBrand) {
        holder.setText(R.id.tvName, item.getDisplayName())
        // Worked out the first time a brand key is bound and reused after that; all brands with a
        // null key share one entry.
        val selected = brandSelection.getOrPut(item.brandKey) {
            item.foods.find {
                it.skuKey == headerText
            } != null
        } ?: false
        holder.getView<View>(R.id.ivIsSelected).setVisibility(
            if (selected)
                View.VISIBLE else View.GONE)
    }

    /**
     * Records only the first item of each run of equal initials: Apple, Avocado, Bean gives A→0
     * and B→2. Names with no initial are skipped.
     */
    fun buildLetterIndex(list: List<PetBrand>): ChoosePetBrandAdapter {
        list.forEachIndexed { i, it ->
            val ch = getFirstLetter(it.getDisplayName())
            if (ch != getFirstLetter(list.getOrNull(i - 1)?.getDisplayName()) && ch != null) {
                letterIndex[ch.toString()] = i
            }
        }
        return this
    }
}
