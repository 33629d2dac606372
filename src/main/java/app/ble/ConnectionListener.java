/*
 * Receives connection lifecycle events; BleGattManager passes each the device address.
 */
package app.ble;

public interface ConnectionListener {
    void onConnected(String name);
    void onReady(String mac);
    void onError(String mac);
    void onDisconnected(String name);
}
