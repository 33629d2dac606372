/*
 * Lists four upload kinds with int codes 1 to 4, returned by getValue.
 */
package com.mibetro.hiigge.data.model;

public enum UploadType {
    DEVICE_LOG(1),
    APP_LOG(2),
    VIDEO(3),
    IMAGE(4);

    private final int value;

    UploadType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
