/*
 * Immutable event holding a single boolean, set once by the constructor and read back through
 * getHasNotification, with no other state.
 */
package com.mibetro.hiigge.data.model.event;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class HasUnreadNotificationEvent {
    public static final int $stable = 0;
    private final boolean hasNotification;

    public HasUnreadNotificationEvent(boolean hasNotification) {

        this.hasNotification = hasNotification;
    }

    public final boolean getHasNotification() {
        return hasNotification;
    }
}
