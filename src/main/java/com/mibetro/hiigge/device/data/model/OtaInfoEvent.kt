package com.mibetro.hiigge.device.data.model

import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.data.model.UiState

/**
 * OTA Info获取结果
 */
data class OtaInfoEvent(val uiState: UiState<OtaInfo>)
