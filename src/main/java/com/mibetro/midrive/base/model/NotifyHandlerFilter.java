/*
 * Provides a static filter that accepts every NotifyMsgHandler by returning true.
 */
package com.mibetro.midrive.base.model;

import com.mibetro.hiigge.data.network.notify.NotifyMsgHandler;

public abstract class NotifyHandlerFilter {
    public static boolean accept(NotifyMsgHandler handler) {
        return true;
    }
}
