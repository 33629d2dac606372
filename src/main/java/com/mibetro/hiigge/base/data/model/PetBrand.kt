/*
 * Describes a brand with its foods, choosing the Chinese or English name, and a first character
 * for sorting, by the current locale.
 */
package com.mibetro.hiigge.base.data.model

import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.base.utils.PinyinUtils

data class PetBrand(
    var isTitle: Boolean = false,
    val brandKey: String,
    val brandEN: String,
    val brandCN: String,
    val foods: List<PetFood>) {
    fun getDisplayName(): String {
        return if (LocaleUtils.isSimplifiedChinese()) {
            brandCN
        } else {
            brandEN
        }
    }

    /**
     * Reads index 0, so an empty chosen name, or an empty pinyin result, throws instead of
     * returning a key.
     */
    fun getSortKey(): Char {
        return if (LocaleUtils.isSimplifiedChinese()) {
            PinyinUtils.toPinyin(brandCN)[0]
        } else brandEN[0]
    }
}
