package com.mibetro.midrive.base.model;

/**
 * A pushed message that a platform plugin may turn into a NotifyMsgHandler.
 */
public class NotifyMsg {
}
