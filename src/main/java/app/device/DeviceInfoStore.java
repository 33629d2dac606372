package app.device;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.ble.ConnectionListener;
import app.ble.ServiceBleManager;
import app.callback.ResponseCallback;
import app.version.ServiceVersion;

/**
 * The BLE connections by device MAC: each is a ServiceBleManager that the channels of that device
 * write to and subscribe on, and that knows the device's MTU and service version.
 */
public final class DeviceInfoStore {
    private static final DeviceInfoStore INSTANCE = new DeviceInfoStore();
    /** The ATT MTU before any exchange. */
    private static final int DEFAULT_MTU = 23;

    private final Map<String, ServiceBleManager> managers = new ConcurrentHashMap<>();

    public static DeviceInfoStore getInstance() {
        return INSTANCE;
    }

    /**
     * Connects to the device, with notifications on the given characteristics and its version read
     * from versionKey; the callback gets the GATT once the device is ready, or the failure status.
     */
    public void connect(Context context, String mac, List<Pair<java.util.UUID, java.util.UUID>> notifyKeys,
                        Pair<UUID, UUID> versionKey, ConnectionListener listener, ResponseCallback<BluetoothGatt> callback) {
        disconnect(mac);
        ServiceBleManager manager = new ServiceBleManager(context.getApplicationContext(), listener, notifyKeys, versionKey, 0);
        managers.put(mac, manager);
        manager.connect(mac, false, callback);
    }

    public void disconnect(String mac) {
        ServiceBleManager manager = managers.remove(mac);
        if (manager != null) {
            manager.disconnect().enqueue();
            manager.close();
        }
    }

    public void write(String mac, UUID service, UUID characteristic, byte[] data, ResponseCallback<Void> callback) {
        ServiceBleManager manager = managers.get(mac);
        if (manager == null) {
            callback.onError(-1);
            return;
        }
        manager.writeCharacteristic(service, characteristic, data, callback);
    }

    /** False when the device is not connected. */
    public boolean subscribe(String mac, UUID service, UUID characteristic, ResponseCallback<byte[]> callback) {
        ServiceBleManager manager = managers.get(mac);
        if (manager == null) {
            return false;
        }
        manager.addCallback(service, characteristic, callback);
        return true;
    }

    public boolean unsubscribe(String mac, UUID service, UUID characteristic, ResponseCallback<byte[]> callback) {
        ServiceBleManager manager = managers.get(mac);
        if (manager == null) {
            return false;
        }
        manager.removeCallback(service, characteristic, callback);
        return true;
    }

    public int getMtu(String mac) {
        ServiceBleManager manager = managers.get(mac);
        return manager != null ? manager.getCurrentMtu() : DEFAULT_MTU;
    }

    /** The version the device reported, or null before it has. */
    public ServiceVersion getServiceVersion(String mac) {
        ServiceBleManager manager = managers.get(mac);
        return manager != null ? manager.getServiceVersion() : null;
    }
}
