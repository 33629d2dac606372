/*
 * Wraps one UiState holding a DeviceTypeInfo list as an immutable value.
 */
package com.mibetro.hiigge.data.model.event

import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo

data class AllDeviceEvent(val uiState: UiState<List<DeviceTypeInfo>>)
