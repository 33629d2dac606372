/*
 * Has no instance state, and only its type carries meaning.
 */
package com.mibetro.hiigge.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 主页刷新
 *
 */
@StabilityInferred(parameters = 0)
public final class RefreshHome {
    public static final int $stable = 0;
}
