/*
 * Outcome passed to ResultCallback.onCallback. Code 0 is success and carries the parsed data,
 * while the error codes 1 (timeout) and 3 (disconnect) carry none.
 */
package com.mibetro.ble.core;

public class BleResult {
    private final int code;
    private final Object data;

    BleResult(int code) {
        this(code, null);
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    BleResult(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
