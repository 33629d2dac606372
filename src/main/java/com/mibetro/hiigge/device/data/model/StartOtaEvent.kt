package com.mibetro.hiigge.device.data.model

import com.mibetro.hiigge.base.data.model.UiState

/**
 * 开始OTA结果
 */
data class StartOtaEvent(val uiState: UiState<Int>)
