/*
 * Holds a bottomDialog flag, false by default, and an optional current setting item.
 */
package com.mibetro.hiigge.device.data.event

import com.mibetro.hiigge.base.data.model.SettingItem

data class SettingPageDialogEvent(val bottomDialog: Boolean = false, val currentSettingItem: SettingItem? = null)
