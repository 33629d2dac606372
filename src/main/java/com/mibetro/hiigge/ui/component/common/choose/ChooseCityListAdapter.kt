/*
 * Renders city rows for the choose screen, marks the row whose uniqueKey equals headerText, and
 * answers section queries for the list. indexCities must run on the sorted list before lookups,
 * because getSectionPosition only reads the map it fills. Section titles come from each name's
 * initial, and position 0 is reserved for the hot-city section.
 */
package com.mibetro.hiigge.ui.component.common.choose

import android.view.View
import com.mibetro.hiigge.base.data.model.CityConfigs
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.base.utils.PinyinUtils
import com.mibetro.hiigge.intl.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChooseCityListAdapter : BaseChooseListAdapter<CityConfigs.City>(R.layout.item_common_choose) {
    /**
     * Maps an initial to the index where its run starts. It is never cleared, so letters from
     * earlier loads stay in it.
     */
    private var cityIndexMap = mutableMapOf<String, Int>()

    override fun convert(holder: BaseViewHolder, item: CityConfigs.City) {
        holder.setText(R.id.tvName, item.displayName)
            .getView<View>(R.id.ivIsSelected).visibility =
            if (headerText?.equals(item.uniqueKey) == true) View.VISIBLE else View.GONE
    }

    /**
     * Positions from 1 up to data.size map to data[position - 1], offset by one for the hot-city
     * section. A null initial or a larger position gives "".
     */
    override fun getSectionTitle(position: Int): String {
        return if (position == 0) context.getString(R.string.hot_city)
        else if (position <= data.size) getInitial(data[position - 1].displayName)?.toString() ?: ""
        else ""
    }

    override fun getSectionPosition(section: String): Int {
        return cityIndexMap[section] ?: -1
    }

    /**
     * Positions 0 and 1 both read data[0].isTitle.
     */
    override fun isSectionStart(position: Int): Boolean {
        return if (data.size > 0 && position == 0) data[position].isTitle
        else if (position in 1..data.size) data[position - 1].isTitle
        else false
    }

    // Upper-case first letter of the name, taken from its pinyin in simplified Chinese
    private fun getInitial(s: String?): Char? {
        return if (LocaleUtils.isSimplifiedChinese()) {
            PinyinUtils.toPinyin(s)?.uppercase()?.getOrNull(0)
        } else {
            s?.uppercase()?.getOrNull(0)
        }
    }

    /**
     * Records the start of each run of equal initials. For example, Aba, Anqing, Baoding gives A→0
     * and B→2. A letter that returns after another letter is overwritten with its later index. The
     * method returns this so setList can be chained.
     */
    fun indexCities(list: List<CityConfigs.City>?): ChooseCityListAdapter {
        list?.forEachIndexed { index, city ->
            val ch = getInitial(city.displayName)
            if (ch != getInitial(list.getOrNull(index - 1)?.displayName)) {
                if (ch != null) cityIndexMap[ch.toString()] = index
            }
        }
        return this
    }
}
