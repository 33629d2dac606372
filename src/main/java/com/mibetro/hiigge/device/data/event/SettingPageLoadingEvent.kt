/*
 * Holds whether a loading dialog should be shown, false by default.
 */
package com.mibetro.hiigge.device.data.event

data class SettingPageLoadingEvent(val loadingDialog: Boolean = false)
