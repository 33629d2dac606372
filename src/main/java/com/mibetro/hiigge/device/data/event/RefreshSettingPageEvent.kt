/*
 * Holds an optional setting item key and success flag, both defaulting to null.
 */
package com.mibetro.hiigge.device.data.event

class RefreshSettingPageEvent(val settingItemKey: String? = null, val success: Boolean? = null)
