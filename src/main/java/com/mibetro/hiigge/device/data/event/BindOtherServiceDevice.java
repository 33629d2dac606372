/*
 * Declares an empty final class whose only member is the Compose stability constant.
 */
package com.mibetro.hiigge.device.data.event;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class BindOtherServiceDevice {
    public static final int $stable = 0;
}
