/*
 * Holds integer result codes for device operations, running from 0x00 for no error up to 0x07,
 * with 0xFF kept apart as the catch-all for unknown failures.
 */
package com.mibetro.hiigge.base.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class DeviceErrorCode {
    public static final int $stable = 0;
    public static final int NO_ERROR = 0x00;
    public static final int NOT_SUPPORT = 0x01;
    public static final int DEPENDENCY_NOT_READY = 0x02;
    public static final int SET_FAILED = 0x03;
    public static final int PARAM_ERROR = 0x04;
    public static final int DELETE_FAILED = 0x05;
    public static final int BUSY_IN_OTA = 0x06;
    public static final int BUSY_IN_UPLOAD_LOG = 0x07;
    public static final int UNKNOWN = 0xFF;


    /**
     * Single shared instance; the private constructor prevents any other, though every code is
     * static and needs no instance.
     */
    public static final DeviceErrorCode INSTANCE = new DeviceErrorCode();

    private DeviceErrorCode() {
    }

}
