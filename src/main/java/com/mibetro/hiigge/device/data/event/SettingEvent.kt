/*
 * Bundles a setting item, a type string, dependent items and a showLoading flag that defaults to
 * true.
 */
package com.mibetro.hiigge.device.data.event

import com.mibetro.hiigge.base.data.model.SettingItem

data class SettingEvent(val settingItem: SettingItem? = null, val type: String? = "",
                        val dependencies: List<SettingItem>? = null, val showLoading: Boolean = true)
