/*
 * Immutable event holding a single boolean alert flag, set once in the constructor and read
 * through getHasAlert.
 */
package com.mibetro.hiigge.data.model.event;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 *  告警事件
 */
@StabilityInferred(parameters = 0)
public final class AlertEvent {

    public static final int $stable = 0;

    private final boolean hasAlert;

    public AlertEvent(boolean hasAlert) {
        this.hasAlert = hasAlert;
    }

    public final boolean getHasAlert() {
        return hasAlert;
    }
}
