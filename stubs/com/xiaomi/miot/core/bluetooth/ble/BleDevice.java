// Stand-in for the Xiaomi MIoT BLE SDK's BleDevice (not served): the device that a BLE scan found.
package com.xiaomi.miot.core.bluetooth.ble;

public class BleDevice {
}
