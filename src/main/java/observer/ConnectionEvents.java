/*
 * The library's observer is narrowed to three abstract callbacks. Connecting, connected and
 * disconnected are final and forward to them, so subclasses cannot override those three.
 * Failed-to-connect, ready and disconnecting are empty and may be overridden.
 */
package observer;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

/**
 * The connection observer BleGattManager sets on the BLE library: connecting, connected and
 * disconnected, with the library's reasons dropped.
 */
public abstract class ConnectionEvents implements ConnectionObserver {
    public abstract void onConnected(BluetoothDevice device);

    public abstract void onConnecting(BluetoothDevice device);

    public abstract void onDisconnected(BluetoothDevice device);

    @Override
    public final void onDeviceConnecting(BluetoothDevice device) {
        onConnecting(device);
    }

    @Override
    public final void onDeviceConnected(BluetoothDevice device) {
        onConnected(device);
    }

    @Override
    public void onDeviceFailedToConnect(BluetoothDevice device, int reason) {
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
    }

    /**
     * The disconnect reason code is dropped here, so subclasses receive only the device.
     */
    @Override
    public final void onDeviceDisconnected(BluetoothDevice device, int reason) {
        onDisconnected(device);
    }
}
