package observer;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.BleManagerCallbacks;

/**
 * The device callbacks BleGattManager sets on the BLE library (its gatt callbacks): ready, error
 * with its code, and the connection steps; bonding and service events are not used.
 */
public abstract class DeviceObserver implements BleManagerCallbacks {
    public abstract void onDeviceFailedToConnect(BluetoothDevice device, int reason);

    public abstract void onDeviceError(BluetoothDevice device, int status);

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        onDeviceError(device, errorCode);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {
    }

    @Override
    public void onBonded(BluetoothDevice device) {
    }

    @Override
    public void onBondingFailed(BluetoothDevice device) {
    }

    @Override
    public void onDeviceNotSupported(BluetoothDevice device) {
        onDeviceFailedToConnect(device, -1);
    }
}
