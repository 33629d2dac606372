// Stand-in for the Xiaomi MIoT BLE SDK's search callback (not served): scan errors, found devices
// and the end of one search round.
package com.xiaomi.miot.core.bluetooth.ble;

public interface BleSearchCallback {
    void onError(int code);

    void onFound(BleDevice device);

    void onStop();
}
