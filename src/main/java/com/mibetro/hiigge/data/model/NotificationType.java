/*
 * Holds notification type codes as int constants on a single instance, and the private constructor
 * allows no other instance.
 */
package com.mibetro.hiigge.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 通知类型
 *
 */
@StabilityInferred(parameters = 0)
public final class NotificationType {
    public static final int $stable = 0;
    public static final NotificationType INSTANCE = new NotificationType();

    /**
     * 测试
     */
    public static final int HIIGGE_TEST = 10001;

    private NotificationType() {
    }
}
