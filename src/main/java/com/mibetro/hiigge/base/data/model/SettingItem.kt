package com.mibetro.hiigge.base.data.model

import com.mibetro.hiigge.base.utils.AppLog

fun List<SettingItem>.fillSettingValue(
    preItems: Map<String, SettingItem>? = null,
    customItem: ((SettingItem) -> SettingItem)? = null
): List<SettingItem> {
    val settingItems = this.toMutableList()
    this.forEachIndexed { index, settingItem ->
        customItem?.also {
            // If preItems holds this key, this customItem result is overwritten below, because the
            // merge starts from the unmodified item.
            settingItems[index] = it(settingItem)
        }

        settingItem.apply {
            preItems?.also {
                val same = it[key]
                same?.also { sameItem ->
                    //旧Item有详情时 按key沿用旧的子项 否则直接用旧Item替换
                    if (sameItem.detail != null) {
                        // Keeps the new detail's order and keys. Sub-items also present in the old
                        // detail are replaced by the old ones, and keys found only in the old
                        // detail are dropped.
                        val oMap = sameItem.detail?.items?.associateBy { it.key }
                        val sItems = detail?.items?.toMutableList()
                        sItems?.forEachIndexed { valueIndex, valueItem ->
                            oMap?.get(valueItem.key)?.also {
                                sItems[valueIndex] = it
                            }
                        }
                        settingItems[index] = copy(detail = detail?.copy(items = sItems))
                    } else {
                        AppLog.logInfo { "settingItems $key $sameItem" }
                        settingItems[index] = sameItem
                    }

                }
            }
        }
    }
    return settingItems
}



fun SettingItem.visibility(listItem:List<SettingItem>) : Boolean {
    return condition?.let { conditions ->
        if (conditions.isEmpty())
            return visibility
        // Each condition is "index,value", and it matches when the string form of that item's
        // value equals value. "and" needs every condition to match, "or" needs any, and other
        // types give false.
        var isVisible = conditionType == "and"
        conditions.forEach {
            val cArr = it.split(",")
            val index = cArr.getOrNull(0)
            val showValue = cArr.getOrNull(1)
            if (index == null || showValue == null) {
                // A condition without a comma hides the item.
                return@let false
            }
            if (conditionType == "or") {
                if (isVisible) {
                    isVisible = true
                } else {
                    // A missing item or a non-numeric index compares as "null".
                    if ((listItem.getOrNull(index.toIntOrNull() ?: -1)?.value).toString() == showValue) {
                        isVisible = true
                    }
                }
            } else {
                if (isVisible) {
                    if ((listItem.getOrNull(index.toIntOrNull() ?: -1)?.value).toString() == showValue) {
                        isVisible = true
                    } else {
                        isVisible = false
                    }
                }
            }
        }
        return@let isVisible
    } ?: visibility
}
