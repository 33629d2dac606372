/*
 * Wraps a UI state holding a list of settings items as one event value.
 */
package com.mibetro.hiigge.data.model

import com.mibetro.hiigge.base.data.model.UiState

data class NotificationEvent(val uiState: UiState<List<SettingItem>>)
