package com.mibetro.midrive.base.model;

public abstract class NotifyHandlerFilter {
    /**
     * Accepts every handler, null included, and never filters anything out.
     */
    public static boolean accept(NotifyMsgHandler handler) {
        return true;
    }
}
