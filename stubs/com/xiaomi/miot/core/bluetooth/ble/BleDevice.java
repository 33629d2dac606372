// Stand-in for the Xiaomi MIoT BLE SDK's BleDevice (not served): the device that a BLE scan found,
// with the product id, module and module id it advertises.
package com.xiaomi.miot.core.bluetooth.ble;

public class BleDevice {
    private final String deviceAddress;
    private final String name;
    private final int deviceId;
    private final int module;
    private final int moduleId;

    public BleDevice(String deviceAddress, String name, int deviceId, int module, int moduleId) {
        this.deviceAddress = deviceAddress;
        this.name = name;
        this.deviceId = deviceId;
        this.module = module;
        this.moduleId = moduleId;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getName() {
        return name;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getModule() {
        return module;
    }

    public int getModuleId() {
        return moduleId;
    }
}
