/*
 * Declares an empty final class with no data, only the Compose stability constant.
 */
package com.mibetro.hiigge.device.data.event;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 首页更新设备列表
 *
 */
@StabilityInferred(parameters = 0)
public final class UpdateHomeDeviceEvent {
    public static final int $stable = 0;
}
