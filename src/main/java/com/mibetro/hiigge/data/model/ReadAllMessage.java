/*
 * Declares no instance state, so only its type carries any meaning.
 */
package com.mibetro.hiigge.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 标记所有消息已读
 *
 */
@StabilityInferred(parameters = 0)
public final class ReadAllMessage {

    public static final int $stable = 0;
}
