/*
 * Holds no instance state, so an instance signals only through its type.
 */
package com.mibetro.hiigge.data.model.event;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 设备首页列表刷新
 *
 */
@StabilityInferred(parameters = 0)
public final class DeviceHomeListUpdateEvent {

    public static final int $stable = 0;
}
