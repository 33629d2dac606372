// Stand-in for the Xiaomi MIoT BLE SDK's log callback (not served): where the SDK writes its log.
package com.xiaomi.miot.core.bluetooth.ble;

public interface BleLogger {
    void e(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);
}
