/*
 * Renders country rows with a selected mark and answers section queries for a letter-indexed list.
 * Section starts come from the isTitle flags the caller sets. Section titles come from the first
 * letter of each name, or of its pinyin under Simplified Chinese. indexByLetter must be called
 * with the list to fill letterIndex for letter jumps.
 */
package com.mibetro.hiigge.ui.component.common.choose

import android.view.View
import com.mibetro.hiigge.base.data.model.Country
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.base.utils.PinyinUtils
import com.mibetro.hiigge.intl.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChooseCountryListAdapter : BaseChooseListAdapter<Country>(R.layout.item_common_choose) {

    /**
     * Maps an uppercase letter to the start index of its run in the list given to indexByLetter.
     */
    private var letterIndex: MutableMap<String, Int> = mutableMapOf()

    private fun getTypeLetter(name: String?): Char? {
        return if (LocaleUtils.isSimplifiedChinese()) {
            PinyinUtils.toPinyin(name)?.uppercase()?.firstOrNull()
        } else {
            name?.uppercase()?.firstOrNull()
        }
    }

    override fun getSectionTitle(position: Int): String {
        if (position == 0) return ""
        // Positions are read one behind, so position p shows the letter of data[p - 1], and a
        // position past the list end gets an empty title.
        return if (position <= data.size) getTypeLetter((data[position - 1] as Country).displayName)?.toString() ?: "" else ""
    }

    override fun getSectionPosition(letter: String): Int {
        // -1 means no recorded entry starts with that letter.
        return letterIndex.getOrDefault(letter, -1)
    }

    override fun isSectionStart(position: Int): Boolean {
        return if (data.size > 0 && position == 0) {
            // Positions 0 and 1 both read data[0].isTitle.
            data[position].isTitle
        } else {
            if (position in 1..data.size) {
                data[position - 1].isTitle
            } else {
                false
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Country) {
        holder.setText(R.id.tvName, item.displayName)
        holder.getView<View>(R.id.ivIsSelected).visibility =
            if (headerText != null && headerText == item.uniqueKey) View.VISIBLE else View.GONE
    }

    fun indexByLetter(data: List<Country>?): ChooseCountryListAdapter {
        data?.forEachIndexed { index, _ ->
            val typeLetter = getTypeLetter(data[index].displayName)
            // A run start is any index whose letter differs from the previous name's letter. For
            // example, letters A, A, B store A→0 and B→2, and a letter that reappears after a gap
            // is overwritten by its later start.
            if (typeLetter != getTypeLetter(data.getOrNull(index - 1)?.displayName)) {
                typeLetter?.let {
                    letterIndex[it.toString()] = index
                }
            }
        }
        return this
    }

}
