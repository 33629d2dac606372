/*
 * Lists three feedback categories, each tied to a fixed int code from 0 to 2.
 */
package com.mibetro.hiigge.data.model;

public enum FeedBackType {
    USER_SUGGESTION(0),//用户反馈
    DEVICE_FAULT(1),//设备故障
    APP_EXCEPTION(2);//APP异常

    private final int type;

    FeedBackType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
