/*
 * Updates the visibility of settings in place from other settings' values, and returns the same
 * list.
 */
@file:JvmName("SettingKt")

package com.mibetro.hiigge.data.model

fun List<SettingItem>.processSettingItem(): List<SettingItem> {
    val map = mutableMapOf<String, SettingItem>()
    forEach {
        map[it.name] = it
    }

    forEach {
        // If A has value "on", flags ["on"] and dependencies ["B"], B becomes visible, while the
        // value "off" hides it.
        it.dependencies?.forEach { dependency ->
            map[dependency]?.let { dependentItem ->
                dependentItem.visibility = (it.dependenciesFlag?.contains(it.value) ?: false)
            }
        }
    }

    return this
}
