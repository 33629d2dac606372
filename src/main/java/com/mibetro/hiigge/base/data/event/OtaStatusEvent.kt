/*
 * Wraps an OTA progress UI state so it can be posted as an event.
 */
package com.mibetro.hiigge.base.data.event

import com.mibetro.hiigge.base.data.model.OtaProgressInfo
import com.mibetro.hiigge.base.data.model.UiState

data class OtaStatusEvent(val uiState: UiState<OtaProgressInfo>)
